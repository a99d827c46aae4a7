/*
 * Shows one record passed in the launching intent as a labelled detail screen, reusing one fixed
 * layout of label/value rows for several record kinds. initView stores the context, reads the
 * "scoreType" and "details" extras, then calls bindEvent, which switches on scoreType. Seven of
 * the eleven cases parse the details JSON with fastjson into an entity and copy its getters into
 * the rows. Three fill the rows with fixed text and attach buttons that only show toasts or a
 * text-input dialog. Each case relabels the generic rows (tvName, tvType, tvNum and so on) for its
 * own fields and hides the rows and dividers it does not use, so which view holds which field
 * depends on the case.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.ArchivesInfo;
import com.cynemex.safeschool.entity.CheckTheNameInfo;
import com.cynemex.safeschool.entity.FireFileTypeInfo;
import com.cynemex.safeschool.entity.SecurityMeetingInfo;
import com.cynemex.safeschool.entity.WorkAndRestInfo;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class FileDetailsActivity extends BaseExtendActivity {

    /**
     * Record kind code from the "scoreType" extra; it selects the case in bindEvent. It must be
     * non-null, because a switch on a null String throws NullPointerException. An unrecognised
     * code matches no case and leaves the layout as inflated, apart from the back button.
     */
    String scoreType;
    /**
     * Raw JSON of the record from the "details" extra. The applicable case parses it into
     * ArchivesInfo, CheckTheNameInfo, SecurityMeetingInfo or WorkAndRestInfo.
     */
    private String detailsJson;
    /**
     * Set only by the XC, QX, XF and AB cases, which all parse into ArchivesInfo but read
     * different getters; in every other case it stays null.
     */
    private ArchivesInfo archivesInfo;
    /**
     * Rows are built from an ll_* container, a label TextView such as tv_name and a value TextView
     * such as tv_name_detail, with line* views as dividers. A case drops a row by hiding its
     * container, usually together with some dividers.
     */
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.ll_personInCharge)
    LinearLayout llPersonInCharge;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.line7)
    View line7;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.line8)
    View line8;
    @BindView(R.id.ll_expire)
    LinearLayout llExpire;
    @BindView(R.id.line9)
    View line9;
    @BindView(R.id.ll_opinion)
    LinearLayout llOpinion;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_detail)
    TextView tvNameDetail;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_detail)
    TextView tvTypeDetail;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_detail)
    TextView tvNumDetail;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.tv_driver_phone_num)
    TextView tvDriverPhoneNum;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_contact_num)
    TextView tvContactNum;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.tv_opinion_con)
    TextView tvOpinionCon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_con)
    TextView tvTimeCon;
    /**
     * Agree/refuse button bar, made visible only by the fkxx and qjsp cases, which also attach
     * listeners to both buttons.
     */
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.text_btn_agree)
    TextView btnAgree;
    @BindView(R.id.text_btn_refuse)
    TextView btnRefuse;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    /**
     * Right-hand title action; only the fkxx case shows it, relabels it and gives it a listener.
     */
    @BindView(R.id.text_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_text_right_btn)
    LinearLayout llTextRight;
    /**
     * Problem row, made visible only in the JCMC case, where it holds one line per question.
     */
    @BindView(R.id.ll_problem_item)
    LinearLayout llProblemItem;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    /**
     * Extra row reused for different purposes: the meeting participants in HYMC, and a second
     * labelled value (label in tvPart, value in textMeetingNames) in fkxx, xsqj and qjsp.
     */
    @BindView(R.id.ll_participants)
    LinearLayout llParticipants;
    @BindView(R.id.tv_participants)
    TextView textMeetingNames;
    /**
     * Set to this activity in initView; the fkxx delete listener passes it to ToastUtil.
     */
    Context mContext;
    @BindView(R.id.tv_part)
    TextView tvPart;
    /**
     * Status row, made visible only by the two leave cases, xsqj and qjsp.
     */
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status_con)
    TextView tvStatusCon;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Calls super first, then reads both extras before bindEvent, because bindEvent switches on
     * scoreType and parses detailsJson. Reading them afterwards would make the switch run on a
     * null field.
     */
    @Override
    protected void initView() {
        super.initView();
        mContext=this;
        scoreType = getIntent().getStringExtra("scoreType");
        detailsJson = getIntent().getStringExtra("details");
        bindEvent();
    }

    /**
     * One layout holds every row that any case can show; the cases only change text and visibility
     * and never swap layouts.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_details;
    }

    /**
     * Runs once from initView. It wires the back button, then fills and shapes the rows for the
     * current scoreType. A view a case does not touch keeps whatever the layout defines.
     */
    private void
    bindEvent() {
        // Wired before the switch so the back button works for every scoreType, including fkyy and
        // unknown codes.
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A String switch compares with equals, so case matters: "XC" matches, but "xc" matches
        // nothing.
        switch (scoreType) {
            case "XC":
                // Vehicle case: plate number, seat limit, person in charge and driver, each with a
                // phone. The type row always shows the fixed label 客车 instead of a value from the
                // record.
                archivesInfo = JSON.parseObject(detailsJson, ArchivesInfo.class);
                titleText.setText("校车档案");
                tvName.setText("车牌号码:");
                tvNameDetail.setText(archivesInfo.getCar_number());
                tvType.setText("车型:");
                tvTypeDetail.setText("客车");
                tvNum.setText("核载人数:");
                // String.valueOf turns the count into text; a bare int passed to setText would be
                // read as a resource id.
                tvNumDetail.setText(String.valueOf(archivesInfo.getLimit_count()));
                tvPerson.setText("负责人:");
                tvPersonName.setText(archivesInfo.getChargename());
                tvPhone.setText("电话:");
                tvPhoneNum.setText(archivesInfo.getChargetelphone());
                tvDriver.setText("驾驶员:");
                tvDriverName.setText(archivesInfo.getJiashiyuanname());
                tvDriverPhone.setText("电话:");
                tvDriverPhoneNum.setText(archivesInfo.getJiashiyuantelphone());
                // Location, contact and expiry rows have no data for this kind, so they are hidden
                // along with three dividers.
                llLocation.setVisibility(View.GONE);
                llContact.setVisibility(View.GONE);
                llExpire.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                line6.setVisibility(View.GONE);
                break;
            case "QX":
                // Equipment case. The tvNum row is reused for the person in charge, and the
                // contact and expire rows hold the contact info and expiry date. The driver and
                // person rows that XC uses are hidden.
                archivesInfo = JSON.parseObject(detailsJson, ArchivesInfo.class);
                titleText.setText("器械档案");
                tvName.setText("器械名称:");
                tvNameDetail.setText(archivesInfo.getApparatusname());
                tvType.setText("数量:");
                tvTypeDetail.setText(archivesInfo.getNumber());
                tvLocation.setText("存放地点:");
                tvLocationDetail.setText(archivesInfo.getStoragelocation());
                tvNum.setText("负责人:");
                tvNumDetail.setText(archivesInfo.getChargeusers());
                tvContact.setText("联系方式:");
                tvContactNum.setText(archivesInfo.getChargeusercontactinfo());
                tvExpire.setText("过期时间:");
                tvExpireDate.setText(archivesInfo.getExpiration_date());
                llDriver.setVisibility(View.GONE);
                llPersonInCharge.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                break;
            case "XF":
                archivesInfo = JSON.parseObject(detailsJson, ArchivesInfo.class);
                // Fire facility type titles come from MMKV under "fire_facilities". With nothing
                // stored, the default "" is parsed, and the null check below covers a parse that
                // yields no list.
                List<FireFileTypeInfo> fireTypeList = JSON.parseArray(MMKV.defaultMMKV().getString("fire_facilities", ""), FireFileTypeInfo.class);
                titleText.setText("消防档案");
                tvName.setText("名称:");
                tvNameDetail.setText(archivesInfo.getName());
                tvType.setText("类型:");
                // If the list is missing or no sid equals the record's type, tvTypeDetail keeps
                // its layout text. The loop has no break, so the last match wins: two entries with
                // sid 3 leave the second title when the type is 3.
                if (fireTypeList != null) {
                    for (FireFileTypeInfo fireFileTypeInfo : fireTypeList) {
                        if (fireFileTypeInfo.getSid() == archivesInfo.getType()) {
                            tvTypeDetail.setText(fireFileTypeInfo.getTitle());
                        }
                    }
                }
                tvNum.setText("编号:");
                tvNumDetail.setText(archivesInfo.getNumber());
                tvLocation.setText("型号:");
                tvLocationDetail.setText(archivesInfo.getModel_name());
                tvContact.setText("位置:");
                tvContactNum.setText(archivesInfo.getLocation_address());
                tvExpire.setText("状态:");
                // State code to label: 0 gives 正常, 1 gives 损坏 and 2 gives 超期. Any other value, for
                // example 5, falls through the nested ternaries to 其他.
                tvExpireDate.setText(archivesInfo.getState() == 0 ? "正常" : (archivesInfo.getState() == 1 ? "损坏" : (archivesInfo.getState() == 2 ? "超期" : "其他")));
                llDriver.setVisibility(View.GONE);
                llPersonInCharge.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                break;
            case "AB":
                // Security staff case: name and contact in the first two rows, the organisation in
                // tvNum, and the person in charge with contact in the contact and expire rows.
                archivesInfo = JSON.parseObject(detailsJson, ArchivesInfo.class);
                titleText.setText("安保档案");
                tvName.setText("姓名: ");
                tvNameDetail.setText(archivesInfo.getSecurityusername());
                tvType.setText("联系方式:");
                tvTypeDetail.setText(archivesInfo.getSecurityusercontactinfo());
                tvNum.setText("所属机构:");
                // organtype 1 shows 外聘人员; every other value, for example 0 or 2, shows 校内人员.
                if (archivesInfo.getOrgantype()==1){
                    tvNumDetail.setText("外聘人员");
                }else{
                    tvNumDetail.setText("校内人员");
                }
                tvContact.setText("负责人: ");
                tvContactNum.setText(archivesInfo.getChargeusers());
                tvExpire.setText("联系方式: ");
                tvExpireDate.setText(archivesInfo.getChargeusercontactinfo());
                llDriver.setVisibility(View.GONE);
                llPersonInCharge.setVisibility(View.GONE);
                llLocation.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                break;
            case "JCMC":
                // Reads the "details" extra again instead of using detailsJson, which holds the
                // same string, so the parse is the same. The title comes from a separate "name"
                // extra, not from the record.
                CheckTheNameInfo checkTheNameInfo = JSON.parseObject(getIntent().getStringExtra("details"), CheckTheNameInfo.class);
                titleText.setText(getIntent().getStringExtra("name"));
                tvName.setText("检查分类:");
                tvNameDetail.setText(checkTheNameInfo.getCheckclassifyname());
                tvType.setText("检查内容:");
                tvTypeDetail.setText(checkTheNameInfo.getCheckcontent());
                tvNum.setText("检查标准:");
                tvNumDetail.setText(checkTheNameInfo.getCheckstandard());
                // Joins every question with a trailing newline: questions A and B give "A\nB\n".
                // An empty list leaves the problem row blank, and getCcdq must not return null, or
                // the for-each throws.
                String problem = "";
                for (CheckTheNameInfo.CcdqBean ccdqBean : checkTheNameInfo.getCcdq()) {
                    problem += ccdqBean.getCheckcontentdetaiquestion() + "\n";
                }
                tvProblem.setText(problem);
                // Only the first three rows stay visible; the problem row is shown to hold the
                // joined text.
                llPersonInCharge.setVisibility(View.GONE);
                llDriver.setVisibility(View.GONE);
                llLocation.setVisibility(View.GONE);
                llContact.setVisibility(View.GONE);
                llExpire.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                llProblemItem.setVisibility(View.VISIBLE);
                break;
            case "HYMC":
                // JSONObject inherits the static parseObject from JSON, so this is the same
                // fastjson parse used by the other cases. The meeting name fills both the title
                // and the first row.
                SecurityMeetingInfo meetingInfo = JSONObject.parseObject(detailsJson, SecurityMeetingInfo.class);
                titleText.setText(meetingInfo.getMeetingname());
                tvName.setText("会议名称:");
                tvNameDetail.setText(meetingInfo.getMeetingname());
                tvType.setText("会议地点:");
                tvTypeDetail.setText(meetingInfo.getMeetingaddress());
                tvNum.setText("会议时间:");
                tvNumDetail.setText(meetingInfo.getMeetingstart_date());
                textMeetingNames.setText(meetingInfo.getMeetingusers_name());
                llPersonInCharge.setVisibility(View.GONE);
                llDriver.setVisibility(View.GONE);
                llLocation.setVisibility(View.GONE);
                llContact.setVisibility(View.GONE);
                llExpire.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                // Explicitly hides the problem row and shows the participants row, so the extra
                // row displays the meeting's user names.
                llProblemItem.setVisibility(View.GONE);
                llParticipants.setVisibility(View.VISIBLE);
                break;
            case "ZXMC":
                // Schedule case: name, type, start time and end time go into the first four rows,
                // with the tvLocation row relabelled for the end time.
                WorkAndRestInfo workAndRestInfo = JSONObject.parseObject(detailsJson, WorkAndRestInfo.class);
                titleText.setText(workAndRestInfo.getWorkrestname());
                tvName.setText("作息名称:");
                tvNameDetail.setText(workAndRestInfo.getWorkrestname());
                tvType.setText("作息类型:");
                tvTypeDetail.setText(workAndRestInfo.getWorkresttype_name());
                tvNum.setText("开始时间:");
                tvNumDetail.setText(workAndRestInfo.getWorkreststart_date());
                tvLocation.setText("结束时间:");
                tvLocationDetail.setText(workAndRestInfo.getWorkrestend_date());
                // Hides every remaining row and both extra sections, so only the four schedule
                // rows stay.
                llPersonInCharge.setVisibility(View.GONE);
                llDriver.setVisibility(View.GONE);
                llContact.setVisibility(View.GONE);
                llExpire.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                llProblemItem.setVisibility(View.GONE);
                llParticipants.setVisibility(View.GONE);
                break;
            case "fkxx":
                // Visitor case: every row is filled from fixed text in the code, not from
                // detailsJson, and the user header row is made visible.
                titleText.setText("访客信息");
                llUserInfo.setVisibility(View.VISIBLE);
                tvUserName.setText("小明");
                tvSchool.setText("123456");
                tvName.setText("访客单位：");
                tvNameDetail.setText("国科大少年班");
                tvType.setText("来访时间：");
                tvTypeDetail.setText("2020-07-27");
                tvNum.setText("结束时间：");
                tvNumDetail.setText("");
                tvLocation.setText("来访目的：");
                tvLocationDetail.setText("");
                tvPerson.setText("来访人数：");
                tvPersonName.setText("");
                // The phone labels inside the person and driver rows are hidden one by one, so
                // each of those rows shows a single label/value pair.
                tvPhone.setVisibility(View.GONE);
                tvPhoneNum.setVisibility(View.GONE);
                tvDriver.setText("车牌登记：");
                tvDriverName.setText("");
                tvDriverPhone.setVisibility(View.GONE);
                tvDriverPhoneNum.setVisibility(View.GONE);
                tvContact.setText("状态：");
                tvContactNum.setText("");
                tvExpire.setText("被访问人姓名：");
                tvExpireDate.setText("");
                // Shows the agree/refuse bar. Its listeners only report through toasts and a
                // dialog; nothing is sent from this class.
                llBtn.setVisibility(View.VISIBLE);
                // Refuse opens a MaterialDialog with dialog_edit as its custom view. A fresh view
                // is inflated on every click, so input from an earlier dialog is not kept.
                btnRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View inflate = LayoutInflater.from(FileDetailsActivity.this).inflate(R.layout.dialog_edit, null, false);
                        EditText etContent = inflate.findViewById(R.id.et_content);
                        new MaterialDialog.Builder(FileDetailsActivity.this)
                                .title("访客拒绝")
                                .customView(inflate, false)
                                .positiveText("提交")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // The text is read on submit, not when the dialog opens,
                                        // so the toast shows the last input. Empty input yields
                                        // just the 拒绝原因 prefix.
                                        String content = etContent.getText().toString();
                                        ToastUtil.showShort(FileDetailsActivity.this, "拒绝原因" + content);
                                    }
                                })
                                .show();
                    }
                });
                btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShort(FileDetailsActivity.this, "同意");
                    }
                });
                // Shows a right-hand title action labelled 删除 in the theme colour; tapping it only
                // shows a toast.
                llTextRight.setVisibility(View.VISIBLE);
                tvTitleRight.setText("删除");
                tvTitleRight.setTextColor(getResources().getColor(R.color.AppThemeBackground));
                llTextRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShort(FileDetailsActivity.this.mContext, "删除按钮");
                    }
                });
                // The participants row is reused here, with its label changed to 拒绝原因.
                llParticipants.setVisibility(View.VISIBLE);
                tvPart.setText("拒绝原因");
                textMeetingNames.setText("原因n");
                break;
            case "xsqj":
                // Leave-record case: the same row relabelling as qjsp but without the agree/refuse
                // bar. Phone labels are hidden as in fkxx, and the status, opinion and time rows
                // are added below.
                titleText.setText("请假信息");
                tvName.setText("学生姓名：");
                tvNameDetail.setText("小米");
                tvType.setText("学生班级：");
                tvTypeDetail.setText("七二班");
                tvNum.setText("学号：");
                tvNumDetail.setText("123456789");
                tvLocation.setText("请假类型：");
                tvLocationDetail.setText("事假");
                tvPerson.setText("请假原因：");
                tvPersonName.setText("");
                tvPhone.setVisibility(View.GONE);
                tvPhoneNum.setVisibility(View.GONE);
                tvDriver.setText("开始时间：");
                tvDriverName.setText("");
                tvDriverPhone.setVisibility(View.GONE);
                tvDriverPhoneNum.setVisibility(View.GONE);
                tvContact.setText("结束时间：");
                tvContactNum.setText("");
                tvExpire.setText("请假时长：");
                tvExpireDate.setText("");
                // Participants row reused for the class teacher label and name.
                llParticipants.setVisibility(View.VISIBLE);
                tvPart.setText("班主任");
                textMeetingNames.setText("王建国");
                tvStatus.setText("状态：");
                tvStatusCon.setText("");
                // Status, opinion and time rows are made visible together with dividers line7 to
                // line9; only this case and qjsp do so.
                llStatus.setVisibility(View.VISIBLE);
                line7.setVisibility(View.VISIBLE);
                llOpinion.setVisibility(View.VISIBLE);
                line8.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
                line9.setVisibility(View.VISIBLE);
                tvOpinion.setText("审批意见：");
                tvOpinionCon.setText("");
                tvTime.setText("审批时间：");
                tvTimeCon.setText("");
                break;
            case "qjsp":
                // Approval variant of xsqj: the same rows and values, plus the agree/refuse bar.
                titleText.setText("请假信息");
                tvName.setText("学生姓名：");
                tvNameDetail.setText("小米");
                tvType.setText("学生班级：");
                tvTypeDetail.setText("七二班");
                tvNum.setText("学号：");
                tvNumDetail.setText("123456789");
                tvLocation.setText("请假类型：");
                tvLocationDetail.setText("事假");
                tvPerson.setText("请假原因：");
                tvPersonName.setText("");
                tvPhone.setVisibility(View.GONE);
                tvPhoneNum.setVisibility(View.GONE);
                tvDriver.setText("开始时间：");
                tvDriverName.setText("");
                tvDriverPhone.setVisibility(View.GONE);
                tvDriverPhoneNum.setVisibility(View.GONE);
                tvContact.setText("结束时间：");
                tvContactNum.setText("");
                tvExpire.setText("请假时长：");
                tvExpireDate.setText("");
                llBtn.setVisibility(View.VISIBLE);
                // The refuse dialog is built exactly as in fkxx, title included, and submitting it
                // only toasts the entered reason.
                btnRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View inflate = LayoutInflater.from(FileDetailsActivity.this).inflate(R.layout.dialog_edit, null, false);
                        EditText etContent = inflate.findViewById(R.id.et_content);
                        new MaterialDialog.Builder(FileDetailsActivity.this)
                                .title("访客拒绝")
                                .customView(inflate, false)
                                .positiveText("提交")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        String content = etContent.getText().toString();
                                        ToastUtil.showShort(FileDetailsActivity.this, "拒绝原因" + content);
                                    }
                                })
                                .show();
                    }
                });
                btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShort(FileDetailsActivity.this, "同意");
                    }
                });
                // From here on the steps match xsqj: class teacher row, status row, and opinion
                // and time rows with their dividers.
                llParticipants.setVisibility(View.VISIBLE);
                tvPart.setText("班主任");
                textMeetingNames.setText("王建国");
                tvStatus.setText("状态：");
                tvStatusCon.setText("");
                llStatus.setVisibility(View.VISIBLE);
                line7.setVisibility(View.VISIBLE);
                llOpinion.setVisibility(View.VISIBLE);
                line8.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
                line9.setVisibility(View.VISIBLE);
                tvOpinion.setText("审批意见：");
                tvOpinionCon.setText("");
                tvTime.setText("审批时间：");
                tvTimeCon.setText("");
                break;
            // fkyy matches but changes nothing, so only the back button and the inflated layout
            // remain.
            case "fkyy":
                break;
        }
    }

}
