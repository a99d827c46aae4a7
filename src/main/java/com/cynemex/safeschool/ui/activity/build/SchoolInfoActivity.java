/*
 * Shows the basic facts of the user's school: requests its detail by school sid, parses the reply
 * into SchoolDetailInfo and writes the school's counts, areas, code, type, address and two leaders
 * into text views. The multi-state view shows loading when each request starts, the content on
 * success, and on failure the error view, whose retry button reruns the same request.
 */
package com.cynemex.safeschool.ui.activity.build;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.SchoolBaseInfo;
import com.cynemex.safeschool.entity.SchoolDetailInfo;
import com.cynemex.safeschool.entity.SchoolMemberInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.kennyc.view.MultiStateView;

import java.util.List;

/**
 * @Description 教育局建设-》基本情况
 */
public class SchoolInfoActivity extends BaseExtendActivity {

    /**
     * Holds this activity so the dialog builder in showCallDialog has a context.
     */
    Context mContext;


    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.text_school_name)
    TextView textSchName;
    @BindView(R.id.text_sch_stu_total)
    TextView textSchStuTotal;
    @BindView(R.id.text_sch_tea_total)
    TextView textSchTeaTotal;
    @BindView(R.id.text_off_tea_total)
    TextView textOffTeaTotal;

    @BindView(R.id.text_sch_zd_area)
    TextView textSchZdArea;
    @BindView(R.id.text_sch_jz_area)
    TextView textSchJzArea;

    @BindView(R.id.text_sch_monitor_count)
    TextView textMonitorCount;

    @BindView(R.id.text_school_code)
    TextView textSchCode;
    @BindView(R.id.text_school_type)
    TextView textSchType;
    @BindView(R.id.text_school_address)
    TextView textSchAddress;
    @BindView(R.id.text_school_master)
    TextView textSchMaster;
    @BindView(R.id.text_school_manager)
    TextView textSchManager;


    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleText.setText("基本情况");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The error view's retry button is wired once here; each press calls initSchData, which
        // itself switches back to the loading state.
        View reError = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        reError.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSchData();
            }
        });
        initSchData();
    }




    private void initSchData() {
        // Set on every attempt, retries included, so the error view does not stay up while a retry
        // is pending.
        showLoding(multiStateView);
        HttpUtil.getSchoolDetail(String.valueOf(userInfo.getSchool_sid()), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                //解析学校详细信息

                SchoolDetailInfo info = JSON.parseObject(data,
                        SchoolDetailInfo.class);
                // The fields are filled before showComp so the content view never appears with
                // empty text.
                setSchData(info);
                showComp(multiStateView);
            }

            @Override
            public void onFail(String message) {

                showError(multiStateView);
            }
        });
    }

    private void setSchData(SchoolDetailInfo info) {
        SchoolBaseInfo schoolBaseInfo= info.getSchool_info();

        textSchName.setText(schoolBaseInfo.getName());
        // If these getters return int, passing them directly would pick TextView's resource-id
        // overload of setText; String.valueOf makes the number itself appear.
        textSchStuTotal.setText(String.valueOf(schoolBaseInfo.getStudent()));
        textSchTeaTotal.setText(String.valueOf(schoolBaseInfo.getTeacher_total()));
        textOffTeaTotal.setText(String.valueOf(schoolBaseInfo.getTeacher_retire()));
        textSchZdArea.setText(String.valueOf(schoolBaseInfo.getArea_land()));
        textSchJzArea.setText(String.valueOf(schoolBaseInfo.getArea_build()));
        textMonitorCount.setText(String.valueOf(schoolBaseInfo.getMonitor_num()));

        textSchCode.setText(schoolBaseInfo.getCode());
        textSchType.setText(schoolBaseInfo.getSchool_type());
        textSchAddress.setText(schoolBaseInfo.getAddress());

        // The leaders list is read by position: index 1 fills the master line and index 2 the
        // manager line, so it needs at least three entries or get throws
        // IndexOutOfBoundsException; index 0 is not shown.
        List<SchoolMemberInfo> managememt=  schoolBaseInfo.getLeaders();
        SchoolMemberInfo master =  managememt.get(1);
        SchoolMemberInfo manager =  managememt.get(2);

        // An empty real name leaves the line blank instead of showing bare brackets; otherwise the
        // line reads name（mobile）, so a leader with mobile 123 shows their name followed by （123）.
        if(master.getReal_name().equalsIgnoreCase("")){
            textSchMaster.setText("");
        }else{
            textSchMaster.setText(master.getReal_name()+"（"+master.getMobile()+"）");
        }


        if(manager.getReal_name().equalsIgnoreCase("")){
            textSchManager.setText("");
        }else{
            textSchManager.setText(manager.getReal_name()+"（"+manager.getMobile()+"）");
        }


    }
    /**
     * Asks for confirmation before dialling; because cancelable is false, the dialog closes only
     * through its two buttons, not by back press or outside taps.
     */
    private void showCallDialog(final String callNum) {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .cancelable(false)
                .content("呼叫: " + callNum)
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + callNum);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).show();
    }
    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_info;
    }
}
