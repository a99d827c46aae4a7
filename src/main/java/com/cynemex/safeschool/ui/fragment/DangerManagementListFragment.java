/*
 * Shows a paged list of hazard entries fetched over HTTP in an XRecyclerView wrapped in a
 * MultiStateView, in one of two modes picked by the isAllFragment argument. initView works out the
 * source code from the menu bean key or the "dangerType" argument, then builds the adapter and
 * click handlers. Each resume, pull-to-refresh or load-more sets pageIndex and calls initData,
 * which goes through getDangerList to HttpUtil. On success, parseJson hands the parsed rows to
 * handler as a MSG_INIT message, and handler merges them into the mode's list and switches the
 * view state. Count refreshes reach the host activity through a delayed message 258.
 */
package com.cynemex.safeschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.DangerEntity;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.danger.AllHiddenDangersActivity;
import com.cynemex.safeschool.ui.activity.danger.MyGovernanceActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.DangerManagementRecyclerViewAdapter;
import com.cynemex.safeschool.utils.RoleUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class DangerManagementListFragment extends BaseFragment {

    /**
     * Only one of the two lists is used, chosen by isAllFragment; each is created lazily on the
     * first MSG_INIT.
     */
    private List<DangerEntity> dangerManagementList;
    private List<DangerEntity> dangerManagementAllList;
    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private DangerManagementRecyclerViewAdapter dangerAdapter;

    private boolean canEdit = false;
    /**
     * The page number is 1-based and is sent to the server as a string; handler assumes 15 rows
     * per page.
     */
    private int pageIndex = 1;

    private final int MSG_INIT = 0x00, MSG_EMPTY = 0x01, MSG_ERROR = 0x02, MSG_MORE = 0x03, MSG_STOP_MORE = 0x04;

    private String TAG = "DangerManagementListFragment";

    /**
     * After initView it holds "zc", "cq" or "db" in the all mode, or "government", "overdue",
     * "back", "examine" or "supervise" in the other mode, or the raw "dangerType" argument; a menu
     * key that matches none leaves it unset.
     */
    private String source;//标识，区分是哪个fragment

    private boolean isAllFragment;//标识我执行的，还是所有的隐患排查
    MyGovernanceActivity myFragment;
    AllHiddenDangersActivity allFragment;

    MenutreeBean menuBean;//菜单
    UserInfo userInfo;//账号


    /**
     * The activity must be an AllHiddenDangersActivity when isAll is true and a
     * MyGovernanceActivity otherwise, or the cast throws. The activity and userInfo are plain
     * fields, not arguments, so a fragment re-created from its arguments has a null activity and
     * reloads userInfo in initView.
     */
    public static DangerManagementListFragment newInstance(BaseExtendActivity activity, MenutreeBean bean, boolean isAll) {

        DangerManagementListFragment fragment = new DangerManagementListFragment();

        if(isAll) {
            fragment.setAllFragment((AllHiddenDangersActivity) activity);
        }else{
            fragment.setMyFragment((MyGovernanceActivity) activity);
        }

        // The menu bean and the mode flag go into the arguments, so they are still there when
        // initView reads them.
        Bundle args = new Bundle();
        args.putSerializable("menuBean",bean);
        args.putBoolean("isAllFragment",isAll);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * There is no menu bean here, so initView takes source from "dangerType". No activity is set,
     * so count refreshes do nothing.
     */
    public static DangerManagementListFragment newInstance(String s, boolean isAll){
        DangerManagementListFragment fragment = new DangerManagementListFragment();
        // The current user is parsed from the JSON string stored in MMKV under "CURR_USER_INFO".
        fragment.userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO",""),UserInfo.class);
        Bundle args = new Bundle();
        args.putString("dangerType",s);
        args.putBoolean("isAllFragment",isAll);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMyFragment(MyGovernanceActivity myFragment) {
        // Both setters reload the stored user along with the activity, so the role checks in the
        // click handlers have a user to test.
        userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO",""),UserInfo.class);
        this.myFragment = myFragment;
    }

    public void setAllFragment(AllHiddenDangersActivity allFragment) {
        userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO",""),UserInfo.class);
        this.allFragment = allFragment;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {

            // Case 0 is MSG_INIT. On page 1 the list is cleared first, so a refresh replaces the
            // rows; on any later page the new rows are appended.
            case 0:
                if (isAllFragment) {
                    if (dangerManagementAllList == null) {
                        dangerManagementAllList = new ArrayList<>();
                    }

                    if (pageIndex == 1) {
                        dangerManagementAllList.clear();
                    }
                    List<DangerEntity> result = (List<DangerEntity>) msg.obj;
                    dangerManagementAllList.addAll(result);
                    dangerAdapter.setAllList(dangerManagementAllList);

                    // An empty first page switches to the empty view. A page of fewer than 15 rows
                    // is taken as the last one and stops load-more: 7 rows, or an empty page 2,
                    // send MSG_STOP_MORE, while exactly 15 rows keep it open.
                    if (result.size() == 0 && pageIndex == 1) {
                        mHandler.sendEmptyMessage(MSG_EMPTY);
                    } else if (result.size() < 15) {
                        mHandler.sendEmptyMessage(MSG_STOP_MORE);
                    }
                } else {
                    if (dangerManagementList == null) {
                        dangerManagementList = new ArrayList<>();
                    }

                    if (pageIndex == 1) {
                        dangerManagementList.clear();
                    }
                    List<DangerEntity> result = (List<DangerEntity>) msg.obj;
                    dangerManagementList.addAll(result);
                    dangerAdapter.setDangerList(dangerManagementList);

                    if (result.size() == 0 && pageIndex == 1) {
                        mHandler.sendEmptyMessage(MSG_EMPTY);
                    } else if (result.size() < 15) {
                        mHandler.sendEmptyMessage(MSG_STOP_MORE);
                    }
                }


                // The adapter is attached to the view only while it has no observers yet, which is
                // on the first load; after that a data-change notice is enough.
                if (!dangerAdapter.hasObservers()) {
                    mRecyclerView.setAdapter(dangerAdapter);
                } else {
                    dangerAdapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    // Scrolls to the first row of the page just loaded; for example, pageIndex 3
                    // gives position (3 - 1) * 15 = 30.
                    mRecyclerView.scrollToPosition((pageIndex - 1) * 15);
                }

                hidLoading();
                showComp(multiStateView);
                break;

            // MSG_EMPTY is only sent from case 0, after that case has created the list, so the
            // list is not null here.
            case MSG_EMPTY:
                if (isAllFragment) {
                    dangerManagementAllList.clear();
                    dangerAdapter.setAllList(dangerManagementAllList);
                } else {
                    dangerManagementList.clear();
                    dangerAdapter.setDangerList(dangerManagementList);
                }
                dangerAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;

            // Appends rows without the page-1 clearing; on a short page the MSG_STOP_MORE handler
            // does the data-change notice instead.
            case MSG_MORE:
                if (isAllFragment) {
                    List<DangerEntity> moreList = (List<DangerEntity>) msg.obj;
                    dangerManagementAllList.addAll(moreList);
                    dangerAdapter.setAllList(dangerManagementAllList);

                    if (mRecyclerView != null) {
                        mRecyclerView.loadMoreComplete();
                    }
                    if (moreList.size() < 15) {
                        mHandler.sendEmptyMessage(MSG_STOP_MORE);
                    } else {
                        dangerAdapter.notifyDataSetChanged();
                    }
                } else {
                    List<DangerEntity> moreList = (List<DangerEntity>) msg.obj;
                    dangerManagementList.addAll(moreList);
                    dangerAdapter.setDangerList(dangerManagementList);

                    if (mRecyclerView != null) {
                        mRecyclerView.loadMoreComplete();
                    }
                    if (moreList.size() < 15) {
                        mHandler.sendEmptyMessage(MSG_STOP_MORE);
                    } else {
                        dangerAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case MSG_STOP_MORE:
                // setNoMore(true) turns off further onLoadMore calls and shows the footer text.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                dangerAdapter.notifyDataSetChanged();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            // Sent only by refreshParentCount. It asks the host activity to recount its tabs, and
            // does nothing when no activity was set, as with the string factory.
            case 258://需要刷新计数
                if(isAllFragment){
                    if(allFragment != null)allFragment.refreshCount();
                }else{
                    if(myFragment != null)myFragment.refreshCount();
                }
                break;
        }
    }


    @Override
    protected void initView(View rootView) {

        // The menu bean is null when the string factory was used, which sends control to the
        // "dangerType" branch below.
        menuBean = (MenutreeBean) getArguments().getSerializable("menuBean");
        isAllFragment = getArguments().getBoolean("isAllFragment");
        if (userInfo == null) {
            userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO",""),UserInfo.class);
        }

        if(menuBean == null){
            source = getArguments().getString("dangerType");
        }else {
            if (isAllFragment) {
                // The key is compared without regard to case and mapped to the short codes that
                // getAllDangerDoTypeInt and getDangerList test.
                if (menuBean.getKey().equalsIgnoreCase("qbyh_zhengchang")) {
                    source = "zc";
                } else if (menuBean.getKey().equalsIgnoreCase("qbyh_chaoqi")) {
                    source = "cq";
                } else if (menuBean.getKey().equalsIgnoreCase("qbyh_duban")) {
                    source = "db";
                }
            } else {
                if (menuBean.getKey().equalsIgnoreCase("wdzl_zhili")) {
                    source = "government";
                } else if (menuBean.getKey().equalsIgnoreCase("wdzl_chaoqi")) {
                    source = "overdue";
                } else if (menuBean.getKey().equalsIgnoreCase("wdzl_dahui")) {
                    source = "back";
                } else if (menuBean.getKey().equalsIgnoreCase("wdzl_shenpi")) {
                    source = "examine";
                } else if (menuBean.getKey().equalsIgnoreCase("wdzl_duban")) {
                    source = "supervise";
                }

                // canEdit is only set in the non-all mode and only reaches the detail URL built
                // for that mode.
                if(RoleUtil.hasPermissions(menuBean)){
                    canEdit = true;
                }
            }
        }

        // Retry keeps the current pageIndex, so it reloads the page that failed and refreshes the
        // parent counts.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                refreshParentCount();
                initData();
            }
        });

        // This must run after source is set, because the adapter constructor and the click
        // handlers read it.
        initRecyclerView();
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    /**
     * 所有隐患排查的接口调用，填的参数值
     * @return
     */
    private int getAllDangerDoTypeInt() {
        // Maps zc to 1, cq to 2 and db to 3; any other source falls back to 1.
        int doType = 1;
        if (source.equalsIgnoreCase("zc")) {
            doType = 1;
        } else if (source.equalsIgnoreCase("cq")) {
            doType = 2;
        } else if (source.equalsIgnoreCase("db")) {
            doType = 3;
        }

        return doType;
    }

    /**
     * 我的治理的接口参数
     * @return
     */
    private int getMyDangerDoTypeInt() {
        // Maps government to 1, overdue to 2, back to 3, examine to 4 and supervise to 5; anything
        // else falls back to 1.
        int doType = 1;
        if (source.equalsIgnoreCase("government")) {
            doType = 1;
        } else if (source.equalsIgnoreCase("overdue")) {
            doType = 2;
        } else if (source.equalsIgnoreCase("back")) {
            doType = 3;
        } else if (source.equalsIgnoreCase("examine")) {
            doType = 4;
        } else if (source.equalsIgnoreCase("supervise")) {
            doType = 5;
        }
        return doType;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the mode and the source, so it has to be rebuilt if either one changes.
        dangerAdapter = new DangerManagementRecyclerViewAdapter(getActivity(),isAllFragment,source);

        if (isAllFragment) {
            dangerAdapter.setAllItemClickCallback(new ItemClickCallback<DangerEntity>() {
                @Override
                public void onClick(View view, DangerEntity data) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    //隐患详情
                    intent.putExtra("WEB_TITLE", "隐患详情");
                    // A user without the DANGER_SUPERVISE role always gets state 3. For example,
                    // "zc" gives 1, which becomes 3 for such a user, while a user with the role
                    // keeps 1.
                    int type = getAllDangerDoTypeInt();
                    if (type != 3 && !RoleUtil.hasRole(userInfo.getSafe_role(), RoleUtil.ItemRole.DANGER_SUPERVISE)) {
                        type = 3;
                    }

                    // MainActivity opens the relative page named in WEB_URL under the WEB_TITLE
                    // heading, and the row's Sid picks the entry.
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerAllDoDetail.aspx?dangerState=" + type + "&Sid=" + data.getSid());
                    startActivity(intent);
                }
            });
        } else {
            dangerAdapter.setItemClickCallback(new ItemClickCallback<DangerEntity>() {
                @Override
                public void onClick(View view, DangerEntity data) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // The title follows the source; any unmatched source keeps the default title.
                    String title = "隐患治理";
                    if (source.equalsIgnoreCase("government") || source.equalsIgnoreCase("overdue")) {
                        title = "隐患治理";
                    } else if (source.equalsIgnoreCase("back")) {
                        title = "治理打回";
                    } else if (source.equalsIgnoreCase("examine")) {
                        title = "治理审核";
                    } else if (source.equalsIgnoreCase("supervise")) {
                        title = "隐患督办";
                    }
                    // The URL carries the edit flag as 1 or 0.
                    int editValue  = canEdit ? 1 : 0;
                    intent.putExtra("WEB_TITLE", title);
                    intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=" + getMyDangerDoTypeInt() + "&Sid=" + data.getSid() + "&canEdit=" + editValue);
                    startActivity(intent);
                }
            });
        }
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);//不显示上次刷新时间

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the MSG_INIT handler clear the list before adding the
                // new rows.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the fetch, so the scroll in MSG_INIT lands on the
                // start of the new page.
                pageIndex++;
                initData();
            }
        });
    }

    /**
     * 需要刷新顶部的有几项
     */
    private void refreshParentCount(){
        // The 500 ms delay posts the count refresh through mHandler instead of calling the
        // activity directly.
        Message message = new Message();
        message.what = 258;
        mHandler.sendMessageDelayed(message,500);
    }

    private void initData() {
        getDangerList(source);
    }

    /**
     * 通过隐患类型去请求接口，获取对应的隐患列表。
     *
     * @param module 隐患类型标识
     */
    private void getDangerList(String module) {
        LogUtil.e("获取moudle:" + module);
        // Maps the source to a module code: cq 6, db 7, government 8, overdue 9, back 10, examine
        // 11, supervise 12. Any other value, "zc" included, gives "5".
        HttpUtil.getDangerList(module.equalsIgnoreCase("cq") ? "6" :
                module.equalsIgnoreCase("db") ? "7" :
                        module.equalsIgnoreCase("government") ? "8" :
                                module.equalsIgnoreCase("overdue") ? "9" :
                                        module.equalsIgnoreCase("back") ? "10" :
                                                module.equalsIgnoreCase("examine") ? "11" :
                                                        module.equalsIgnoreCase("supervise") ? "12" : "5", String.valueOf(pageIndex), new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, result);
                        parseJson(result);
                    }

                    @Override
                    public void onFail(String result) {
                        // A failure goes straight to the error view without a message; the retry
                        // button on that view starts the fetch again.
                        failMessage(result);
                        showError(multiStateView);
                    }
                });
    }

    private void parseJson(String result) {
        // Both branches parse the same JSON array into DangerEntity rows; the message goes to
        // handleMessage straight away instead of being queued.
        Message msg = new Message();
        msg.what = MSG_INIT;
        if (isAllFragment) {
            msg.obj = (List<DangerEntity>) JSON.parseArray(result, DangerEntity.class);
        } else {
            msg.obj = (List<DangerEntity>) JSON.parseArray(result, DangerEntity.class);
        }
        mHandler.handleMessage(msg);
    }

    private void failMessage(String result) {
        Log.e("onFail", "onFail: " + result);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Each resume starts over at page 1 with the loading view, then refetches and recounts.
        pageIndex = 1;
        showLoding(multiStateView);
        initData();
        refreshParentCount();
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public int getLayoutRes() {
        // The layout must contain the risk_recycler and multiStateView views, which the
        // ButterKnife binding looks up as required views.
        return R.layout.fragment_public_recyclerview;
    }
}
