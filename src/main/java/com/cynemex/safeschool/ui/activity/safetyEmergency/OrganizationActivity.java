/*
 * Shows the school's organization structure as one flat list in which tapping a department row
 * inserts or removes its users directly below it. initView reads the cached emergency category
 * list from MMKV, wires the title and retry button, and sets the layout manager before showing the
 * loading state and calling initData. initData fetches and caches the categories when none were
 * stored, and in parallel requests 20 rows of the structure list. handler puts the reply into
 * mData, attaches or refreshes the adapter, and picks the empty or content view itself. Any
 * failure is toasted, and a failed structure request shows the error view.
 */
package com.cynemex.safeschool.ui.activity.safetyEmergency;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmergencyCategoryInfo;
import com.cynemex.safeschool.entity.OrganizationInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickIndexCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.safetyEmergency.OrganizationAdapter;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class OrganizationActivity extends BaseExtendActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    //RecyclerView
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    //适配器
    private OrganizationAdapter adapter;
    /**
     * Untyped list that holds OrganizationInfo department rows and OrganizationInfo.UserListBean
     * user rows; a department's users, when shown, sit right after it.
     */
    private List mData;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private List<EmergencyCategoryInfo> categoryInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;  //没有更多
    private final int MSG_ERROR_MORE = 5;  //加载更多失败

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // The new list holds only the departments from the reply, so any users shown
                // before are dropped on reload.
                mData = new ArrayList<>();
                List<OrganizationInfo> listsa = (List<OrganizationInfo>) msg.obj;
                mData.addAll(listsa);
                adapter.setmData(mData);
                // hasObservers() is false until the adapter is attached, so the first reply
                // attaches it and later replies only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
                hidLoading();
                // Emptiness is checked in this same step rather than through a queued MSG_EMPTY,
                // so the empty or content view is chosen once.
                if (mData.isEmpty()) {
                    showEmpty(multiStateView);
                } else {
                    showComp(multiStateView);
                }
                break;
            case MSG_MORE:
                List<OrganizationInfo> myslistsa = (List<OrganizationInfo>) msg.obj;
                mData.addAll(myslistsa);
                // Pages hold 20 rows, so a shorter reply goes through STOP_MORE, which only
                // notifies the adapter.
                if (myslistsa.size() < 20) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_EMPTY:
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_STOP_MORE:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Cached categories from earlier screens; initData fetches them only when this is null or
        // empty.
        categoryInfos = JSON.parseArray(MMKV.defaultMMKV().getString("emergency_category", ""), EmergencyCategoryInfo.class);

        //错误状态视图
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        bindEvent();
        initRecyclerView();
        showLoding(multiStateView);
        // The layout manager is set before this call, but the adapter is attached only when the
        // first reply reaches handler.
        initData();
    }

    private int pageIndex = 1;

    private void initData() {
        // The category request and the structure request below run independently, and the list
        // does not wait for the categories. A successful category reply is kept in memory and also
        // stored raw under emergency_category.
        if (categoryInfos == null || categoryInfos.size() == 0) {
            HttpUtil.getEmergencyCategory(new HttpCallBack() {
                @Override
                public void onSuccess(String val) {
                    categoryInfos = JSONArray.parseArray(val, EmergencyCategoryInfo.class);
                    MMKV kv = MMKV.defaultMMKV();
                    kv.putString("emergency_category", val);
                }

                @Override
                public void onFail(String err) {
                    ToastUtil.showShort(OrganizationActivity.this, err);
                }
            });
        }

        // Requests 20 rows of the structure list for the page in pageIndex.
        HttpUtil.getStructureList(pageIndex, 20,0,"", new HttpCallBack() {
            @Override
            public void onSuccess(String val) {
                List<OrganizationInfo> pankuangInfoList = JSON.parseArray(
                        val, OrganizationInfo.class);
                Message msg = new Message();
                // Classes the reply by pageIndex as it stands when the reply arrives, not when it
                // was sent.
                if (pageIndex == 1) {
                    msg.what = MSG_INIT;
                } else {
                    msg.what = MSG_MORE;
                }
                msg.obj = pankuangInfoList;
                mHandler.handleMessage(msg);

            }

            @Override
            public void onFail(String err) {
                // Every failure is toasted and shows the full error view, whose retry button runs
                // initData again.
                ToastUtil.showShort(OrganizationActivity.this, err);
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }


    private void bindEvent() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("组织架构");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A tap on a department toggles its users. When the department is the last row, or the
        // next row is another department, its user list goes to addAllChild at position + 1. When
        // the next row is a user, deleteAllChild gets position + 1 and the user count. For
        // example, a department at 2 with 3 users adds them after it on the first tap, and the
        // next tap removes 3 rows from 3.
        adapter = new OrganizationAdapter(this, new ItemClickIndexCallback<Object>() {
            @Override
            public void onClick(View view, Object t, int position) {
                if (mData.get(position) instanceof OrganizationInfo) {
                    OrganizationInfo dept = (OrganizationInfo) mData.get(position);
                    // The last row has no next row to inspect, so it is handled first; this avoids
                    // reading past the end of mData.
                    if (position + 1 == mData.size()) {
                        adapter.addAllChild(dept.getUserList(), position + 1);
                    } else {
                        if (mData.get(position + 1) instanceof OrganizationInfo) {
                            adapter.addAllChild(dept.getUserList(), position + 1);
                        } else if (mData.get(position + 1) instanceof OrganizationInfo.UserListBean) {
                            adapter.deleteAllChild(position + 1, dept.getUserList().size());
                        }
                    }

                } else {
                    OrganizationInfo.UserListBean userListBean = (OrganizationInfo.UserListBean) mData.get(position);
                }
            }
        },"zzjg");
        // No adapter is set here; handler attaches it when the first reply arrives.
        mRecyclerView.setLayoutManager(layoutManager);
    }
}
