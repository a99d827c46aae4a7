/*
 * Loads one food trace category, chosen by the foodType argument, page by page from the server,
 * and lists it with pull-to-refresh and load-more. initView checks the argument, wires the
 * error-page retry, builds the list and starts the first request. initData asks HttpUtil for the
 * current pageIndex and turns the parsed reply into a message for handler. handler fills or
 * extends the shared dataList and switches the MultiStateView between loading, content, empty and
 * error. pageIndex links refresh, load-more and the choice between first-page and next-page
 * handling.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 食品追溯
 */
public class FoodTraceFragment extends BaseFragment {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_food_trace)
    XRecyclerView mRecyclerView;

    /**
     * Category code taken from the arguments; it drives the request, the row layout and the detail
     * screen a tap opens.
     */
    String source = "";
    /**
     * 1 means the first page: a reply that arrives while pageIndex is 1 replaces the list, and any
     * higher value appends to it.
     */
    int pageIndex = 1;

    /**
     * The same list object is handed to the adapter, so appends here are what the rows show.
     */
    List<FoodInfo> dataList;
    FoodTraceAdapter adapter;

    private final int MSG_INIT =0; // 初始加载
    private final int MSG_EMPTY = 1; // 无数据
    private final int MSG_ERROR = 2; // 请求失败
    private final int MSG_MORE=3; // 加载更多
    private final int MSG_STOP_MORE=4; // 停止加载更多
    private final int MSG_ERROR_MORE=5; // 加载更多出错

    public static FoodTraceFragment newInstance(String str) {
        FoodTraceFragment foodTraceFragment = new FoodTraceFragment();
        Bundle args = new Bundle();
        args.putString("foodType",str);
        foodTraceFragment.setArguments(args);
        return foodTraceFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_food_trace;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what){
            case MSG_INIT:// 初始化加载

                // A first-page reply starts a fresh list, so a pull-to-refresh drops the rows of
                // earlier pages.
                dataList = new ArrayList<>();
                List<FoodInfo> mList = (List<FoodInfo>)msg.obj;
                dataList.addAll(mList);

                adapter.setDataList(dataList);
                // hasObservers stays false until a RecyclerView attaches the adapter, so the first
                // load attaches it and later loads only redraw.
                if (!adapter.hasObservers()){
                    mRecyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }

                if (mRecyclerView != null){
                    mRecyclerView.refreshComplete(); // 下拉刷新完成
                    mRecyclerView.scrollToPosition(0);
                }

                // 15 is treated as the page size. A reply of 15 rows leaves load-more enabled, 7
                // rows mark the end, and 0 rows show the empty page.
                if (mList.size() == 0){
                    mHandler.sendEmptyMessage(MSG_EMPTY); //空白页
                }else if (mList.size()<15){
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);// 停止加载更多
                }

                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR: // 访问出错页
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:// 加载更多
                List<FoodInfo> moreList = (List<FoodInfo>)msg.obj;
                dataList.addAll(moreList);
                adapter.setDataList(dataList);

                if (mRecyclerView != null){
                    mRecyclerView.loadMoreComplete(); // 加载更多完成
                }
                hidLoading();
                showComp(multiStateView);

                // A short page, such as 10 rows, ends paging; a full page of 15 rows keeps paging
                // on and redraws.
                if (moreList.size()<15){
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);// 停止加载更多
                }else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE: // 停止加载更多
                // The footer text is set before no-more mode, so the final footer shows this text.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE: // 加载更多出错
                break;
        }
    }

    @Override
    protected void initView(View view) {
        source = getArguments().getString("foodType");
        // A missing or empty code shows an error tip and skips recycler setup and loading, leaving
        // the views as inflated.
        if (source == null || source.equalsIgnoreCase("")){
            TipDialogUtil.showErrorTip(getActivity(),"信息错误");
            return;
        }
        // 出错页重试
        View viewRetry = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        viewRetry.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData(); // 加载数据
            }
        });

        // The recycler must be set up before initData, because a reply uses both adapter and
        // mRecyclerView.
        initRecyclerView();

        showLoding(multiStateView);

        initData(); // 加载数据

    }

    private void initData() {
        HttpUtil.getFoodTraceData(source, pageIndex, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives while pageIndex is 1 becomes MSG_INIT, and any other
                // becomes MSG_MORE. The message is handled at once through handleMessage rather
                // than being queued.
                List<FoodInfo> mList = JSON.parseArray(result, FoodInfo.class);
                Message msg_init = new Message();
                if (pageIndex ==1){
                    msg_init.what = MSG_INIT;
                }else {
                    msg_init.what = MSG_MORE;
                }
                msg_init.obj = mList;
                mHandler.handleMessage(msg_init);
            }

            @Override
            public void onFail(String msg) {
                mHandler.sendEmptyMessage(MSG_ERROR); // 返回错误页
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter is built here but attached to the list only after the first successful
        // reply.
        adapter = new FoodTraceAdapter(getActivity(),source,new ItemClickCallback<FoodInfo>() {
            @Override
            public void onClick(View view, FoodInfo val) {
                // Each code opens its own detail screen with the tapped record under
                // FOOD_SOURCE_INFO; an unknown code does nothing.
                if (source.equalsIgnoreCase("spsc")){
                    // 食品采购
                    Intent intent = new Intent(getActivity(),FoodMaterialActivity.class);
                    intent.putExtra("FOOD_SOURCE_INFO",val);
                    startActivity(intent);
                }else if (source.equalsIgnoreCase("sply")){
                    // 食品留样
                    Intent intent = new Intent(getActivity(),FoodSampleActivity.class);
                    intent.putExtra("FOOD_SOURCE_INFO",val);
                    startActivity(intent);
                }else if (source.equalsIgnoreCase("cyjc")){
                    // 餐饮检测
                    Intent intent = new Intent(getActivity(),FoodCheckActivity.class);
                    intent.putExtra("FOOD_SOURCE_INFO",val);
                    startActivity(intent);
                }else if (source.equalsIgnoreCase("pcgl")){
                    // 陪餐
                    Intent intent = new Intent(getActivity(),FoodAccompanyActivity.class);
                    intent.putExtra("FOOD_SOURCE_INFO",val);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false); // 设置下拉刷新不显示时间
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the reply replaces the list.
                pageIndex =1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, and a failed request leaves it
                // raised.
                pageIndex +=1;
                initData();
            }
        });
    }

    @Override
    protected void onFragmentPause() {

    }

}
