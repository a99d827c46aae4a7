/*
 * Shows the school's safety management groups. It requests the school detail for the user's school
 * sid, switches the MultiStateView between loading, error and content, and on success builds one
 * collapsible card per group into llSafeGroup. Each card lists the group's leaders with their
 * roles, then its members; tapping a phone number asks for confirmation and then opens the dialer.
 * The error view's retry button repeats the same request.
 */
package com.cynemex.safeschool.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.SafeMemberInfo;
import com.cynemex.safeschool.entity.SchSafeGroupInfo;
import com.cynemex.safeschool.entity.SchoolDetailInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

import java.util.List;

public class SafetyManagementAgencyActivity extends BaseExtendActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_safe_grouop)
    LinearLayout llSafeGroup;
    /**
     * The activity context is kept for the call confirmation dialog.
     */
    Context mContext;

    @Override
    protected void initView() {
        super.initView();
        mContext=this;
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("安全管理机构");
        // Retry is wired into the error state's view, which is the state a failed request switches
        // to.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSchData();
            }
        });
        initSchData();
    }

    private void initSchData(){
        showLoding(multiStateView);
        HttpUtil.getSchoolDetail(String.valueOf(userInfo.getSchool_sid()), new HttpCallBack() {
            @Override
            public void onSuccess(String message) {
                // The response is parsed and rendered before the content state is shown, so the
                // page appears already filled.
                SchoolDetailInfo detailInfo = JSON.parseObject(message, SchoolDetailInfo.class);
                setSchData(detailInfo);
                showComp(multiStateView);
            }
            @Override
            public void onFail(String message) {
                showError(multiStateView);
            }
        });
    }

    //设置学校数据
    private void setSchData(SchoolDetailInfo info){
        List<SchSafeGroupInfo> groups = info.getGroups();
        // Each group's view is inflated without a parent and appended to llSafeGroup; nothing is
        // removed from it first.
        for(SchSafeGroupInfo groupInfo : groups){
            View view= LayoutInflater.from(this).inflate(R.layout.item_safe_group,null);
            TextView txtName=view.findViewById(R.id.text_group_name);
            TextView txtLeader=view.findViewById(R.id.text_group_leader);
            TextView txtMobile=view.findViewById(R.id.text_group_leader_mobile);
            final LinearLayout llItemGroup=view.findViewById(R.id.ll_group_member);
            LinearLayout layout=view.findViewById(R.id.ll_item_group);
            ImageView imageArrow = view.findViewById(R.id.img_item_group);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isShown is true only when the member list and all its ancestors are visible.
                    // A visible list collapses with the left rotation on the arrow, and a hidden
                    // one expands with the right rotation; setFillAfter keeps the arrow in its
                    // rotated position after the animation ends.
                    if (llItemGroup.isShown()) {
                        Animation rightToLeft = AnimationUtils.loadAnimation(SafetyManagementAgencyActivity.this, R.anim.arrow_rotate_left);
                        rightToLeft.setInterpolator(new LinearInterpolator());
                        rightToLeft.setFillAfter(true);
                        imageArrow.startAnimation(rightToLeft);
                        llItemGroup.setVisibility(View.GONE);
                    } else {
                        llItemGroup.setVisibility(View.VISIBLE);
                        Animation rightToLeftIn = AnimationUtils.loadAnimation(SafetyManagementAgencyActivity.this, R.anim.arrow_rotate_right);
                        rightToLeftIn.setInterpolator(new LinearInterpolator());
                        rightToLeftIn.setFillAfter(true);
                        imageArrow.startAnimation(rightToLeftIn);
                    }
                }

            });
            txtName.setText(groupInfo.getGroup_name());
            List<SafeMemberInfo> leaders = groupInfo.getLeaders();
            // A group without leaders gets no leader header; its members are still listed and its
            // view is added to the page.
            // The header shows only the first leader.
            if(leaders.size()>0){
                txtLeader.setText(leaders.get(0).getReal_name());
                txtMobile.setText(leaders.get(0).getMobile());
            }
            // Every leader also gets a row in the member list, labelled by member_type: 1 shows 组长
            // (leader), and any other value shows 副组长 (deputy).
            for(SafeMemberInfo leader: leaders){//安全组领导
                View itemView= LayoutInflater.from(this).inflate(R.layout.item_group_member,null);
                TextView tvName=itemView.findViewById(R.id.text_member_name);
                TextView tvFlag=itemView.findViewById(R.id.text_member_job);
                TextView tvMobile=itemView.findViewById(R.id.text_member_mobile);
                tvName.setText(leader.getReal_name());
                if(leader.getMember_type()==1){
                    tvFlag.setText("组长");
                }else{
                    tvFlag.setText("副组长");
                }
                tvMobile.setText(leader.getMobile());
                tvMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is read from the row's text at click time and passed to the
                        // confirm dialog.
                        String mobile = tvMobile.getText().toString();
                        showCallDialog(mobile);
                    }
                });
                llItemGroup.addView(itemView);
            }
            List<SafeMemberInfo> members = groupInfo.getMembers();
            for(SafeMemberInfo member: members){
                View itemView= LayoutInflater.from(this).inflate(R.layout.item_group_member,null);
                TextView tvName=itemView.findViewById(R.id.text_member_name);
                TextView tvFlag=itemView.findViewById(R.id.text_member_job);
                TextView tvMobile=itemView.findViewById(R.id.text_member_mobile);
                tvName.setText(member.getReal_name());
                // Ordinary members are always labelled 组员 (member) and are listed after all
                // leaders.
                tvFlag.setText("组员");
                tvMobile.setText(member.getMobile());
                tvMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mobile = tvMobile.getText().toString();
                        showCallDialog(mobile);
                    }
                });
                llItemGroup.addView(itemView);
            }
            // Lists start collapsed, so the first tap on a card header expands it.
            llItemGroup.setVisibility(View.GONE);
            llSafeGroup.addView(view);
        }
    }

    /**
     * Cancel only closes the dialog; confirm closes it and starts ACTION_DIAL, which opens the
     * dialer with the number filled in but does not place the call.
     */
    private void showCallDialog(String mobile){
        TipDialogUtil.showTextDialog(mContext, "提示", "呼叫: "+mobile, "呼叫", "", new OnTipDialogClickListener() {
            @Override
            public void onCancel(View v) {
                TipDialogUtil.dismiss();
            }

            @Override
            public void onConfirm(View v) {
                TipDialogUtil.dismiss();
                Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(dialIntent);
            }
        });
    }
    @Override
    public void showLoading(String title) {
        // One LoadingDialog is created lazily and reused, and later calls only change its title
        // before showing it again.
        if (mLoadingDialog == null) {
            mLoadingDialog=new LoadingDialog(this,title,false);
        } else {
            mLoadingDialog.setTitle(title);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        // Hiding before any showLoading call does nothing.
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_group;
    }
}
