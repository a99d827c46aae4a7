/*
 * Screen with one tab per safety information category. It fetches the category list from the
 * server, then builds a ViewPager of SafeInformationFragment pages and a SlidingTabLayout whose
 * titles come from the same response. initView sets the title and back button and starts
 * initPageTab; only a successful, non-empty response reaches initPageView, which creates the pager
 * adapter, so the pager has no adapter after a failure. Titles and category keys are filled in one
 * loop and stay index-aligned, so tab p shows pagerTitle[p] and its page loads category
 * keySource[p]. Tab taps and page swipes update each other.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class SafeInformationActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.layout_tab_done)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Set in initView and used as the context for the failure toasts.
     */
    Context mContext;
    SafeInformationFragment mCurFragment;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Tab titles in page order; its size is also the page count the adapter reports.
     */
    private List<String> pagerTitle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_infomation;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("安全资讯");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initPageTab();
    }

    private void initPageTab() {
        // Each element of the response array is read for an integer "Key" (the category id) and a
        // string "Value" (the tab title).
        HttpUtil.getSafeInformationType(new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                if (pagerTitle == null) {
                    pagerTitle = new ArrayList<>();
                } else {
                    pagerTitle.clear();
                }

                // Keys in response order; for example [{Key:3,Value:"A"},{Key:7,Value:"B"}] gives
                // titles [A, B] and keys [3, 7].
                List<Integer> keyList = new ArrayList<>();
                JSONArray objects = JSON.parseArray(json);

                if (objects.size() > 0) {
                    for (int i = 0; i < objects.size(); i++) {
                        // Each element is turned back into text and parsed again as an object
                        // before its two fields are read.
                        JSONObject object = JSON.parseObject(objects.get(i).toString());
                        String value = object.getString("Value");
                        Integer key = object.getInteger("Key");
                        pagerTitle.add(value);
                        keyList.add(key);
                    }
                    initPageView(keyList);
                } else {
                    // An empty array leaves the pager without an adapter, the same as a failed
                    // request.
                    ToastUtil.showShort(SafeInformationActivity.this.mContext, "配置异常");
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showShort(SafeInformationActivity.this.mContext, "配置异常");
            }
        });
    }

    private void initPageView(List<Integer> keyList) {

        // Copied into a local array that the anonymous adapter captures; a local has to be
        // effectively final to be used inside it.
        Integer[] keySource = new Integer[keyList.size()];
        keyList.toArray(keySource);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a fresh fragment for the category key at the same index as the
                // tab title.
                return SafeInformationFragment.newInstance(keySource[position]);
            }

            @Override
            public int getCount() {
                return pagerTitle.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return pagerTitle.get(position);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                if (mCurFragment == null) {
                    this.commitUpdate();
                }
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE tells ViewPager that no existing page keeps its position, so on a
                // data set change every page is destroyed and rebuilt through getItem.
                return POSITION_NONE;
            }


        };
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        // Titles are passed as an array in page order, matching what getPageTitle returns.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the pager to a tapped tab; onPageSelected below does the reverse for
                // swipes.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 0 is ViewPager.SCROLL_STATE_IDLE, so commitUpdate runs only after a swipe or
                // settle has finished.
                if (state == 0) {
                    pagerAdapter.commitUpdate();
                }
            }
        });
    }


    /**
     * No messages are handled here; the category data arrives through HttpCallBack instead.
     */
    @Override
    protected void handler(Message msg) {

    }
}
