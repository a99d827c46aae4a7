/*
 * Shows the signed-in user's patrol tasks in a list with loading, empty and error states, and acts
 * on a scanned code by opening a member page, a patrol point page, or a flow that binds the code
 * to a point. Each onResume calls initData, whose success callback passes the parsed list to
 * handler as MSG_INIT; handler fills the count label and adapter and queues MSG_EMPTY when the
 * list is empty. Camera scans come back through onActivityResult and reach handlerScannerResult. A
 * patrol code is kept in xcCode and checked with the server. It then either opens a web page in
 * MainActivity, which resets xcCode, or loads unbound points for a selection and bind dialog.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.NfcUtils;
import com.cynemex.base.utils.OnDialogDismissCallback;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.Constant;
import com.cynemex.safeschool.entity.DangerPoint;
import com.cynemex.safeschool.entity.DangerTaskInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.DangerTaskRecyclerViewAdapter;
import com.cynemex.safeschool.ui.adapter.DialogDangerPointAdapter;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.scancode.activity.CaptureActivity;
import com.kennyc.view.MultiStateView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the layout id, message handling and view setup to BaseExtendActivity, and uses its
 * inherited mHandler, userInfo and loading and state helpers.
 */
public class PatrolTaskActivity extends BaseExtendActivity implements View.OnClickListener {

    private static final String TAG = "PatrolTaskActivity";

    @BindView(R.id.tv_inspection_point_count)
    TextView tvInspectionPointCount;
    @BindView(R.id.risk_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.iv_scaner)
    ImageView ivScaner;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_nfc)
    TextView tvNFC;

    /**
     * Set in initView and used by every callback and dialog below, so it is null until initView
     * has run.
     */
    Context mContext;

    /**
     * True only while the NFC dialog is shown; onNewIntent then closes the dialog.
     */
    boolean useNFC = false;

    private DangerTaskRecyclerViewAdapter taskAdapter;
    /**
     * Null until the first MSG_INIT assigns it; MSG_EMPTY clears this same instance in place, and
     * the adapter holds the same instance.
     */
    private List<DangerTaskInfo> taskInfos;
    /**
     * Taken from the response's "total" field, while the remaining count is the list size; for
     * example, total 10 with 3 tasks returned shows 10 in all and 3 remaining.
     */
    private int total = 0;
    private NfcUtils nfcUtils;

    private final int MSG_INIT = 0;//初始化成功
    private final int MSG_EMPTY = 1;//空布局
    private final int MSG_ERROR = 2;//错误布局

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_danger_task;
    }

    /**
     * MSG_INIT is delivered by a direct handleMessage call from initData, so it runs at once in
     * the HTTP callback; MSG_EMPTY and MSG_ERROR are posted with sendEmptyMessage and run later
     * from the handler's queue.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A null obj becomes an empty list so that the size() call and the adapter below
                // never see null.
                taskInfos = (List<DangerTaskInfo>) msg.obj;
                if (taskInfos == null) {
                    taskInfos = new ArrayList<>();
                }
                tvInspectionPointCount.setText("共" + total + "个  剩余" + taskInfos.size() + "个");
                taskAdapter.setTaskInfos(taskInfos);
                mRecyclerView.setAdapter(taskAdapter);

                // The queued MSG_EMPTY runs after this case has shown the content view, so the
                // empty view ends up replacing it.
                if (taskInfos == null || taskInfos.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                }
                hidLoading();
                showComp(multiStateView);

                break;

            case MSG_EMPTY:
                taskInfos.clear();
                taskAdapter.setTaskInfos(taskInfos);
                taskAdapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;

            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
        }

    }

    /**
     * Checks only that the hardware feature exists, not whether NFC is switched on.
     */
    private boolean isSupportNFC() {
        // 首先判断是否具有NFC硬件
        return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        // The tv_nfc click handler uses this instance, so it must exist before any click can
        // arrive.
        rxPermissions = new RxPermissions(this);
        titleText.setText("巡查任务");
        titleLeft.setOnClickListener(this);
        tvNFC.setOnClickListener(this);

        ivScaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatrolTaskActivity.this, CaptureActivity.class);
                // The request code 0x100 is the one matched in onActivityResult.
                startActivityForResult(intent, 0x100);
            }
        });


        // Retry on the error view shows the loading state and repeats the same task load.
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        // taskAdapter is created here and handler uses it, so this must run before the first task
        // load completes.
        initRecyclerView();
    }


    List<DangerPoint> pointList;
    RxPermissions rxPermissions;

    /**
     * Loads the school's points that have no code bound yet; it is reached only when verification
     * reports the scanned code as unbound. A non-empty result opens the selection dialog, and an
     * empty one only shows a toast.
     */
    private void getDangerPoints() {
        HttpUtil.getNoBindDangers(userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                // Replaces pointList on each call; showDangerPointList reads this field, not a
                // parameter.
                pointList = JSON.parseArray(result, DangerPoint.class);
                LogUtil.e("巡查二维码列表:" + pointList.size());
                if (pointList.size() > 0) {
                    showDangerPointList();
                } else {
                    ToastUtil.showShort(mContext, "无巡查点信息!");
                }
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                ToastUtil.showShort(mContext, "获取巡查列表失败:" + msg);
            }
        });
    }

    /**
     * Assigned at the end of showDangerPointList; the close button and the bind confirmation
     * dismiss it, and both can fire only after show() has returned.
     */
    Dialog dangerPointDialog;

    /**
     * Builds a selection dialog in which each point row opens a confirm dialog. On confirm, the
     * selection dialog closes and xcCode is bound to the chosen point's sid for the user's school.
     */
    private void showDangerPointList() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_danger_select, null);
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.ll_dialog_close);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dangerPointDialog.dismiss();
            }
        });
        RecyclerView dangerPointRecycler = (RecyclerView) view.findViewById(R.id.recycler_danger_point);
        dangerPointRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DialogDangerPointAdapter adapter = new DialogDangerPointAdapter(mContext, new ItemClickCallback<DangerPoint>() {
            @Override
            public void onClick(View v, DangerPoint info) {
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("确定绑定:" + info.getName())
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dangerPointDialog.dismiss();
                                showLoading("绑定巡查点...");

                                // xcCode still holds the code from the last patrol scan here; this
                                // path does not reset it.
                                HttpUtil.bindDangerCode(String.valueOf(info.getSid()), xcCode, userInfo.getSchool_sid(), new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        hidLoading();
                                        ToastUtil.showShort(mContext, "巡查点绑定成功!");
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        hidLoading();
                                        ToastUtil.showShort(mContext, msg);
                                    }
                                });
                            }
                        }).show();
            }
        });
        adapter.setDangerPointList(pointList);
        dangerPointRecycler.setAdapter(adapter);
        // More than 4 points caps the list at 200dp so it scrolls; for example, 5 points get a
        // fixed 200dp box, while 4 or fewer keep the layout's own height. The cast requires the
        // recycler's parent in the dialog layout to be a LinearLayout.
        if (pointList.size() > 4) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dangerPointRecycler.getLayoutParams();
            layoutParams.height = DpUtil.dp2px(mContext, 200);
            dangerPointRecycler.setLayoutParams(layoutParams);
        }
        // Not cancelable, so the dialog closes only through the close button or a confirmed bind.
        dangerPointDialog = builder.customView(view, false)
                .cancelable(false)
                .show();
    }


    /**
     * The adapter is not attached here; handler attaches it on each MSG_INIT.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskAdapter = new DangerTaskRecyclerViewAdapter(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * Reads the user id from the default MMKV store under "USER_ID", using an empty string when it
     * is absent, and expects a JSON object with "total" and a "data" array.
     */
    private void initData() {
        HttpUtil.getDangerUserTask(MMKV.defaultMMKV().getString("USER_ID", ""), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject jsonObject = JSON.parseObject(result);
                total = jsonObject.getInteger("total");
                List<DangerTaskInfo> list = JSON.parseArray(jsonObject.getString("data"), DangerTaskInfo.class);
                Message msg = new Message();
                msg.what = MSG_INIT;
                msg.obj = list;
                // Calling handleMessage directly runs MSG_INIT synchronously on the callback's
                // thread instead of queuing it.
                mHandler.handleMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                Log.e(TAG, msg);
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /**
     * Acts only on request 0x100 with RESULT_OK and reads the decoded text from the "SCAN_RESULT"
     * extra; a cancelled scan does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x100://扫描结果
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("SCAN_RESULT");
                    handlerScannerResult(scanResult);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the tasks on every resume, including the first one and each return from a page
        // started here.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // BaseExtendActivity reads the tag and hands it to handlerScannerResult; here the NFC
        // dialog only closes.
        super.onNewIntent(intent);
        // useNFC is true only between showUseDialog and its dismiss callback, so the NFC popup is
        // closed only while it is up.
        if (useNFC) {
            NfcUtils.closeNFCPop();
        }
    }

    /**
     * Picks a branch from the scanned text: a member detail link, a patrol code containing
     * Constant.SCANNER_XC_TASK_CODE, or anything else, which is simply shown in a dialog.
     */
    @Override
    public void handlerScannerResult(String result) {
        if (result.contains("memberDetail.aspx") && result.contains("=")) {
            //to人员详情页面
            String spidStr = result.split("=", -1)[1];
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("WEB_TITLE", "人员信息");
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/user/memberAppDetail.aspx?Sid=" + spidStr);
            startActivity(intent);

        } else if (result.contains(Constant.SCANNER_XC_TASK_CODE)) {
            // For example, "...?code=AB12&t=1" splits on "=" into "...?code", "AB12&t" and "1".
            // Index 1 is "AB12&t", which the "&" cut below turns into "AB12".
            xcCode = result.split("=")[1];
            int comaIndex = xcCode.indexOf("&");

            if (comaIndex != -1) {
                xcCode = xcCode.split("&")[0];
            }

            //验证巡查码信息
            showLoading("验证巡查点...");
            // The response "State" 0 opens the point for patrol. State 1 branches on "Data": 0
            // means unbound and leads to point selection, 1 opens this point read-only, and 2
            // opens the other point page. Any other value shows "Message".
            HttpUtil.dangerBindVerify(xcCode, userInfo.getSid(), userInfo.getSchool_sid(), new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    hidLoading();
                    LogUtil.e("验证巡查二维码:" + result);
                    JSONObject data = JSON.parseObject(result);
                    int code = data.getInteger("State");
                    if (code == 0) {
                        startInspection();
                    } else if (code == 1) {
                        int state = data.getInteger("Data");
                        if (state == 0) {// 二维码尚未绑定点位信息，显示本校未绑定的巡查点供选择
                            // getDangerPoints needs userInfo for the school sid.
                            if (userInfo != null) {
                                getDangerPoints();
                            } else {
                                ToastUtil.showShort(PatrolTaskActivity.this, " 用户已掉线，请重新登录");
                            }

                        } else if (state == 1) {
                            // 显示当前巡查点位的信息
                            showInspection();
                        } else if (state == 2) {
                            showOtherInspection();
                        } else {
                            String msg = data.getString("Message");
                            ToastUtil.showShort(PatrolTaskActivity.this, "巡查信息异常:" + msg);
                        }
                    } else {
                        String msg = data.getString("Message");
                        ToastUtil.showShort(mContext, "巡查信息异常:" + msg);
                    }
                }

                @Override
                public void onFail(String msg) {
                    hidLoading();
                    ToastUtil.showShort(mContext, "获取巡查点信息失败");
                }
            });



        } else {
            new MaterialDialog.Builder(mContext)
                    .title("扫描结果")
                    .content(result)
                    .positiveText("确定")
                    .show();
        }
    }


    /**
     * Shared by handlerScannerResult, the bind confirmation and the three page launchers. Each
     * launcher resets it to "" after startActivity, while the bind path leaves it set.
     */
    String xcCode = "";

    /**
     * Encodes xcCode as UTF-8 into a relative web URL. If anything throws, the trace is printed,
     * no page opens and xcCode keeps its value.
     */
    private void startInspection() {
        try {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("WEB_TITLE", "巡查点");
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8"));
            startActivity(intent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the same page as startInspection with look=1 added.
     */
    private void showInspection() {
        try {
            Intent intent = new Intent(PatrolTaskActivity.this, MainActivity.class);
            intent.putExtra("WEB_TITLE", "巡查点");
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1");

            startActivity(intent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the separate show page with look=1, for state 2 of the verify response.
     */
    private void showOtherInspection() {
        try {
            Intent intent = new Intent(PatrolTaskActivity.this, MainActivity.class);
            intent.putExtra("WEB_TITLE", "巡查点");
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPointShow.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1");
            startActivity(intent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * title_left closes the activity. tv_nfc requests the NFC permission; if granted on a device
     * with NFC hardware, it shows the NFC dialog and sets useNFC until the dialog is dismissed.
     * Without the hardware it shows a toast, and if the permission is denied it calls
     * NfcUtils.IsToSet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_nfc:

                rxPermissions
                        .request(Manifest.permission.NFC)
                        .subscribe(isGranted -> {
                            if (isGranted) {
                                if (isSupportNFC()) {
                                    useNFC = true;
                                    NfcUtils.showUseDialog(PatrolTaskActivity.this, new OnDialogDismissCallback() {
                                        @Override
                                        public void onDismiss() {
                                            useNFC = false;
                                        }
                                    });
                                } else {
                                    ToastUtil.showShort(mContext, "此设备不支持NFC");
                                }
                            } else {
                                NfcUtils.IsToSet(PatrolTaskActivity.this);
                            }
                        });

                break;
        }
    }
}
