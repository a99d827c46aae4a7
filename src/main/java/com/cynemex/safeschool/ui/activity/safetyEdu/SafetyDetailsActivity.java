/*
 * Shows one safety-education record on a detail screen, choosing one of four entity types to parse
 * from the "details" JSON extra based on the "key" extra. The layout carries two alternative
 * blocks: llActivity, which holds the start and end times, and llOther, which holds two
 * label/value pairs whose labels are set in code. Each recognised key hides the block it does not
 * use and fills the other. initView calls the base initView and then bindEvent, which does all of
 * the reading and filling.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.SafetyActivityInfo;
import com.cynemex.safeschool.entity.SafetyEducationInfo;
import com.cynemex.safeschool.entity.SafetySystemInfo;
import com.cynemex.safeschool.entity.SafetyTeachingInfo;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class SafetyDetailsActivity extends BaseExtendActivity {
    /**
     * Selects the branch in bindEvent; it is read once from the launching intent.
     */
    private String key;
    /**
     * Raw JSON for a single record, parsed with fastjson into the type that key implies.
     */
    private String detailsJson;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_left_con)
    TextView tvLeftCon;
    @BindView(R.id.tv_right_name)
    TextView tvRightName;
    @BindView(R.id.tv_right_con)
    TextView tvRightCon;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_participant)
    TextView tvParticipant;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_details;
    }

    @Override
    protected void initView() {
        super.initView();
        bindEvent();
    }

    /**
     * Reads both extras, wires the back arrow to finish, then fills the views by key. A key that
     * matches no case leaves the body views as the layout defines them, with both blocks visible.
     */
    private void bindEvent(){
        key = getIntent().getStringExtra("key");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("详情");
        detailsJson = getIntent().getStringExtra("details");
        switch (key) {
            case "jyjh":
                // 处理教育计划
                SafetyEducationInfo safetyEducationInfo = JSON.parseObject(detailsJson, SafetyEducationInfo.class);
                tvActivityName.setText(safetyEducationInfo.getMode_name());
                // Education plans have no time range, so the timed block is hidden and the
                // left/right pairs carry the teaching mode and the content type.
                llActivity.setVisibility(View.GONE);
                tvLeftName.setText("授课方式：");
                tvLeftCon.setText(safetyEducationInfo.getMode_name());
                tvRightName.setText("教育内容：");
                tvRightCon.setText(safetyEducationInfo.getType_name());
                break;
            case "skjh":
                // 处理授课计划
                SafetyTeachingInfo safetyTeachingInfo = JSON.parseObject(detailsJson, SafetyTeachingInfo.class);
                tvActivityName.setText(safetyTeachingInfo.getName());
                llActivity.setVisibility(View.GONE);
                tvLeftName.setText("教师：");
                tvLeftCon.setText(safetyTeachingInfo.getTeacher());
                tvRightName.setText("教育对象：");
                tvRightCon.setText(safetyTeachingInfo.getGrade());
                break;

            case "aqhd":
                // 安全活动
                SafetyActivityInfo safetyActivityInfo = JSON.parseObject(detailsJson, SafetyActivityInfo.class);
                // Activities are the only case that uses the start/end block, so here the
                // label/value block is hidden instead.
                llOther.setVisibility(View.GONE);
                tvActivityName.setText(safetyActivityInfo.getName());
                // Participants go into tvParticipant, which the other three cases leave untouched.
                tvParticipant.setText(safetyActivityInfo.getParticipants());
                tvStartTime.setText(safetyActivityInfo.getStart_time());
                tvEndTime.setText(safetyActivityInfo.getEnd_time());
                break;

            case "aqzd":
                // 安全制度
                SafetySystemInfo safetySystemInfo = JSON.parseObject(detailsJson, SafetySystemInfo.class);
                tvActivityName.setText(safetySystemInfo.getName());
                // Safety systems reuse the left/right pair for the creator name and the creation
                // date, both passed through as the strings the entity returns.
                llActivity.setVisibility(View.GONE);
                tvLeftName.setText("教师：");
                tvLeftCon.setText(safetySystemInfo.getCreate_name());
                tvRightName.setText("制定时间：");
                tvRightCon.setText(safetySystemInfo.getCreate_date());
                break;

        }
    }
}
