/*
 * Lets the user pick people from the school's organisation tree, then create a group chat, add or
 * remove group members, or share an item, depending on the GROUP_MEMBER_EDIT_TYPE extra. initView
 * reads the stored user and the mode, sets up the title-bar right button for that mode, then calls
 * initData. initData fetches the organisation groups and renders them through PersonGroupUtil, and
 * initPersonData then fills each group with its people, pre-checking memberCheckedIds. Each action
 * reads the checked ids from llPersonRoot as one comma-joined string and sends one HttpUtil
 * request under the shared loading dialog. On success it posts an EventBus event or opens
 * ChatActivity, then finishes.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.base_view.BaseView;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.SchoolOrganizationInfo;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desciption : 聊天人员选择
 */
public class PersonChooseActivity extends BaseActivity implements BaseView {

    /**
     * These views are assigned by PersonChooseActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.ll_text_right_btn)
    LinearLayout llTextRightBtn;
    @BindView(R.id.text_title_right)
    TextView textRightBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_person_root)
    LinearLayout llPersonRoot;

    /**
     * Kept so the anonymous listeners and callbacks, where this is the listener, can still reach
     * the activity as a Context.
     */
    Context mContext;
    LoadingDialog mLoadingDialog;
    UserInfo currUser;
    /**
     * Holds NEW, ADD, REMOVE or SHARE, compared without regard to case; any other non-empty value
     * sets no right-button listener, but the list still loads.
     */
    String memberChooseType = "";
    /**
     * Only the ADD and REMOVE branches assign this, and those are the only branches that read its
     * sid.
     */
    ChatGroupInfo groupInfo;
    /**
     * Only the ADD branch fills this from the intent; it is passed to every group's person list so
     * those members show as already checked, and it stays empty in the other modes.
     */
    String memberCheckedIds = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_choose;
    }

    /**
     * This screen handles no messages.
     */
    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        mContext = this;
        titleText.setText("通讯录");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The current user is stored as JSON under this key; if parsing yields null, setup stops
        // below.
        String sUser = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
        currUser = JSON.parseObject(sUser, UserInfo.class);
        if (currUser == null) {
            TipDialogUtil.showErrorTip(this, "用户信息失效");
            // Each early return in initView also skips the retry setup and the initData call at
            // the end, so the person list never loads.
            return;
        }
        memberChooseType = getIntent().getStringExtra("GROUP_MEMBER_EDIT_TYPE");
        if (memberChooseType == null || memberChooseType.equalsIgnoreCase("")) {
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        if (memberChooseType.equalsIgnoreCase("NEW")) {
            textRightBtn.setText("创建");
            llTextRightBtn.setVisibility(View.VISIBLE);
            llTextRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids come back as one comma-joined string, which later steps split or pad
                    // with commas.
                    LogUtil.e("选中的群成员有:" + PersonGroupUtil.getCheckedPersons(llPersonRoot));
                    Map<String, String> map = new HashMap<>();
                    String checkedPersons = PersonGroupUtil.getCheckedPersons(llPersonRoot);
                    map.put("member", checkedPersons);
                    showLoading("创建中...");
                    // A group id of 0 is passed here, where ADD passes groupInfo's sid; no
                    // empty-selection check runs first in this mode.
                    HttpUtil.saveGroupMember(0, checkedPersons,new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            hidLoading();
                            EventBus.getDefault().post(new EventBusData("ACTION_GROUP_CHAT_DELETE", null));//信息列表删除该条聊天
                            ToastUtil.showShort(mContext, "创建群组成功");
                            // The response body is parsed as a person entry, marked with type 2
                            // and handed to ChatActivity as CHAT_PERSON; finish() then drops this
                            // picker from the back stack.
                            SchoolOrganizationPersonInfo chatInfo = JSON.parseObject(result, SchoolOrganizationPersonInfo.class);
                            chatInfo.setType(2);
                            Intent chatGroupIntent = new Intent(mContext, ChatActivity.class);
                            chatGroupIntent.putExtra("CHAT_PERSON", chatInfo);
                            startActivity(chatGroupIntent);
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            hidLoading();
                            ToastUtil.showShort(mContext, "创建群组失败");
                        }
                    });
                }
            });
        } else if (memberChooseType.equalsIgnoreCase("ADD")) {//添加群成员
            groupInfo = (ChatGroupInfo) getIntent().getSerializableExtra("CHAT_GROUP_EDIT_INFO");
            if (groupInfo == null) {
                TipDialogUtil.showErrorTip(this, "信息异常");
                return;
            }
            // A missing extra becomes an empty string, so no one is pre-checked and the value
            // passed to PersonGroupUtil is never null.
            memberCheckedIds = getIntent().getStringExtra("GROUP_MEMBER_MEMBER_IDS");
            if (memberCheckedIds == null) {
                memberCheckedIds = "";
            }
            textRightBtn.setText("添加");
            llTextRightBtn.setVisibility(View.VISIBLE);
            llTextRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String checkedPersons = PersonGroupUtil.getCheckedPersons(llPersonRoot);
                    if (checkedPersons.length() == 0) {
                        ToastUtil.showShort(mContext, "请选择人员");
                        return;
                    }
                    showLoading("操作中...");
                    HttpUtil.saveGroupMember(groupInfo.getSid(), checkedPersons, new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            hidLoading();
                            ToastUtil.showShort(mContext, "添加成功");
                            EventBus.getDefault().post(new EventBusData("REFRESH_GROUP_SET_INFO", null));//刷新群设置页面数据
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            hidLoading();
                            ToastUtil.showShort(mContext, msg);
                        }
                    });
                }
            });
        } else if (memberChooseType.equalsIgnoreCase("REMOVE")) {
            groupInfo = (ChatGroupInfo) getIntent().getSerializableExtra("CHAT_GROUP_EDIT_INFO");
            if (groupInfo == null) {
                TipDialogUtil.showErrorTip(this, "信息异常");
                return;
            }
            textRightBtn.setText("删除");
            llTextRightBtn.setVisibility(View.VISIBLE);
            llTextRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkMembers is captured by the nested dialog and HTTP callbacks, which run
                    // after this click handler has returned.
                    String checkMembers = PersonGroupUtil.getCheckedPersons(llPersonRoot);
                    if (checkMembers.length() == 0) {
                        ToastUtil.showShort(mContext, "请选择人员");
                        return;
                    }
                    // The delete request is sent only from onConfirm; cancelling does nothing and
                    // leaves the selection as it was.
                    TipDialogUtil.showTextDialog(mContext, "确定删除这些群员吗?", new OnTipDialogClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            showLoading("操作中...");
                            HttpUtil.deleteGroupMembers(groupInfo.getSid(), checkMembers, new HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    hidLoading();
                                    ToastUtil.showShort(mContext, "删除成功");
                                    // Padding both sides with commas matches whole ids only; for
                                    // checkMembers "12,34" and a user sid of 3, ",12,34," does not
                                    // contain ",3,", whereas a plain contains("3") would match.
                                    // Removing oneself posts REFRESH_GROUP_DEL; otherwise
                                    // REFRESH_GROUP_SET_INFO is posted.
                                    if (("," + checkMembers + ",").contains("," + currUser.getSid() + ",")) {
                                        EventBus.getDefault().post(new EventBusData("REFRESH_GROUP_DEL", null));//刷新群列表
                                    } else {
                                        EventBus.getDefault().post(new EventBusData("REFRESH_GROUP_SET_INFO", null));//刷新群设置页面数据
                                    }
                                    finish();
                                }

                                @Override
                                public void onFail(String msg) {
                                    hidLoading();
                                    ToastUtil.showShort(mContext, msg);
                                }
                            });
                        }

                        @Override
                        public void onCancel(View view) {
                        }
                    });
                }
            });
        } else if (memberChooseType.equalsIgnoreCase("SHARE")) {
            // The button label and visibility are set before the extras are checked, so they are
            // already shown if the check below fails.
            textRightBtn.setText("分享");
            llTextRightBtn.setVisibility(View.VISIBLE);
            String shareType = getIntent().getStringExtra("SHARE_INFO_TYPE");
            // An id of 0 counts as missing, since 0 is also the default returned when the extra is
            // absent.
            int shareInfoId = getIntent().getIntExtra("SHARE_INFO_ID", 0);
            if (shareType == null || shareInfoId == 0) {
                TipDialogUtil.showErrorTip(this, "分享信息异常");
                return;
            }
            llTextRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String checkedPersons = PersonGroupUtil.getCheckedPersons(llPersonRoot);
                    if (checkedPersons.length() == 0) {
                        ToastUtil.showShort(mContext, "请选择人员");
                        return;
                    }
                    // The split count is the number of people chosen; "1,2,3" gives 3, and
                    // anything over 50 is refused before a request is sent.
                    int len = checkedPersons.split(",").length;
                    if (len > 50) {
                        ToastUtil.showShort(mContext, "最多分享50人");
                        return;
                    }
                    showLoading("操作中...");
                    // The current user's sid goes first, alongside the chosen ids and the item's
                    // id and type from the intent.
                    HttpUtil.shareInfo(currUser.getSid(), checkedPersons, shareInfoId, shareType, new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            hidLoading();
                            ToastUtil.showShort(mContext, "分享成功");
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            hidLoading();
                            ToastUtil.showShort(mContext, msg);
                        }
                    });
                }
            });
        }

        // The retry button inside MultiStateView's error state repeats the whole load, shown under
        // the same loading dialog.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("加载中...");
                initData();
            }
        });
        showLoading("加载中...");
        initData();
    }

    /**
     * This loads the organisation list, builds one group view per entry, then fetches each group's
     * people into its view. A failure here closes the loading dialog and shows the error view.
     */
    private void initData() {
        HttpUtil.getSchoolOrganizationInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The error view is replaced by the content view before the groups are built.
                List<SchoolOrganizationInfo> list = JSON.parseArray(result, SchoolOrganizationInfo.class);
                showComp(multiStateView);
                PersonGroupUtil.setSchoolOrganizationWithOutGroup(mContext, llPersonRoot, list, new OnGroupCompleteCallback<SchoolOrganizationInfo>() {
                    @Override
                    public void onComplete(SchoolOrganizationInfo o, LinearLayout llItemGroup) {
                        // Each group view triggers its own request, so one organisation list of n
                        // groups makes n person requests that may finish in any order.
                        initPersonData(o.getType(), o.getSid(), llItemGroup);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }

    private void initPersonData(int type, int sid, LinearLayout llItemGroup) {
        // The sid is sent as a string, together with the group's type.
        HttpUtil.getSchoolOrganizationInfoPerson(type, String.valueOf(sid), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Every group's reply dismisses the one shared loading dialog, so it closes when
                // the first group's people arrive.
                hidLoading();
                List<SchoolOrganizationPersonInfo> list = JSON.parseArray(result, SchoolOrganizationPersonInfo.class);
                PersonGroupUtil.setOrganizationPersonWithCheck(mContext, list, memberCheckedIds, llItemGroup);
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                // A failure for any single group switches the whole page to the error view,
                // including groups already shown.
                showError(multiStateView);
            }
        });
    }

    /**
     * Only one dialog is ever created; later calls reuse it, change its title and show it again.
     */
    @Override
    public void showLoading(String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, text, false);
        } else {
            mLoadingDialog.setTitle(text);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        // Safe to call before any dialog exists, as initPersonData does when its loading call came
        // from another path.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

}
