/*
 * Lets a user pick group members to remove and sends the removal to the server. initView wires the
 * title bar, reads the group and a JSON member list from the Intent, drops the current user from
 * that list and hands it to PersonGroupUtil to show in llPersonRoot for selection. The 删除 button
 * collects the checked persons, asks for confirmation, calls deleteGroupMembers, and on success
 * posts a refresh event and closes. userInfo, showLoading and hidLoading come from
 * BaseExtendActivity.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberRemoveActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;

    @BindView(R.id.title_name)
    TextView textTitle;

    @BindView(R.id.ll_text_right_btn)
    LinearLayout llTextRightBtn;

    @BindView(R.id.text_title_right)
    TextView textTitleRight;

    @BindView(R.id.ll_person_root)
    LinearLayout llPersonRoot;

    ChatGroupInfo groupInfo;

    List<SchoolOrganizationPersonInfo> dataList;

    Context mContext;


    @Override
    protected void initView() {
        super.initView();

        mContext = this;
        textTitle.setText("删除成员");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textTitleRight.setText("删除");
        llTextRightBtn.setVisibility(View.VISIBLE);
        llTextRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String checkMembers = PersonGroupUtil.getRemoveCheckedPersons(llPersonRoot);
                // An empty selection stops with a toast before the confirmation dialog appears.
                if(checkMembers.length() == 0){
                    ToastUtil.showShort(mContext, "请选择人员");
                    return;
                }

                TipDialogUtil.showTextDialog(mContext, "确定删除这些群员吗?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        showLoading("操作中...");

                        // checkMembers is final, so the success callback tests the same selection
                        // that was sent.
                        HttpUtil.deleteGroupMembers(groupInfo.getSid(), checkMembers, new HttpCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                hidLoading();
                                ToastUtil.showShort(mContext, "删除成功");

                                // Wrapping both strings in commas makes this a whole-id match: for
                                // a selection "12,35", user 35 gives ",35," and matches, while
                                // user 3 gives ",3," and does not. A match posts
                                // REFRESH_GROUP_DEL; otherwise REFRESH_GROUP_SET_INFO is posted,
                                // which GroupAllMemberActivity handles by reloading.
                                if(("," + checkMembers + ",").contains("," + userInfo.getSid() + ",")){
                                    //删除的是自己
                                    EventBus.getDefault().post(new EventBusData("REFRESH_GROUP_DEL", null));
                                }else {
                                    EventBus.getDefault().post(new EventBusData("REFRESH_GROUP_SET_INFO", null));
                                }

                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                hidLoading();
                                // On failure the server message is shown and the screen stays
                                // open.
                                ToastUtil.showShort(mContext, msg);
                            }
                        });
                    }

                    @Override
                    public void onCancel(View v) {

                    }
                });

            }
        });

        groupInfo = (ChatGroupInfo)getIntent().getSerializableExtra("CHAT_GROUP_EDIT_INFO");
        if(groupInfo == null){
            TipDialogUtil.showErrorTip(this, "群组信息异常");
            return;
        }

        // The list arrives as the JSON string that GroupAllMemberActivity writes under
        // CHAT_GROUP_MEMBER_LIST, already without the add and delete tiles.
        dataList = JSON.parseArray(getIntent().getStringExtra("CHAT_GROUP_MEMBER_LIST"), SchoolOrganizationPersonInfo.class);
        if(dataList == null){
            TipDialogUtil.showErrorTip(this, "成员信息异常");
            return;
        }

        //移除自己
        SchoolOrganizationPersonInfo personInfo = null;
        // Each sid is compared with the current user's sid, and a match is removed before display
        // so the user cannot select themselves; the loop breaks at the first match, so only one
        // entry is removed.
        for (SchoolOrganizationPersonInfo info: dataList){
            if(info.getSid() == Integer.valueOf(userInfo.getSid())){
                personInfo = info;
                break;
            }
        }
        if(personInfo != null){
            dataList.remove(personInfo);
        }

        PersonGroupUtil.setGroupPersonWithCheck(mContext, dataList, llPersonRoot);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member_remove;
    }

    @Override
    protected void handler(Message msg) {

    }


}
