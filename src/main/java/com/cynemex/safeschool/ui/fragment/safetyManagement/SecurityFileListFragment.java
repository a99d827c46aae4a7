/*
 * Shows a paged, pull-to-refresh list of archive records for one of four source codes passed in
 * the arguments, and opens a detail screen when a record is tapped. initView reads the source, the
 * stored user and a cached fire-facility type list, then builds the adapter and the loading
 * listener. Loading starts on resume, refresh, load-more or retry, all through initData, which
 * picks the request by source and hands the parsed page to handler. handler replaces the list on
 * page 1 or appends to it, and switches the state view between content, empty and error; a page
 * shorter than 20 rows ends further loading.
 */
package com.cynemex.safeschool.ui.fragment.safetyManagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.ArchivesInfo;
import com.cynemex.safeschool.entity.FireFileTypeInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;
import com.cynemex.safeschool.ui.activity.safetyManagement.FileDetailsActivity;
import com.cynemex.safeschool.ui.adapter.safetyManagement.SafetyPublicAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class SecurityFileListFragment extends BaseFragment {

    /**
     * Codes for msg.what in handler: first page, empty result, failure, appended page, end of data
     * and failed load-more.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @BindView(R.id.risk_recycler)
    XRecyclerView mRecyclerView;
    /**
     * Raw list of every row shown so far; handler replaces it on each first page and appends to it
     * on later pages, and the adapter is given this same list.
     */
    List mData;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private SafetyPublicAdapter adapter;
    /**
     * Page number sent to the server, starting at 1; refresh and resume reset it to 1, and
     * load-more increments it before the request.
     */
    private int pageIndex = 1;
    private UserInfo currUser;
    private String source;
    /**
     * Fire-facility types read from storage in initView and handed to the adapter with each first
     * page; it stays empty when nothing is stored.
     */
    private List<FireFileTypeInfo> fireFileTypes = new ArrayList<>();

    public SecurityFileListFragment() {

    }

    /**
     * Stores the source code under "securityType"; initView reads it back and initData switches on
     * it.
     */
    public static Fragment newInstance(String securityType) {
        SecurityFileListFragment fragment = new SecurityFileListFragment();
        Bundle args = new Bundle();
        args.putString("securityType", securityType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_public_recyclerview;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_INIT:
                // A fresh list each time, so a refresh drops rows from earlier pages instead of
                // adding to them.
                mData = new ArrayList();
                List newsInfos = (List) msg.obj;
                mData.addAll(newsInfos);
                adapter.setmData(mData);
                adapter.setFireFileData(fireFileTypes);


                // hasObservers is false until the adapter is set on a RecyclerView, so the first
                // page attaches it and later first pages only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Example: 0 rows shows the empty view, 12 rows marks the list complete, and 20
                // rows leaves load-more on. These codes go through sendEmptyMessage rather than
                // running at once, so the empty view replaces the content view shown a few lines
                // below.
                if (newsInfos.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (newsInfos.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_MORE:
                List moreInfos = (List) msg.obj;
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                mData.addAll(moreInfos);
                // A short page skips the notify here because MSG_STOP_MORE notifies the adapter
                // itself; for example, page 3 returning 7 rows appends them and then shows the end
                // hint.
                if (moreInfos.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Shows the end-of-list footer text and turns off load-more; the notify also
                // displays rows appended by a short page.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE:
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        // The arguments come from newInstance; without them getArguments returns null.
        source = bundle.getString("securityType");
        String jsonString = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
        // The signed-in user as stored in MMKV; initData sends its school sid with every request.
        currUser = com.alibaba.fastjson.JSON.parseObject(jsonString, UserInfo.class);

        String fireFileList = MMKV.defaultMMKV().getString("fire_facilities", "");
        // An empty stored value skips parsing and leaves fireFileTypes empty.
        if (!fireFileList.isEmpty()) {
            List<FireFileTypeInfo> fireFile = JSON.parseArray(fireFileList, FireFileTypeInfo.class);
            fireFileTypes.addAll(fireFile);
        }
        //初始化 错误页面
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows a loading dialog and reloads whatever page pageIndex holds.
                showLoading("加载中...");
                initData();
            }
        });
        // No request is made here; the first load comes from onFragmentResume.
        initRecyclerView();

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Reloads on every resume, starting again from the first page.
        pageIndex = 1;
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Taps open FileDetailsActivity only for ArchivesInfo items, passing the tap type as
        // "scoreType" and the item as JSON in "details".
        adapter = new SafetyPublicAdapter(getActivity(), new ItemViewClickCallBack<Object>() {
            @Override
            public void onClick(View v, Object item, String type) {
                if (item instanceof ArchivesInfo) {
                    Intent intent = new Intent(getActivity(), FileDetailsActivity.class);
                    intent.putExtra("scoreType", type);
                    intent.putExtra("details", JSONObject.toJSONString(item));
                    getActivity().startActivity(intent);
                }
            }
        }, source);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh restarts at page 1 and reaching the end asks for the next page; both
        // reuse initData, which chooses the message type from pageIndex.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });

    }

    /**
     * Sends the list request that matches source, each asking for 20 rows of page pageIndex for
     * the user's school. A source outside the four cases sends nothing.
     */
    private void initData() {
        switch (source) {
            case "XF":
                if (fireFileTypes != null) {
                    int pageSize = fireFileTypes.size();
                }
                HttpUtil.getFireFacilitiesList(pageIndex, 20, currUser.getSchool_sid(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        List<ArchivesInfo> mList = JSONArray.parseArray(json, ArchivesInfo.class);
                        Message msg = new Message();
                        // pageIndex is read when the response arrives, not when the request was
                        // sent, so a page number changed in the meantime decides between MSG_INIT
                        // and MSG_MORE.
                        if (pageIndex == 1) {
                            msg.what = MSG_INIT;
                        } else {
                            msg.what = MSG_MORE;
                        }
                        msg.obj = mList;
                        // The message goes straight to handleMessage instead of being sent, unlike
                        // the error path below.
                        mHandler.handleMessage(msg);
                    }

                    @Override
                    public void onFail(String error) {
                        // Any failure, whether on a first page or a later one, shows the error
                        // view.
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });
                break;
            case "AB":
                HttpUtil.getSecurityArchivesList(pageIndex, 20, currUser.getSchool_sid(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        List<ArchivesInfo> mList = JSONArray.parseArray(json, ArchivesInfo.class);
                        Message msg = new Message();
                        if (pageIndex == 1) {
                            msg.what = MSG_INIT;
                        } else {
                            msg.what = MSG_MORE;
                        }
                        msg.obj = mList;
                        mHandler.handleMessage(msg);
                    }

                    @Override
                    public void onFail(String error) {
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });
                break;
            case "XC":
                HttpUtil.getSchoolCarList(pageIndex, 20, currUser.getSchool_sid(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        List<ArchivesInfo> mList = JSONArray.parseArray(json, ArchivesInfo.class);
                        Message msg = new Message();
                        if (pageIndex == 1) {
                            msg.what = MSG_INIT;
                        } else {
                            msg.what = MSG_MORE;
                        }
                        msg.obj = mList;
                        mHandler.handleMessage(msg);
                    }

                    @Override
                    public void onFail(String error) {
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });
                break;
            case "QX":
                HttpUtil.getApparatusArchivesList(pageIndex, 20, currUser.getSchool_sid(), "", new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        List<ArchivesInfo> mList = JSONArray.parseArray(json, ArchivesInfo.class);
                        Message msg = new Message();
                        if (pageIndex == 1) {
                            msg.what = MSG_INIT;
                        } else {
                            msg.what = MSG_MORE;
                        }
                        msg.obj = mList;
                        mHandler.handleMessage(msg);
                    }

                    @Override
                    public void onFail(String error) {
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });
                break;
        }
    }
}
