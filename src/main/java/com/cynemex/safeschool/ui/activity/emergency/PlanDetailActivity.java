/*
 * Shows one emergency plan's details taken from the launching Intent, and opens five related
 * screens for that plan. When editing is allowed, it also times a drill. initView fills the views
 * and wires the listeners, and clickListener switches the start button between starting and
 * stopping. Starting records a wall-clock start time and begins a one-second tick loop:
 * startShowTime posts a COUNT_TIME message on mHandler, and handler updates the label and posts
 * the next tick while showTime is true. Stopping computes the elapsed whole seconds, clears the
 * timer state and any queued tick, and rePortShowTime opens the drill report screen with that
 * total.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class PlanDetailActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.text_plan_title)
    TextView textPlanTitle;
    @BindView(R.id.text_emergency_leader)
    TextView textEmergencyLeader;
    @BindView(R.id.text_emergency_leader_ass)
    TextView textEmergencyLeaderAss;
    @BindView(R.id.ll_emergency_monitor)
    LinearLayout llEmergencyMonitor;
    @BindView(R.id.ll_emergency_broadcast)
    LinearLayout llEmergencyBroadcast;
    @BindView(R.id.ll_emergency_map)
    LinearLayout llEmergencyMap;
    @BindView(R.id.ll_emergency_team)
    LinearLayout llEmergencyTeam;
    @BindView(R.id.ll_emergency_material)
    LinearLayout llEmergencyMaterial;
    @BindView(R.id.text_btn_start)
    TextView textStartPlan;

    Context mContext;
    /**
     * Guards the tick loop: a tick that arrives after this is cleared changes nothing and posts no
     * successor, so the loop ends.
     */
    boolean showTime = false;
    /**
     * Wall-clock start in milliseconds; 0 means no drill is being timed, and clickListener uses
     * that to choose between start and stop.
     */
    long startTime = 0;
    /**
     * Ticks counted since start, used only for the button label; the reported total is computed
     * from startTime instead.
     */
    int currTime = 0;
    /**
     * Message.what code that marks timer ticks, used both when posting them and when removing
     * them.
     */
    final int COUNT_TIME = 99;
    public LoadingDialog mLoadingDialog;
    private int planId = 0;
    private boolean canEdit = false;

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        Intent intent = getIntent();
        // Missing extras fall back to 0 and false, so a screen opened without LEAVE_SOURCE_EDIT
        // shows no start button.
        planId = intent.getIntExtra("PLAN_ID", 0);
        canEdit = intent.getBooleanExtra("LEAVE_SOURCE_EDIT", false);

        titleName.setText("预案详情");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getStringExtra returns null for a missing key, and that null is passed straight to
        // setText.
        textPlanTitle.setText(intent.getStringExtra("PLAN_TITLE"));
        textEmergencyLeader.setText(intent.getStringExtra("PLAN_LEADER"));
        textEmergencyLeaderAss.setText(intent.getStringExtra("PLAN_LEADER_ASS"));

        // Each of the five rows below opens its own screen and hands it the same planId under the
        // PLAN_ID key.
        llEmergencyMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlanDetailActivity.this, EmergencyMonitorActivity.class);
                intent.putExtra("PLAN_ID", planId);
                startActivity(intent);
            }
        });
        llEmergencyBroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlanDetailActivity.this, EmergencyBoardcastActivity.class);
                intent.putExtra("PLAN_ID", planId);
                startActivity(intent);
            }
        });
        llEmergencyMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlanDetailActivity.this, EmergencyMapActivity.class);
                intent.putExtra("PLAN_ID", planId);
                startActivity(intent);
            }
        });
        llEmergencyTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlanDetailActivity.this, EmergencyTeamActivity.class);
                intent.putExtra("PLAN_ID", planId);
                startActivity(intent);
            }
        });
        llEmergencyMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlanDetailActivity.this, EmergencyMaterialActivity.class);
                intent.putExtra("PLAN_ID", planId);
                startActivity(intent);
            }
        });

        // Only editable plans get the drill timer; otherwise the button is hidden and its listener
        // is removed.
        if (canEdit) {
            textStartPlan.setVisibility(View.VISIBLE);
            textStartPlan.setOnClickListener(clickListener);
        } else {
            textStartPlan.setVisibility(View.GONE);
            textStartPlan.setOnClickListener(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_detail;
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A startTime of 0 means idle, so this click starts timing; currTime is still 0 here,
            // so the first label shows 0s.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                textStartPlan.setText("停止" + "(" + currTime + "s" + ")");
                showTime = true;
                startShowTime();
            } else {
                // Elapsed time comes from the clock, not from the tick count, and is truncated: a
                // start at 10,000 ms and a stop at 73,500 ms gives 63500 / 1000 = 63 seconds.
                int diffTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
                startTime = 0;
                currTime = 0;
                showTime =false;
                // State is reset before reporting so that the next click starts afresh; removing
                // queued COUNT_TIME messages keeps a waiting tick from relabelling the button.
                mHandler.removeMessages(COUNT_TIME);
                LogUtil.e("总计时:" + diffTime + "秒");
                rePortShowTime(diffTime);

            }
        }
    };

    /**
     * 开始上报训练情况
     */
    private void rePortShowTime(int totalTime) {
        // Restores the idle label and background and reattaches the same listener before leaving
        // for the report screen.
        textStartPlan.setText("开始预案");
        textStartPlan.setOnClickListener(clickListener);
        textStartPlan.setBackground(mContext.getResources().getDrawable(R.drawable.text_btn_bg));
        Intent intent = new Intent(mContext, DrillReportEditActivity.class);
        intent.putExtra("PLAN_ID", planId);
        // The drill name is read back from the title view, which holds whatever PLAN_TITLE
        // supplied.
        intent.putExtra("DRILL_NAME", textPlanTitle.getText().toString());
        intent.putExtra("DRILL_TOTAL_TIME", totalTime);
        startActivity(intent);

    }

    private void startShowTime() {
        // Obtains a pooled Message and schedules a single tick one second later; each handled tick
        // schedules the next one.
        Message message = Message.obtain();
        message.what = this.COUNT_TIME;
        mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void handler(Message msg) {
        // Ticks are counted one per delivered message, so a delayed delivery slows the label but
        // not the reported total.
        if (msg.what == this.COUNT_TIME) {
            if (showTime) {
                currTime++;
                LogUtil.e("当前计时:" + currTime + "秒");
                textStartPlan.setText("停止" + "(" + currTime + "s" + ")");
                startShowTime();
            }

        }
    }
}
