/*
 * Shows every member of one chat group in a five-column grid and lets the group's creator open the
 * add or remove screens from it. initView reads the signed-in user from MMKV and the group from
 * the launching Intent, stops with an error tip if either is missing, and otherwise calls
 * initData. initData fetches the group over HTTP and passes the parsed group and member list to
 * initMemberRecycler, which builds the adapter and routes clicks on the two action tiles. A
 * REFRESH_GROUP_SET_INFO event repeats the fetch so the grid shows the change.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.base_view.BaseView;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAllMemberActivity extends BaseActivity implements BaseView {


    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;

    @BindView(R.id.title_name)
    TextView titleText;

    @BindView(R.id.member_recycler)
    RecyclerView mRecyclerView;

    GroupSetMemberAdapter adapter;

    Context mContext;

    UserInfo currUser;

    LoadingDialog mLoadingDialog;

    ChatGroupInfo setGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_all_member;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        mContext = this;

        titleText.setText("全部成员");

        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The current user is stored in MMKV as JSON under CURR_USER_INFO; its sid later decides
        // whether the add and delete tiles appear.
        currUser = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        // Both checks return before showLoading, so a failed check leaves no dialog open and sends
        // no request.
        if(currUser == null){
            TipDialogUtil.showErrorTip(this, "用户信息失效");
            return;
        }

        setGroup = (ChatGroupInfo)getIntent().getSerializableExtra("CHAT_GROUP_EDIT_INFO");
        if(setGroup == null){
            TipDialogUtil.showErrorTip(this, "群组信息异常");
            return;
        }

        showLoading("加载中...");
        initData();

    }

    /**
     * Each call sends a new request and rebuilds the grid from scratch, so it serves both the
     * first load and refreshes. The group read from the response, not the one from the Intent, is
     * passed on, so the screens opened from the tiles get current data.
     */
    private void initData(){
        HttpUtil.getGroupMemberInfo(setGroup.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                LogUtil.e( "群组信息:" + data);

                JSONObject object = JSON.parseObject(data);
                ChatGroupInfo groupInfo = JSONObject.parseObject(object.getString("group"), ChatGroupInfo.class);
                List<SchoolOrganizationPersonInfo> memberList = JSONArray.parseArray(object.getString("member"), SchoolOrganizationPersonInfo.class);

                initMemberRecycler(groupInfo, memberList);
            }

            @Override
            public void onFail(String msg) {
                // On failure the dialog closes and the server message is shown; the grid keeps
                // what it last showed, which is nothing on the first load.
                hidLoading();
                TipDialogUtil.showErrorTip(GroupAllMemberActivity.this, msg);
            }
        });
    }

    private void initMemberRecycler(final ChatGroupInfo groupInfo, final List<SchoolOrganizationPersonInfo> memberList){
        final GridLayoutManager manager = new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GroupSetMemberAdapter(mContext, new ItemClickCallback<SchoolOrganizationPersonInfo>() {
            @Override
            public void onClick(View view, SchoolOrganizationPersonInfo data) {

                // The id string is rebuilt on each click from memberList, which may already hold
                // the action tiles, so sids -1 and -2 are skipped. Each id is preceded by a comma
                // and one more comma is added at the end: sids 4 and 7 give ",4,7,", and an empty
                // list gives ",".
                StringBuilder stringBuilder = new StringBuilder();
                for(SchoolOrganizationPersonInfo info: memberList){
                    if(info.getSid() != -1 && info.getSid() != -2){
                        stringBuilder.append(",").append(info.getSid());
                    }
                }
                stringBuilder.append(",");

                // Tiles are told apart by sid: -1 opens person selection in ADD mode with the
                // existing ids, -2 opens the removal screen with the real members as JSON, and
                // taps on real members do nothing.
                if(data.getSid() == -1){
                    //添加成员
                    Intent iintent = new Intent(mContext, PersonChooseActivity.class);
                    iintent.putExtra("GROUP_MEMBER_EDIT_TYPE", "ADD");
                    iintent.putExtra("CHAT_GROUP_EDIT_INFO", groupInfo);
                    iintent.putExtra("GROUP_MEMBER_MEMBER_IDS", stringBuilder.toString());
                    startActivity(iintent);

                }else if(data.getSid() == -2){
                    //删除成员
                    List<SchoolOrganizationPersonInfo> list = new ArrayList<>();
                    for (SchoolOrganizationPersonInfo info: memberList){
                        if(info.getSid() != -1 && info.getSid() != -2){
                            list.add(info);
                        }
                    }
                    Intent iintent = new Intent(mContext, GroupMemberRemoveActivity.class);
                    iintent.putExtra("CHAT_GROUP_EDIT_INFO", groupInfo);
                    iintent.putExtra("CHAT_GROUP_MEMBER_LIST", JSON.toJSONString(list));
                    startActivity(iintent);

                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        //添加添加和删除按钮
        if(groupInfo.getCreate_uid() == Integer.valueOf(currUser.getSid())){

            //添加
            memberList.add(new SchoolOrganizationPersonInfo(2, -1, "添加", 0, ""));
            //删除
            memberList.add(new SchoolOrganizationPersonInfo(2, -2, "删除", 0, ""));
        }

        // The tiles are appended just above only when the group's create_uid equals the current
        // user's sid, so they sit after the real members; this same list object is what the click
        // handler later scans.
        adapter.setDataList(memberList);

    }

    /**
     * Any EventBus event arrives here on the main thread; only an EventBusData whose action equals
     * REFRESH_GROUP_SET_INFO, ignoring case, triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if(event instanceof EventBusData){
            EventBusData data = (EventBusData)event;
            if(data.getAction().equalsIgnoreCase("REFRESH_GROUP_SET_INFO")){
                initData();
            }
        }
    }


    /**
     * One LoadingDialog is created on first use and reused, with its title replaced before each
     * later show.
     */
    @Override
    public void showLoading(String text) {
        if(mLoadingDialog == null){
            mLoadingDialog = new LoadingDialog(this, text, false);
        }else{
            mLoadingDialog.setTitle(text);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }
}
