/*
 * Edits the user's home-screen app shortcuts. A non-scrolling four-column grid is seeded from
 * local MMKV storage or a bundled asset, and the user can drag its items to reorder them or delete
 * them, while a tab bar and a vertical list below show the full menu tree from userInfo. Other
 * screens can add an item to the grid by posting an ADD_APP event. Pressing the right title text
 * joins the grid's keys, sends them to the server, stores the response under the same MMKV key and
 * closes the screen through the SAVE_APP message. The isRecyclerScroll, canScroll and
 * scrollToPosition fields keep the tabs and the lower list in step in both directions.
 */
package com.cynemex.safeschool.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.EditTitleAppAdapter;
import com.cynemex.safeschool.ui.adapter.TabRecyclerViewAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部应用
 */
public class EditApplicationsActivity extends BaseExtendActivity implements View.OnClickListener {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_home_app)
    RecyclerView rvHomeApp;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;

    /**
     * The first visible list position seen during the last user-driven scroll; the tab indicator
     * is moved only when this position changes.
     */
    private int lastPos;
    private LinearLayoutManager manager;
    /**
     * True while the list moves because of the user's finger; a tab selection sets it false so the
     * scroll it starts does not drive the tab indicator back.
     */
    private boolean isRecyclerScroll;
    /**
     * canScroll and scrollToPosition hold a pending second alignment step for a target that was
     * below the visible range when moveToPosition was called.
     */
    private boolean canScroll;
    private int scrollToPosition;


    private static final int SAVE_APP = 1;
    private EditTitleAppAdapter homeTitleAppAdapter;
    private ItemTouchHelper.Callback mItemTouchCallBack;
    private ItemTouchHelper mItemTouchHelper;


    @Override
    protected void handler(Message msg) {
        super.handler(msg);
        // Only SAVE_APP is handled; it arrives after a successful save and ends the screen.
        switch (msg.what) {
            case SAVE_APP:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Listeners are bound first, then the grid is built, which creates homeTitleAppAdapter,
        // and then the tab list.
        bindEvent();
        initHomeRecyclerView();
        initTabRecyclerView();
    }

    private void bindEvent() {
        titleLeft.setOnClickListener(this);
        titleText.setText("全部应用");
        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * EventBus处理Post事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Object data) {
        // Posts that are not EventBusData and actions other than ADD_APP are ignored, and an added
        // item is dropped if the grid adapter does not exist yet.
        if (data instanceof EventBusData) {
            EventBusData eventBusData = (EventBusData) data;
            switch (eventBusData.getAction()) {
                case "ADD_APP": {
                    MenutreeBean addData = JSON.parseObject(eventBusData.getData(), MenutreeBean.class);
                    if (homeTitleAppAdapter != null) {
                        homeTitleAppAdapter.addNewItem(addData);
                    }
                    break;
                }
            }
        }
    }

    private void initTabRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        List<MenutreeBean> menutree = userInfo.getMenutree();
        // One tab is added per menu tree entry, in list order, so tab index i matches list
        // position i in rvClass.
        for (int i = 0; i < menutree.size(); i++) {
            MenutreeBean menutreeBean = menutree.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(menutreeBean.getName()));
        }
        int screenHeight = getScreenHeight();
        int statusBarHeight = getStatusBarHeight(this);
        // Height passed to the list adapter is the screen height minus the status bar minus 150
        // pixels, for example 1920 − 60 − 150 = 1710.
        int itemHeight = screenHeight - statusBarHeight - 150;
        manager = new LinearLayoutManager(this);
        rvClass.setLayoutManager(manager);
        TabRecyclerViewAdapter recyclerViewAdapter = new TabRecyclerViewAdapter(this, menutree, itemHeight, 2);
        rvClass.setAdapter(recyclerViewAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing isRecyclerScroll before scrolling keeps onScrolled from moving the tab
                // indicator while the list catches up with the chosen tab.
                int position = tab.getPosition();
                isRecyclerScroll = false;
                moveToPosition(manager, rvClass, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rvClass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch-down or move marks the following scrolls as user-driven; returning false
                // leaves the event to the list, so it still scrolls normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        rvClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    // When the first visible item changes, for example from 2 to 3,
                    // setScrollPosition moves the tab strip and indicator to index 3.
                    int firstItemPosition = manager.findFirstVisibleItemPosition();
                    if (lastPos != firstItemPosition) {
                        tabLayout.setScrollPosition(firstItemPosition,
                                0f, true);
                    }
                    lastPos = firstItemPosition;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the second step of a far jump: once the first smooth scroll changes the
                // scroll state, the saved position is tried again, and if it is now visible its
                // top is aligned with the list's top.
                if (canScroll) {
                    canScroll = false;
                    moveToPosition(manager, recyclerView, scrollToPosition);
                }
            }
        });
    }


    private void initHomeRecyclerView() {
        MMKV mmkv = MMKV.defaultMMKV();
        // The stored grid JSON wins; on first use the value is empty, so the bundled
        // home_menu.json is parsed and copied into MMKV, and later opens read the stored copy.
        String menu = mmkv.getString("HOME_MENU_JSON", "");
        List<MenutreeBean> beans = null;
        if (menu.isEmpty()) {
            menu = App.getInstance().getStringFromAssets("home_menu.json");
            beans = JSONArray.parseArray(menu, MenutreeBean.class);
            mmkv.putString("HOME_MENU_JSON", menu);
        } else {
            beans = JSONArray.parseArray(menu, MenutreeBean.class);
        }
        // The grid has four columns and never scrolls vertically, so it shows all its rows and
        // only drags change the order.
        GridLayoutManager manager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homeTitleAppAdapter = new EditTitleAppAdapter(this, beans, new ItemClickCallback<MenutreeBean>() {
            @Override
            public void onClick(View view, MenutreeBean menutreeBean) {
                // Only taps on an item's tv_edit_dot view remove that item; other clicks do
                // nothing.
                switch (view.getId()) {
                    case R.id.tv_edit_dot:
                        homeTitleAppAdapter.delete(menutreeBean);
                        break;
                }
            }
        });
        homeTitleAppAdapter.setEdit(1);
        mItemTouchCallBack = new ItemTouchHelper.Callback() {
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions because items move across both grid
                // rows and columns; the swipe flags are 0, so swiping never removes items.
                int drag = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(drag, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The adapter reorders its data from the dragged item's position to the target's,
                // and returning true tells ItemTouchHelper the move was accepted.
                homeTitleAppAdapter.move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

        };
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallBack);
        rvHomeApp.setLayoutManager(manager);
        rvHomeApp.setAdapter(homeTitleAppAdapter);
        // Attaching the helper after the adapter is set enables long-press dragging on the grid.
        mItemTouchHelper.attachToRecyclerView(rvHomeApp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_title_right: {
                if (homeTitleAppAdapter != null) {
                    // Keys are joined in the current grid order, so keys a, b and c give "a,b,c",
                    // and an empty grid sends an empty string.
                    List<MenutreeBean> data = homeTitleAppAdapter.getmData();
                    String appids = "";
                    for (int i = 0; i < data.size(); i++) {
                        MenutreeBean item = data.get(i);
                        if (i == 0) {
                            appids = item.getKey();
                        } else {
                            appids += ("," + item.getKey());
                        }
                    }
                    Log.e("appids" + userInfo.getSid(), appids);
                    HttpUtil.saveMyApp(userInfo.getSid(), appids, new HttpCallBack() {
                        @Override
                        public void onSuccess(String message) {
                            MMKV mmkv = MMKV.defaultMMKV();
                            // The server response replaces the stored grid JSON, and
                            // initHomeRecyclerView parses whatever is stored there as a
                            // MenutreeBean array on the next open.
                            mmkv.putString("HOME_MENU_JSON", message);
                            Message msg = new Message();
                            msg.what = SAVE_APP;
                            msg.obj = message;
                            // Calling handleMessage directly processes SAVE_APP at once inside
                            // this callback instead of queuing it.
                            mHandler.handleMessage(msg);
                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtil.showShort(EditApplicationsActivity.this, message);
                        }
                    });

                }
                break;
            }
        }
    }


    /**
     * Scrolls the list so that item n comes to the top, choosing the method from the layout
     * manager's visible range.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // With first visible 2 and last visible 5: n = 1 smooth-scrolls up to the item; n = 4
        // takes child index 4 − 2 = 2 and scrolls by its top offset so it lands at the top; n = 8
        // smooth-scrolls until the item appears, then records it for the second step in
        // onScrollStateChanged.
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_app;
    }


    //获取屏幕高度
    private int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        return heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension by name; if the system defines none,
        // the id is 0 and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = (int) context.getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
