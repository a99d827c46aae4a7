/*
 * Shows two app lists. The first is a non-scrolling eight-column grid of home-menu entries, read
 * as JSON from MMKV (seeded from an asset on first use) with an "edit apps" entry appended. The
 * second is a vertical list of the user's menu-tree categories kept in step with a TabLayout.
 * Selecting a tab scrolls the list through moveToPosition, while a finger-driven scroll sets
 * isRecyclerScroll so onScrolled moves the tab indicator to the first visible category. A target
 * below the visible range takes two steps: a smooth scroll brings it into view, then canScroll
 * makes the next scroll-state change call moveToPosition again to align it. onRestart rebuilds the
 * grid from MMKV.
 */
package com.cynemex.safeschool.ui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.HomeTitleAppAdapter;
import com.cynemex.safeschool.ui.adapter.TabRecyclerViewAdapter;
import com.cynemex.safeschool.utils.HomeMenuUtil;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class AllApplicationsActivity extends BaseExtendActivity implements View.OnClickListener{
    @BindView(R.id.rv_home_app)
    RecyclerView rvHomeApp;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    private HomeTitleAppAdapter homeTitleAppAdapter;
    /**
     * Category index saved by moveToPosition when it lay below the visible rows; read back by
     * onScrollStateChanged while canScroll is true.
     */
    private int scrollToPosition;
    private boolean canScroll;
    /**
     * True only after a touch on the list; tab clicks set it false so their programmatic scroll
     * does not push the tab indicator around.
     */
    private boolean isRecyclerScroll;
    /**
     * First visible position from the previous onScrolled, used to skip tab updates when the top
     * row has not changed.
     */
    private int lastPos;
    private List<MenutreeBean> appList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_app;
    }

    @Override
    protected void initView() {
        super.initView();
        titleLeft.setOnClickListener(this);
        titleText.setText("全部应用");
        // The user's menu tree feeds both the tabs and the category list; the grid builds its own
        // separate list in initHomeRecyclerView.
        appList = userInfo.getMenutree();
        initHomeRecyclerView();

        initTabRecyclerView();
    }

    private void initTabRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // One tab per menu-tree entry in the same order as the adapter rows, so a tab index equals
        // the row position to scroll to.
        for (int i = 0; i < appList.size(); i++) {
            MenutreeBean appInfo = appList.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(appInfo.getName()));
        }
        //获取recycler view的高度
        int height = getScreenHeight() -  getStatusBarHeight(this) - 150;
        //设置recycler view的layoutManager属性
        linearLayoutManager = new LinearLayoutManager(this);
        rvClass.setLayoutManager(linearLayoutManager);
        rvClass.setAdapter(new TabRecyclerViewAdapter(this, appList, height, 0));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Marks the coming scroll as programmatic so onScrolled leaves the tabs alone.
                isRecyclerScroll = false;
                moveToPosition(linearLayoutManager, rvClass, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected tab re-aligns its category, e.g. after the user
                // scrolled part of it away.
                int position = tab.getPosition();
                isRecyclerScroll = false;
                moveToPosition(linearLayoutManager, rvClass, position);
            }
        });

        //手指触摸滑动recycleview的时候，标签联动
        rvClass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the RecyclerView still process the touch and scroll
                // normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        rvClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of a scroll to a row that was below the screen: the row is now
                // visible, so moveToPosition takes its middle branch and pulls it to the top.
                if (canScroll) {
                    canScroll = false;
                    moveToPosition(linearLayoutManager, recyclerView, scrollToPosition);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    int currentPos = linearLayoutManager.findFirstVisibleItemPosition();
                    if (lastPos != currentPos) {
                        // Moves the tab strip and indicator without selecting the tab, so
                        // onTabSelected is not triggered and no scroll loop starts.
                        tabLayout.setScrollPosition(currentPos, 0f, true);
                    }
                    lastPos = currentPos;
                }
            }
        });
    }

    private void initHomeRecyclerView() {
        MMKV kv = MMKV.defaultMMKV();
        List<MenutreeBean> appList = null;
        // An empty stored string means no saved menu yet; the bundled asset is parsed and also
        // saved so later reads and onRestart use it.
        String menuJson = kv.getString("HOME_MENU_JSON","");
        if (menuJson.isEmpty()){
            String json = App.getInstance().getStringFromAssets("home_menu.json");
            appList = JSONArray.parseArray(json, MenutreeBean.class);
            MMKV.defaultMMKV().putString("HOME_MENU_JSON",json);
        }else {
            appList = JSONArray.parseArray(menuJson, MenutreeBean.class);
        }

        MenutreeBean appInfo = new MenutreeBean();
        appInfo.setName("编辑应用");
        appInfo.setKey("bjyy");
        // Appended after the parsed entries, so the edit entry always appears last in the grid.
        appList.add(appInfo);

        // Eight columns with vertical scrolling turned off, so the grid itself never scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(this,8){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homeTitleAppAdapter = new HomeTitleAppAdapter(this, appList, new ItemClickCallback<MenutreeBean>() {
            @Override
            public void onClick(View v, MenutreeBean appInfo) {
                HomeMenuUtil.intentActivity(AllApplicationsActivity.this,appInfo);
            }
        });
        rvHomeApp.setLayoutManager(layoutManager);
        rvHomeApp.setAdapter(homeTitleAppAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A null adapter means initView has not built the grid, so there is nothing to refresh.
        if (homeTitleAppAdapter != null){
            MMKV kv = MMKV.defaultMMKV();
            List<MenutreeBean> appList = null;
            String menuJson = kv.getString("HOME_MENU_JSON","");
            if (menuJson.isEmpty()){
                String json = App.getInstance().getStringFromAssets("home_menu.json");
                appList = JSONArray.parseArray(json, MenutreeBean.class);
                MMKV.defaultMMKV().putString("HOME_MENU_JSON",json);
            }else {
                appList = JSONArray.parseArray(menuJson, MenutreeBean.class);
            }

            MenutreeBean appInfo = new MenutreeBean();
            appInfo.setName("编辑应用");
            appInfo.setKey("bjyy");
            appList.add(appInfo);
            // Same rebuild as initHomeRecyclerView, so changes saved to MMKV while this screen was
            // in the background appear on return.
            homeTitleAppAdapter.setmData(appList);
            homeTitleAppAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
        }
    }

    /**
     * Scrolls the list so row n ends at the top. Example with rows 3 to 7 visible: n = 2 lies
     * above, so a smooth scroll brings it in at the top; n = 5 is visible, so the list scrolls by
     * the top offset of child 5 - 3 = 2; n = 10 lies below, so a smooth scroll only reaches the
     * bottom edge and n is saved for the second step in onScrollStateChanged.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Child indexes count from the first visible row, not from the adapter start.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy (0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }
    /**
     * 获得屏幕高度
     */
    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
    public int getStatusBarHeight(Context context) {
        // Reads the system status bar dimension by name; if the lookup returns no id, 0 is used.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
