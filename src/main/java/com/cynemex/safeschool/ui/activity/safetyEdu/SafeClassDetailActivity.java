/*
 * Shows one safety class: reads the class id from the launching intent, fetches its detail, and
 * fills a three-tab pager with a brief, its resources and its exercises. The fetch callback parses
 * the response into one SafeClassInfo and two lists and builds the pager through initPageView. It
 * then starts a thread that probes the video URL and posts one of two message codes to mHandler.
 * handler turns the first code into player setup and the second into an error toast, closing the
 * loading dialog either way, while onBackPressed and onPause pass control to the video player.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.activity.rtc.PersonChooseActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.utils.MediaUtils;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.MyJzvdStd;

import java.util.ArrayList;
import java.util.List;

public class SafeClassDetailActivity extends BaseExtendActivity {


    /**
     * 标题名称
     */
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * 头部左侧布局
     */
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    /**
     * 右侧布局
     */
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    /**
     * 右侧图标
     */
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;
    /**
     * 播放控件
     */
    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    /**
     * tab title
     */
    @BindView(R.id.layout_tab_done)
    SlidingTabLayout tabLayout;
    /**
     * 自定义ViewPager
     */
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Tab titles, added only when the detail request succeeds; the adapter's page count and the
     * tab labels both come from this list, so the pager has no pages until then.
     */
    private List<String> pagerTitle = new ArrayList<>();
    Context mContext;
    BaseFragment mCurFragment;
    Bitmap pagegBitmap;

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        Intent intent = getIntent();
        // A missing extra yields 0, which the check below treats as bad data.
        int classId = intent.getIntExtra("SAFE_CLASS_ID", 0);
        titleName.setText("详情");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgTitleRight.setImageResource(R.drawable.ic_share);
        llRightBtn.setVisibility(View.VISIBLE);
        // The share listener is installed before the id check, so sharing stays reachable even
        // when classId is 0 and no detail is loaded.
        llRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonChooseActivity.class);
                intent.putExtra("GROUP_MEMBER_EDIT_TYPE", "SHARE");
                intent.putExtra("SHARE_INFO_TYPE", "411");
                intent.putExtra("SHARE_INFO_ID", classId);
                startActivity(intent);
            }
        });
        // With no valid id the method returns before showLoading, so there is no dialog to hide.
        if (classId == 0) {
            ToastUtil.showShort(mContext, "安全课堂数据异常");
            return;
        }
        showLoading("加载中...");
        HttpUtil.getSafeClassDetail(classId, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                pagerTitle.add("课程简介");
                pagerTitle.add("相关资源");
                pagerTitle.add("课后习题");
                // The response holds the class under "model" and the two lists under
                // "resourcesData" and "exercisesData"; each nested value is read as a string and
                // parsed again into its own type.
                JSONObject jsonObject = JSON.parseObject(data);
                SafeClassInfo classInfo = JSON.parseObject(jsonObject.getString("model"), SafeClassInfo.class);
                List<SafeClassSourceInfo> sourceList = JSON.parseArray(jsonObject.getString("resourcesData"), SafeClassSourceInfo.class);
                List<SafeClassExerciseInfo> exerciseList = JSON.parseArray(jsonObject.getString("exercisesData"), SafeClassExerciseInfo.class);
                initPageView(classInfo, sourceList, exerciseList);
                // The URL probe runs off the main thread, so the network check does not block the
                // UI; results come back only as mHandler messages, and the loading dialog stays up
                // until handler processes one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Returning here keeps a missing video or path from being dereferenced
                        // when the URL is built below.
                        if (classInfo.getVideo() == null || classInfo.getVideo().getPath() == null) {
                            mHandler.sendEmptyMessage(4354);
                            return;
                        }

                        // The regex matches a single backslash, so a path such as media\a.mp4
                        // becomes BASE_URL + "/uploadfile/media/a.mp4".
                        String url = Api.BASE_URL + "/uploadfile/" + classInfo.getVideo().getPath().replaceAll("\\\\", "/");

                        // 视频路径非空且网络文件存在时才播放
                        if (classInfo.getVideo() != null && classInfo.getVideo().getPath() != null &&
                                !classInfo.getVideo().getPath().equalsIgnoreCase("") && FileUtils.isNetExists(url) != -1) {
                            Message msg = Message.obtain();
                            msg.what = 4353;
                            // The URL and the display name travel as one string joined by "&&&&&",
                            // which handler splits apart again.
                            msg.obj = url + "&&&&&" +
                                    classInfo.getVideo().getName();
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(4354);
                        }

                    }
                }).start();
            }

            @Override
            public void onFail(String errMsg) {
                // Only this failure path hides the dialog directly; on success handler does it.
                hidLoading();
                ToastUtil.showShort(mContext, errMsg);
            }
        });
    }

    /**
     * The anonymous adapter captures classInfo and both lists, so every fragment it creates is
     * built from the same response.
     */
    private void initPageView(SafeClassInfo classInfo, List<SafeClassSourceInfo> sourceList, List<SafeClassExerciseInfo> exerciseList) {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the brief and 1 the resources; every other position, which is only
                // 2 while getCount is 3, gets the exercises.
                if (position == 0) {
                    return SafeClassBriefFragment.newInstance(classInfo);
                } else if (position == 1) {
                    return SafeClassSourceFragment.newInstance(sourceList);
                }

                return SafeClassExerciseFragment.newInstance(exerciseList);
            }

            @Override
            public int getCount() {
                return pagerTitle.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pagerTitle.get(position);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // While mCurFragment is null, each change of primary page calls the adapter's
                // commitUpdate.
                if (mCurFragment == null) {
                    commitUpdate();
                }
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells ViewPager that no page keeps its position, so every page is
                // destroyed and recreated whenever the adapter reports a data change.
                return POSITION_NONE;
            }
        };

        viewpager.setAdapter(pagerAdapter);
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        // Tab selection moves the pager and page selection moves the tab, keeping both in step
        // whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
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
                tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // commitUpdate runs only once scrolling has settled, not during a swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerAdapter.commitUpdate();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_class_detail;
    }

    @Override
    protected void handler(Message msg) {
        // Handles the two codes that the worker thread in initView posts; any other code is
        // ignored.
        switch (msg.what) {
            case 4353:
                // A limit of -1 keeps a trailing empty field, so "url&&&&&" still splits into two
                // elements and strArr[1] is "".
                String[] strArr = ((String) msg.obj).split("&&&&&", -1);
                myJzvdStd.setUp(strArr[0], strArr[1]);
                // The thumbnail URL is derived from the video URL, and Glide shows the placeholder
                // until the thumbnail loads.
                String thumbUrl = MediaUtils.getVideoThumbnailUrl(strArr[0]);
                Glide.with(this).load(thumbUrl).placeholder(R.mipmap.icon_default_nopic)
                        .into(myJzvdStd.posterImageView);
                hidLoading();
                break;
            case 4354:
                hidLoading();
                ToastUtil.showShort(mContext, "课堂视频不可用");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }


}
