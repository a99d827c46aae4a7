/*
 * Shows a paged list of safety classes that the user can filter by class type and school level.
 * initView wires the back button and both pickers, then calls initClassType. initClassType loads
 * the type options and then chains to initClassLevel, which loads the levels, builds the
 * RecyclerView and calls initData for the first page. initData requests one page for the current
 * pageIndex, typeId and levelId, and hands the result to handler(), which either replaces the list
 * (page 1) or appends to it (later pages). Those three fields and dataList are shared by the
 * pickers, the refresh and load-more listeners, and the response handling.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.PickerEmun;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.utils.PickUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全课堂
 */
public class SafeClassActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.ll_class_type)
    LinearLayout llClassType;
    @BindView(R.id.ll_class_level)
    LinearLayout llClassLevel;
    @BindView(R.id.text_class_type)
    TextView textClassType;
    @BindView(R.id.text_class_level)
    TextView textClassLevel;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_safe_class)
    XRecyclerView mRecyclerView;

    Context mContext;
    SafeClassAdapter adapter;
    List<SafeClassInfo> dataList;

    /**
     * 课程类别
     */
    List<PickerEmun> typeList = new ArrayList<>();
    /**
     * Level options in server order; unlike typeList it gets no leading "all" entry, so its first
     * real level becomes the default.
     */
    List<PickerEmun> levelList = new ArrayList<>();

    /**
     * Replaced by the sid of the first typeList entry (0, "all") once the types load, and by the
     * picked sid afterwards.
     */
    int typeId = 1;//安全课堂类别，0表示全部
    /**
     * Replaced by the first level's sid once the levels load, and by the picked sid afterwards.
     */
    int levelId = 1;//安全课堂学段
    /**
     * One-based page number: reset to 1 on a filter change or pull-to-refresh and incremented on
     * load-more, so initData knows whether to replace or append.
     */
    int pageIndex = 1;

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("安全课堂");

        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The pickers below read typeList and levelList, which stay empty until these requests
        // succeed.
        initClassType();//初始化课程类别并初始化列表数据

        //选择类别
        llClassType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a type resets pageIndex to 1, so the response takes the MSG_INIT path
                // and replaces the list rather than appending to it.
                PickUtils.showSelectPicker(mContext, typeList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun e) {
                        textClassType.setText(e.getTitle());
                        typeId = e.getSid();

                        pageIndex = 1;
                        initData();
                    }
                });
            }
        });

        //选择学段
        llClassLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the type picker, but for the level filter.
                PickUtils.showSelectPicker(mContext, levelList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun e) {
                        textClassLevel.setText(e.getTitle());
                        levelId = e.getSid();

                        pageIndex = 1;
                        initData();
                    }
                });
            }
        });
    }

    /**
     * 初始化安全课堂主页数据
     */
    private void initClassType() {
        //初始化类别
        showLoding(multiStateView);
        HttpUtil.getSafeClassType(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                typeList.clear();

                // Type entries are read from "Key" (the sid) and "Value" (the title); an empty
                // array shows a toast and stops the chain, so no level request or list load
                // follows.
                JSONArray array = JSONArray.parseArray(result);
                if (array.size() > 0) {
                    // Sid 0 is sent as the type to mean all types.
                    typeList.add(new PickerEmun(0, "全部", "全部"));//第一个默认为全部
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject obj = JSONObject.parseObject(array.get(i).toString());
                        String val = obj.getString("Value");
                        Integer key = obj.getInteger("Key");
                        PickerEmun emun = new PickerEmun(key, val, val);
                        typeList.add(emun);
                    }
                    textClassType.setText(typeList.get(0).getTitle());//默认全部
                    typeId = typeList.get(0).getSid();//默认全部

                    //初始化课程学段
                    initClassLevel();

                } else {
                    hidLoading();
                    ToastUtil.showShort(mContext, "配置异常");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hidLoading();
                ToastUtil.showShort(mContext, errorMsg);
            }
        });
    }

    /**
     * 初始化课程学段
     */
    private void initClassLevel() {
        //初始化学段
        HttpUtil.getSafeClassLevel(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                levelList.clear();

                // Parsed the same way as the types; the RecyclerView and the first data load are
                // set up only after this succeeds.
                JSONArray array = JSONArray.parseArray(result);
                if (array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject obj = JSONObject.parseObject(array.get(i).toString());
                        String val = obj.getString("Value");
                        Integer key = obj.getInteger("Key");
                        PickerEmun emun = new PickerEmun(key, val, val);
                        levelList.add(emun);
                    }

                    //默认第一个学段
                    textClassLevel.setText(levelList.get(0).getTitle());
                    levelId = levelList.get(0).getSid();

                    //初始化RecyclerView
                    initRecyclerView();

                    //数据初始化
                    showLoding(multiStateView);
                    initData();

                } else {
                    hidLoading();
                    ToastUtil.showShort(mContext, "配置异常");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hidLoading();
                ToastUtil.showShort(mContext, errorMsg);
            }
        });
    }

    /**
     * 从服务器获取数据
     */
    private void initData() {
        // Requests page pageIndex, 15 items per page (the page size handler() checks), for the current typeId and levelId.
        final int reqPage = pageIndex;
        // The values are copied now so onSuccess can compare them with the fields, which a picker,
        // refresh or load-more may have changed while the request was in flight.
        final int reqType = typeId;
        final int reqLevel = levelId;
        HttpUtil.getSafeClassData(reqPage, 15, reqType, reqLevel, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A response for a page or filter that is no longer current is dropped.
                if (reqPage != pageIndex || reqType != typeId || reqLevel != levelId) {
                    return;
                }
                // The response body is parsed straight into SafeClassInfo objects.
                List<SafeClassInfo> infoList = JSONArray.parseArray(result, SafeClassInfo.class);
                Message msg = new Message();
                // The page sent with the request decides whether the list is replaced.
                if (reqPage == 1) {//首页数据
                    msg.what = MSG_INIT;
                } else {//加载更多
                    msg.what = MSG_MORE;
                }
                msg.obj = infoList;
                // handleMessage is called directly here instead of the message being sent.
                mHandler.handleMessage(msg);

            }

            @Override
            public void onFail(String errorMsg) {
                // A failure on any page, including a load-more page, switches the whole view to
                // the error state; unlike success, it skips the stale-request check.
                mHandler.sendEmptyMessage(MSG_ERROR);

            }
        });

    }

    /**
     * 设置刷新列表数据
     */

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tapping an item opens SafeClassDetailActivity with that item's sid as "SAFE_CLASS_ID".
        adapter = new SafeClassAdapter(mContext, new ItemClickCallback<SafeClassInfo>() {
            @Override
            public void onClick(View view, SafeClassInfo e) {
                //跳转到详情界面
                Intent intent = new Intent(mContext, SafeClassDetailActivity.class);
                intent.putExtra("SAFE_CLASS_ID", e.getSid());
                startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh asks for page 1 again, so its response replaces the list.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {

                // The increment comes before the request, so reqPage carries the new page and the
                // response takes the MSG_MORE path.
                pageIndex++;
                initData();
            }
        });
    }

    /**
     * msg.what codes read by handler().
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A new list on every first page, so earlier pages and earlier filters are
                // dropped.
                dataList = new ArrayList<>();
                if (adapter == null) {
                    initRecyclerView();
                }
                List<SafeClassInfo> infoList = (List<SafeClassInfo>) msg.obj;
                dataList.addAll(infoList);

                adapter.setDataList(dataList);
                // An adapter with no observers is not yet attached, so the first result attaches
                // it and later results only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Ends the pull-down indicator and jumps to the top, since the content has just
                // been replaced.
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }

                // Fewer than the 15 requested means there is no later page: 0 items shows the
                // empty view, 7 items stops load-more, and exactly 15 leaves load-more enabled.
                if (infoList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (infoList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }

                //隐藏加载
                hidLoading();
                //显示内容
                showComp(multiStateView);
                break;

            case MSG_EMPTY://无数据视图
                // This relies on MSG_INIT having already created dataList and the adapter.
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();

                showEmpty(multiStateView);
                hidLoading();
                break;

            case MSG_ERROR://异常视图
                showError(multiStateView);
                hidLoading();
                break;

            case MSG_MORE:
                // Appends to the list MSG_INIT created, which the adapter also holds.
                List<SafeClassInfo> moreList = (List<SafeClassInfo>) msg.obj;
                dataList.addAll(moreList);
                adapter.setDataList(dataList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // For example, if page 3 returns 4 items, the list grows from 30 to 34 and the
                // footer switches to the no-more hint; a full page of 15 only needs a refresh.
                if (moreList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;

            case MSG_STOP_MORE://加载完毕
                // Shows the end-of-list hint in the footer and stops further load-more calls.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_class;
    }
}
