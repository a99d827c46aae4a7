/*
 * Shows a chat group's settings: the member grid and count, the name, the notice, and either a
 * dissolve action for the creator or a quit action for everyone else. initView reads the current
 * user from MMKV and the group from the launching intent. initData then fetches the group and its
 * members, and setGroupInfo fills the views, builds the grid and wires each click. Edits made in
 * other screens come back as EventBus events that patch the text or trigger a full reload, while
 * dissolving or quitting posts a delete event and closes the screen.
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
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 群相关设置(群成员展示\群名修改、群通知修改、退出群聊或群主解散群聊)
public class GroupSettingActivity extends BaseActivity implements BaseView {

    /**
     * Assigned by GroupSettingActivity_ViewBinding, which throws if any of these ids is missing
     * from the layout.
     */
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.member_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_group_count)
    TextView textGroupCount;
    @BindView(R.id.ll_show_all)
    LinearLayout llShowAllMember;
    @BindView(R.id.text_group_name)
    TextView textGroupName;
    @BindView(R.id.text_group_no_notice)
    TextView textGroupNoNotice;
    @BindView(R.id.text_group_notice)
    TextView textGroupNotice;
    @BindView(R.id.text_group_over)
    TextView textGroupOver;
    @BindView(R.id.text_quit_group)
    TextView textQuitGroup;

    GroupSetMemberAdapter adapter;

    UserInfo currUser;

    Context mContext;

    /**
     * The group passed in under "CHAT_GROUP_SET"; its sid keys every server call here, and it is
     * handed back to ChatActivity when leaving through the title bar.
     */
    SchoolOrganizationPersonInfo setGroup;

    /**
     * Created lazily by showLoading and reused for each later loading message.
     */
    LoadingDialog mLoadingDialog;
    @Override
    protected void initView() {
        mContext = this;

        titleText.setText("群设置");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ChatActivity.class);
                intent.putExtra("CHAT_PERSON",setGroup);
                mContext.startActivity(intent);
                finish();
            }
        });

        // The current user is stored as JSON under "CURR_USER_INFO". If it or the group extra is
        // missing, an error tip is shown and nothing loads, which leaves the back button as the
        // only wired control.
        currUser = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO",""), UserInfo.class);
        if(currUser == null){
            TipDialogUtil.showErrorTip(this,"用户信息失效");
            return;
        }

        setGroup = (SchoolOrganizationPersonInfo) getIntent().getSerializableExtra("CHAT_GROUP_SET");
        if(setGroup == null){
            TipDialogUtil.showErrorTip(this,"群组信息异常");
            return;
        }

        // Stays up until initData's callback hides it, on success or on failure.
        showLoading("加载中...");

        initData();
    }

    /**
     * Called from initView and again on a "REFRESH_GROUP_SET_INFO" event; each run rebuilds the
     * whole screen from the server response.
     */
    private void initData() {

        HttpUtil.getGroupMemberInfo(setGroup.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                hidLoading();

                LogUtil.e("群组信息:"+result);
                // The response is expected to hold a "group" object and a "member" array;
                // setGroupInfo receives both.
                JSONObject root = JSON.parseObject(result);

                ChatGroupInfo groupInfo = JSONObject.parseObject(root.getString("group"),ChatGroupInfo.class);
                List<SchoolOrganizationPersonInfo> memberList = JSONArray.parseArray(root.getString("member"),SchoolOrganizationPersonInfo.class);

                setGroupInfo(groupInfo,memberList);
            }

            @Override
            public void onFail(String error) {

                hidLoading();

                TipDialogUtil.showErrorTip(GroupSettingActivity.this,error);
            }
        });
    }

    /**
     * Fills the views and re-registers each click listener. The listeners capture this groupInfo
     * and memberList, so they act on the data of the latest load.
     */
    private void setGroupInfo(ChatGroupInfo groupInfo,List<SchoolOrganizationPersonInfo> memberList) {

        //展示群成员
        initMemberRecycler(groupInfo,memberList);

        textGroupCount.setText("群成员("+memberList.size()+")");

        textGroupName.setText(groupInfo.getName());

        // The server sends the literal "未设置" when no notice exists. In that case a placeholder is
        // shown and the tappable label reads "未设置"; otherwise that label is emptied and the notice
        // text is shown.
        if(groupInfo.getNotices().equalsIgnoreCase("未设置")){
            textGroupNotice.setText("暂无公告");
            textGroupNoNotice.setText("未设置");
        }else{
            textGroupNoNotice.setText("");
            textGroupNotice.setText(groupInfo.getNotices());
        }
        //判断是否是当前用户创建的群 普通群成员只能退出群聊
        if(currUser.getSid().equalsIgnoreCase(groupInfo.getCreate_uid()+"")){
            //展示群主专用功能
            textGroupOver.setVisibility(View.VISIBLE);
            textQuitGroup.setVisibility(View.GONE);
        }else{
            textGroupOver.setVisibility(View.GONE);
            textQuitGroup.setVisibility(View.VISIBLE);
        }

        //查看所有群成员
        llShowAllMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,GroupAllMemberActivity.class);
                intent.putExtra("CHAT_GROUP_EDIT_INFO",groupInfo);
                startActivity(intent);
            }
        });

        //修改群名称
        textGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,GroupChatEditActivity.class);
                // Type 1 asks the edit screen to change the name; the notice listener below sends
                // type 2.
                intent.putExtra("CHAT_GROUP_EDIT_TYPE",1);
                intent.putExtra("CHAT_GROUP_EDIT_INFO",groupInfo);
                startActivity(intent);
            }
        });

        //编辑群公告
        textGroupNoNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,GroupChatEditActivity.class);
                intent.putExtra("CHAT_GROUP_EDIT_TYPE",2);
                intent.putExtra("CHAT_GROUP_EDIT_INFO",groupInfo);
                startActivity(intent);
            }
        });

        //群主解散群聊
        textGroupOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipDialogUtil.showTextDialog(mContext, "提示", "确定要解散群聊吗?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {

                        // The confirm dialog is dismissed before the loading dialog opens, so the
                        // two are not shown together.
                        TipDialogUtil.dismiss();

                        showLoading("操作中...");

                        HttpUtil.deleteGroup(setGroup.getSid(), new HttpCallBack() {
                            @Override
                            public void onSuccess(String result) {

                                hidLoading();

                                // Dissolving and quitting post the same "ACTION_GROUP_CHAT_DELETE"
                                // event with no data, so subscribers cannot tell the two apart.
                                EventBus.getDefault().post(new EventBusData("ACTION_GROUP_CHAT_DELETE",null));
                                finish();
                            }

                            @Override
                            public void onFail(String error) {

                                hidLoading();

                                ToastUtil.showShort(mContext,"操作失败!");
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                        TipDialogUtil.dismiss();
                    }
                });
            }
        });

        //退出群聊
        textQuitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipDialogUtil.showTextDialog(mContext, "提示", "确定要退出群聊吗?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {

                        TipDialogUtil.dismiss();

                        showLoading("操作中...");

                        // Quitting is done as removing the current user's sid from the group's
                        // members.
                        HttpUtil.deleteGroupMembers(setGroup.getSid(), currUser.getSid(), new HttpCallBack() {
                            @Override
                            public void onSuccess(String result) {

                                hidLoading();

                                EventBus.getDefault().post(new EventBusData("ACTION_GROUP_CHAT_DELETE",null));
                                finish();
                            }

                            @Override
                            public void onFail(String error) {

                                hidLoading();

                                ToastUtil.showShort(mContext,"操作失败!");
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                        TipDialogUtil.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Lays members out five per row and caps the visible entries at 15, which is three full rows.
     * The creator sees up to 13 members plus the add and delete tiles, and others see up to 15
     * members. With 20 members, the creator sees members 1–13 and then the two tiles, while anyone
     * else sees members 1–15.
     */
    private void initMemberRecycler(final ChatGroupInfo groupInfo,final List<SchoolOrganizationPersonInfo> memberList) {

        GridLayoutManager manager = new GridLayoutManager(mContext,5,RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);

        adapter = new GroupSetMemberAdapter(mContext, new ItemClickCallback<SchoolOrganizationPersonInfo>() {
            @Override
            public void onClick(View view, SchoolOrganizationPersonInfo o) {

                // Built from the full member list, not the truncated grid, and rebuilt on every
                // tap. Each id ends up wrapped in commas; for example, sids 3 and 7 give ",3,7,",
                // so a search for ",7," matches 7 but not 17.
                StringBuilder memberIds = new StringBuilder();
                for (SchoolOrganizationPersonInfo personInfo : memberList){
                    memberIds.append(",").append(personInfo.getSid());
                }
                //用于查重
                memberIds.append(",");

                // Member tiles have no listener in the adapter, so only sid -1 and -2 reach this
                // callback.
                if(o.getSid() == -1){
                    //添加
                    Intent intent = new Intent(mContext,PersonChooseActivity.class);
                    intent.putExtra("GROUP_MEMBER_EDIT_TYPE","ADD");
                    intent.putExtra("CHAT_GROUP_EDIT_INFO",groupInfo);
                    intent.putExtra("GROUP_MEMBER_MEMBER_IDS",memberIds.toString());
                    startActivity(intent);
                }else if(o.getSid() == -2){
                    //删除
                    Intent intent = new Intent(mContext,GroupMemberRemoveActivity.class);
                    intent.putExtra("CHAT_GROUP_EDIT_INFO",groupInfo);
                    // The whole member list travels to the removal screen as one JSON string.
                    intent.putExtra("CHAT_GROUP_MEMBER_LIST", JSON.toJSONString(memberList));
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.setAdapter(adapter);

        List<SchoolOrganizationPersonInfo> dataList = new ArrayList<>();

        // Repeats the creator test from setGroupInfo, but here the user's sid is parsed to an
        // integer; a non-numeric sid makes Integer.valueOf throw NumberFormatException.
        if(groupInfo.getCreate_uid() == Integer.valueOf(currUser.getSid())){

            //群主最多展示13人
            if(memberList.size() > 13){
                for(int i = 0;i<13;i++){
                    dataList.add(memberList.get(i));
                }
            }else{
                dataList.addAll(memberList);
            }

            //群主的添加、删除操作按钮
            dataList.add(new SchoolOrganizationPersonInfo(2,-1,"添加",0,""));
            dataList.add(new SchoolOrganizationPersonInfo(2,-2,"删除",0,""));
        }else{
            //群成员查看
            if(memberList.size() > 15){
                for(int i = 0;i<15;i++){
                    dataList.add(memberList.get(i));
                }
            }else{
                dataList.addAll(memberList);
            }
        }

        adapter.setDataList(dataList);
    }

    /**
     * Handles edits reported from other screens. Name and notice changes only update the text
     * views, so the groupInfo captured by the click listeners keeps its earlier values until a
     * "REFRESH_GROUP_SET_INFO" reload, and "REFRESH_GROUP_DEL" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {
        if (o instanceof EventBusData) {

            EventBusData eventBusData = (EventBusData) o;
            if(eventBusData.getAction().equalsIgnoreCase("REFRESH_GROUP_NAME")){

                // The event data must be a String; any other type fails the cast.
                String groupName = (String) eventBusData.getData();

                textGroupName.setText(groupName);
            }else if(eventBusData.getAction().equalsIgnoreCase("REFRESH_GROUP_NOTICE")){

                String groupNotice = (String) eventBusData.getData();

                textGroupNoNotice.setText("");
                textGroupNotice.setText(groupNotice);
                textGroupNotice.setVisibility(View.VISIBLE);
            }else if(eventBusData.getAction().equalsIgnoreCase("REFRESH_GROUP_SET_INFO")){
                //重新加载群组信息
                initData();
            }else if(eventBusData.getAction().equalsIgnoreCase("REFRESH_GROUP_DEL")){
                //群聊已经被删除 退出
                finish();
            }
        }
    }

    @Override
    protected void handler(Message msg) { }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    /**
     * The first call creates the dialog with its text. Later calls, such as the one for dissolving
     * or quitting, only retitle and reshow the same dialog.
     */
    @Override
    public void showLoading(String loadingText) {

        if(mLoadingDialog == null){
            mLoadingDialog = new LoadingDialog(this,loadingText,false);
        }else{
            mLoadingDialog.setTitle(loadingText);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        // Does nothing if showLoading never ran.
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }
}
