/*
 * Runs the safety ledger screen, a ViewPager of four tabbed pages kept in step with a
 * SlidingTabLayout. Pages 0, 1 and 3 are SafeDataFragment instances built from a source code, and
 * page 2 is a SafeAttendanceFragment. The title bar has two right-hand controls: a text button
 * that picks a reporting period or opens statistics, and a calendar icon that picks a month. The
 * tab and page listeners choose which control is visible and what the text reads. Clicks reach the
 * shown page through mCurFragment, which the adapter updates from setPrimaryItem.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 安全台账
 */

public class SafeAccountActivity extends BaseExtendActivity {

    /**
     * Filled in by the generated binding class, which looks up each id as a required view of the
     * stated type.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    /**
     * Calendar icon control, shown on pages 1 and 3.
     */
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;
    /**
     * Text control, shown on pages 0 and 2; its label also decides what a click does.
     */
    @BindView(R.id.ll_text_right_btn)
    LinearLayout llRightTextBtn;
    @BindView(R.id.text_title_right)
    TextView textTitleRight;

    @BindView(R.id.layout_tab_done)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Page the pager currently treats as primary, stored by setPrimaryItem. It stays null until
     * that first call, which is why every click handler checks its type before casting.
     */
    BaseFragment mCurFragment;
    /**
     * Tab titles; their order fixes the position numbers used across this class, and their count
     * is the adapter's page count.
     */
    private List<String> pagerTitle = new ArrayList();

    Context mContext;
    /**
     * Assigned at the end of showDateSelectDialog and dismissed by each option's listener.
     */
    Dialog dateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_account;
    }

    /**
     * No messages are handled on this screen.
     */
    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        // Kept as a field so the anonymous listeners below can pass the activity as a Context.
        mContext = this;
        titleName.setText("安全台账");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 右侧日历按钮
        imgTitleRight.setImageResource(R.drawable.ic_date_blue);
        // Hidden at start because page 0 is shown first and uses the text control.
        llRightBtn.setVisibility(View.GONE);
        llRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked month string reaches only a SafeDataFragment; on the attendance page
                // the choice is dropped.
                PickUtils.showMonthSelectEn(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View v, String data) {
                        if (mCurFragment instanceof SafeDataFragment) {
                            ((SafeDataFragment) mCurFragment).setDataMonth(data);
                        }
                    }
                });
            }
        });

        // 右侧按钮
        textTitleRight.setText("本周");
        // Starts as 本周 to match period code "1", the week code sent by the period dialog.
        llRightTextBtn.setVisibility(View.VISIBLE);
        textTitleRight.setTextColor(SafeAccountActivity.this.getResources().getColor(R.color.AppThemeBackground));
        llRightTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label doubles as mode: 统计 is set only when page 2 is selected, so the cast
                // to SafeAttendanceFragment relies on that page being current. Its source, search
                // name and month are passed as extras to the statistics screen.
                if (textTitleRight.getText().toString().equalsIgnoreCase("统计")) {
                    Intent intent = new Intent(mContext, SafeAttendanceStisActivity.class);
                    SafeAttendanceFragment curFragment = (SafeAttendanceFragment) mCurFragment;
                    intent.putExtra("AQKQ_SOURCE", curFragment.getSource());
                    intent.putExtra("AQKQ_TJ_NAME", curFragment.getSearchName());
                    intent.putExtra("AQKQ_TJ_MONTH", curFragment.getMonthStr());
                    startActivity(intent);
                } else {
                    // Any period label, such as 本月, opens the week/month/quarter/year chooser
                    // instead.
                    showDateSelectDialog();
                }

            }
        });

        initPageTab();
    }

    /**
     * 方式表格筛选及方式选择（周、月、季、年）
     */
    private void showDateSelectDialog() {
        // Inflated with no parent because the dialog takes ownership of the view.
        View customView = LayoutInflater.from(mContext).inflate(R.layout.dialog_safe_date_select, null);
        TextView textWeek = (TextView) customView.findViewById(R.id.text_date_week);
        TextView textMonth = (TextView) customView.findViewById(R.id.text_date_month);
        TextView textQuarter = (TextView) customView.findViewById(R.id.text_date_quarter);
        TextView textYear = (TextView) customView.findViewById(R.id.text_date_year);
        // Each option dismisses the dialog, relabels the title button and sends a period code:
        // week "1", month "2", quarter "3", year "4". The tab listeners read this mapping back
        // from getDateType.
        textWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
                textTitleRight.setText("本周");
                if (mCurFragment instanceof SafeDataFragment) {
                    ((SafeDataFragment) mCurFragment).setDataMonth("1");
                }
            }
        });
        textMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
                textTitleRight.setText("本月");
                if (mCurFragment instanceof SafeDataFragment) {
                    ((SafeDataFragment) mCurFragment).setDataMonth("2");
                }
            }
        });
        textQuarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
                textTitleRight.setText("本季");
                if (mCurFragment instanceof SafeDataFragment) {
                    ((SafeDataFragment) mCurFragment).setDataMonth("3");
                }
            }
        });
        textYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
                textTitleRight.setText("本年");
                if (mCurFragment instanceof SafeDataFragment) {
                    ((SafeDataFragment) mCurFragment).setDataMonth("4");
                }
            }
        });
        // dateDialog is set here, before any option can be tapped, so the listeners above can
        // dismiss it.
        dateDialog = new MaterialDialog.Builder(mContext)
                .customView(customView, false).show();
    }

    /**
     * 设置右侧按钮显示与隐藏
     *
     * @param visible
     */
    public void setRightTextBtnVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the title bar.
        if (visible) {
            llRightTextBtn.setVisibility(View.VISIBLE);
        } else {
            llRightTextBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化
     */
    private void initPageTab() {

        // 添加切换tab的title
        pagerTitle.add("数据统计");
        // Position 2, 安全考勤, is the index that the adapter and the listeners treat as the
        // attendance page.
        pagerTitle.add("安全评分");
        pagerTitle.add("安全考勤");
        pagerTitle.add("决策分析");

        // Runs after the titles are added because getCount and the tab strip read pagerTitle.
        initPageView();
    }

    /**
     * 初始化页面view
     */
    private void initPageView() {
        // 添加切换tab的view
        List<String> sources = new ArrayList<>();
        // Source codes line up with the titles by index. The entry at index 2 is never read,
        // because position 2 builds the attendance fragment.
        sources.add("sjtj");
        sources.add("aqpf");
        sources.add("aqkq");
        sources.add("jcfx");
        // 首先将其转换成String数组
        final String[] sourceArray = new String[sources.size()];
        // 简单地做一个转化。
        sources.toArray(sourceArray);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // For example, position 3 gives SafeDataFragment.newInstance("jcfx"), and position
                // 2 gives an attendance fragment with no source.
                if (position == 2) {
                    return SafeAttendanceFragment.newInstance();
                } else {
                    return SafeDataFragment.newInstance(sourceArray[position]);
                }
            }

            @Override
            public int getCount() {
                // Four pages, one per title.
                return pagerTitle.size();
            }

            /**
             * 返回POSITION_NONE，刷新时重新创建Fragment
             */
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pagerTitle.get(position);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // mCurFragment is never reset in this class, so this commitUpdate runs only for
                // the first primary item. Later calls come from the scroll-idle listener.
                if (mCurFragment == null) {
                    this.commitUpdate();
                }
                // The cast follows the same position rule as getItem, so page 2 is always an
                // attendance fragment.
                if (position == 2) {
                    mCurFragment = (SafeAttendanceFragment) object;
                } else {
                    mCurFragment = (SafeDataFragment) object;
                }
            }
        };
        // The adapter must be set before the tab strip is linked to the pager.
        viewpager.setAdapter(pagerAdapter);
        // 将滑动切换布局需要的view 绑定。
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false); // 去掉大写字母效果
        // Titles are passed explicitly to the tab strip.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps land here; the pager is moved first, then the title controls are
                // switched for the new page.
                viewpager.setCurrentItem(position);
                if (position == 0) {
                    llRightTextBtn.setVisibility(View.VISIBLE);
                    llRightBtn.setVisibility(View.GONE);
                    // 切换回来刷新下标题
                    SafeDataFragment curFragment = (SafeDataFragment) mCurFragment;
                    String type = curFragment.getDateType();
                    // Codes map back to labels as in the period dialog; an unknown type leaves the
                    // current label as it is.
                    if (type.equalsIgnoreCase("1")) {
                        textTitleRight.setText("本周");
                    } else if (type.equalsIgnoreCase("2")) {
                        textTitleRight.setText("本月");
                    } else if (type.equalsIgnoreCase("3")) {
                        textTitleRight.setText("本季");
                    } else if (type.equalsIgnoreCase("4")) {
                        textTitleRight.setText("本年");
                    }
                } else if (position == 2) {
                    llRightTextBtn.setVisibility(View.VISIBLE);
                    llRightBtn.setVisibility(View.GONE);
                    // Switches the text control into statistics mode for the click handler.
                    textTitleRight.setText("统计");
                } else {
                    // Pages 1 and 3 show only the calendar icon.
                    llRightTextBtn.setVisibility(View.GONE);
                    llRightBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach this listener rather than onTabSelect, so the tab strip is moved
                // here to match. The label is read from the fragment's date type, falling back to
                // 本周.
                tabLayout.setCurrentTab(position);
                if (position == 0) {
                    llRightTextBtn.setVisibility(View.VISIBLE);
                    llRightBtn.setVisibility(View.GONE);
                    // 切换回来刷新下标题
                    textTitleRight.setText("本周");
                    // Page 0's object is fetched from the adapter rather than read from
                    // mCurFragment, and the instanceof check guards the cast.
                    Object page = pagerAdapter.instantiateItem(viewpager, 0);
                    if (page instanceof SafeDataFragment) {
                        String type = ((SafeDataFragment) page).getDateType();
                        // Type "1" or an unrecognised value keeps the 本周 default set just above.
                        if ("2".equalsIgnoreCase(type)) {
                            textTitleRight.setText("本月");
                        } else if ("3".equalsIgnoreCase(type)) {
                            textTitleRight.setText("本季");
                        } else if ("4".equalsIgnoreCase(type)) {
                            textTitleRight.setText("本年");
                        }
                    }
                } else if (position == 2) {
                    llRightTextBtn.setVisibility(View.VISIBLE);
                    llRightBtn.setVisibility(View.GONE);
                    textTitleRight.setText("统计");
                } else {
                    llRightTextBtn.setVisibility(View.GONE);
                    llRightBtn.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Pending adapter updates are committed only once a swipe settles, not while pages
                // are still moving.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerAdapter.commitUpdate();
                }
            }
        });
    }
}
