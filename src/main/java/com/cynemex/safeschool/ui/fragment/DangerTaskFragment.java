/*
 * Shows the signed-in user's inspection task list and handles QR scans that open staff details or
 * inspection points. Each time the fragment resumes, initData fetches the tasks over HTTP and
 * passes them as a MSG_INIT message to handler. The handler fills the adapter and switches the
 * MultiStateView between its content, empty and error views. The scan button starts
 * CaptureActivity with request code 256, and onActivityResult passes the scanned text to
 * handlerScannerResult. For inspection points, that method stores the code in xcCode, checks it
 * with the server, then opens a web page in MainActivity or offers a dialog for binding the code
 * to an unbound point.
 */
package com.cynemex.safeschool.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.DangerPoint;
import com.cynemex.safeschool.entity.DangerTaskInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.adapter.DangerTaskRecyclerViewAdapter;
import com.cynemex.safeschool.ui.adapter.DialogDangerPointAdapter;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.scancode.activity.CaptureActivity;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DangerTaskFragment extends BaseFragment {

    private static final String TAG = "DangerTaskFragment";
    @BindView(R.id.tv_inspection_point_count)
    TextView tvInspectionPointCount;

    @BindView(R.id.risk_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.iv_scaner)
    ImageView ivScaner;

    private DangerTaskRecyclerViewAdapter taskAdapter;

    /**
     * Replaced by the list carried in each MSG_INIT message, and cleared on MSG_EMPTY before being
     * passed to the adapter again.
     */
    private List<DangerTaskInfo> taskInfos;

    /**
     * Set from the response's "total" field in initData before MSG_INIT is handled, so the header
     * always shows the latest count.
     */
    private int total = 0;

    /**
     * initData builds its message with a literal 0, so MSG_INIT must keep that value.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;

    public static DangerTaskFragment newInstance(){
        DangerTaskFragment fragment = new DangerTaskFragment();
        return fragment;
    }

    @Override
    protected void handler(Message msg) {
        // An empty list under MSG_INIT first shows the content view, then sends MSG_EMPTY, which
        // later replaces it with the empty view.
        switch (msg.what){
            case MSG_INIT:
                taskInfos =(List<DangerTaskInfo>) msg.obj;
                if (taskInfos == null) {
                    taskInfos = new ArrayList<>();
                }
                // The header pairs the server total with the size of the returned list, e.g. total
                // 10 and 3 returned tasks gives 共10个 剩余3个.
                tvInspectionPointCount.setText("共"+total+"个  剩余"+taskInfos.size()+"个");
                taskAdapter.setTaskInfos(taskInfos);
                // The adapter is attached here rather than in initRecyclerView, so the list has no
                // adapter until the first data arrives.
                mRecyclerView.setAdapter(taskAdapter);
                if (taskInfos == null || taskInfos.size() == 0){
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

    @Override
    protected void initView(View rootView) {
        // userInfo is parsed from the JSON stored under CURR_USER_INFO. Its school and user ids
        // are read later by the scan verification, point lookup and bind calls.
        userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        ivScaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 256 is the one onActivityResult matches to route the scanned text.
                startActivityForResult(mIntent, 256);
            }
        });
        // 错误视图的重试按钮
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the same fetch and handler path as a resume.
                showLoding(multiStateView);
                initData();
            }
        });
        // The loading view stays up until the first fetch, started from onFragmentResume, reports
        // data, empty or error.
        showLoding(multiStateView);
        initRecyclerView();
    }

    /**
     * 获取学校未绑定的巡查点信息
     */
    List<DangerPoint> pointList;
    UserInfo userInfo;
    /**
     * Reached only when verification reports a scanned code with State 1 and Data 0. It loads the
     * school's unbound points and opens the picker when at least one exists.
     */
    private void getDangerPoints() {

        HttpUtil.getNoBindDangers(userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                hidLoading();
                // Kept in a field because showDangerPointList reads the list from here.
                pointList = JSON.parseArray(s, DangerPoint.class);
                LogUtil.e("巡查二维码列表:" + pointList.size());
                if (pointList.size() > 0){
                    showDangerPointList();
                }else {
                    ToastUtil.showShort(getActivity(), "无巡查点信息!");
                }
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                ToastUtil.showShort(getActivity(), "获取巡查列表失败:" + msg);
            }
        });

    }

    /**
     * Held so the close button and the bind confirmation can dismiss the picker. It is assigned at
     * the end of showDangerPointList.
     */
    Dialog dangerPointDialog;
    private void showDangerPointList() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_danger_select, null);

        LinearLayout ll_dialog_close = dialogView.findViewById(R.id.ll_dialog_close);

        ll_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dangerPointDialog.dismiss();
            }
        });
        RecyclerView dangerPointRecycler = dialogView.findViewById(R.id.recycler_danger_point);
        dangerPointRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Tapping a point asks for confirmation, then closes the picker and binds that point's sid
        // to the scanned code in xcCode for the user's school.
        DialogDangerPointAdapter dangerPointAdapter = new DialogDangerPointAdapter(getActivity(), new ItemClickCallback<DangerPoint>() {
            @Override
            public void onClick(View view, DangerPoint info) {
                new MaterialDialog.Builder(getActivity())
                        .title("提示")
                        .content("确定绑定:" + info.getName())
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dangerPointDialog.dismiss();
                                showLoading("绑定巡查点...");
                                HttpUtil.bindDangerCode(String.valueOf(info.getSid()), xcCode, userInfo.getSchool_sid(), new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String s) {
                                        hidLoading();
                                        ToastUtil.showShort(getContext(), "巡查点绑定成功!");
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        hidLoading();
                                        ToastUtil.showShort(getActivity(), msg);
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
        dangerPointAdapter.setDangerPointList(pointList);
        dangerPointRecycler.setAdapter(dangerPointAdapter);

        // With more than four points the list is capped at 200dp. Four or fewer keep the layout's
        // own height.
        if (pointList.size() > 4){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)dangerPointRecycler.getLayoutParams();
            layoutParams.height = DpUtil.dp2px(getActivity(), 200);
            dangerPointRecycler.setLayoutParams(layoutParams);
        }
        // Because the dialog is not cancelable, it closes only through the close button or a
        // confirmed bind.
        builder.customView(dialogView, false).cancelable(false);
        dangerPointDialog = builder.show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_danger_task;
    }

    /**
     * Sets a vertical layout manager with dividers and creates the adapter. handler attaches the
     * adapter once data arrives.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.VERTICAL);

        taskAdapter = new DangerTaskRecyclerViewAdapter(getActivity());
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Refetching on every resume refreshes the list, for example after returning from a page
        // opened by a scan.
        initData();
    }

    private void initData() {
        HttpUtil.getDangerUserTask(MMKV.defaultMMKV().getString("USER_ID", ""), new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, s);
                // The response is an object with a "total" count and a "data" array of tasks.
                JSONObject object = JSON.parseObject(s);
                total = object.getInteger("total");
                List<DangerTaskInfo> infos = JSON.parseArray(object.getString("data"), DangerTaskInfo.class);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = infos;
                // The message is handled immediately inside the callback rather than queued, while
                // the empty and error cases go through sendEmptyMessage.
                mHandler.handleMessage(msg);

            }

            @Override
            public void onFail(String msg) {
                Log.e(TAG, msg);
                // The error view carries the retry button wired in initView.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 with RESULT_OK is acted on, and the scanned text is read from the
        // SCAN_RESULT extra.
        switch (requestCode){
            case 256:
                if (resultCode == Activity.RESULT_OK){
                    Bundle bundle = data.getExtras();
                    String qr_result = bundle.getString("SCAN_RESULT");
                    handlerScannerResult(qr_result);
                }
                break;
        }
    }
    /**
     * Set by an inspection-point scan and read by the bind call and the three page openers. The
     * openers reset it to empty after starting their page.
     */
    String xcCode = "";      //巡查点二维码Code

    /**
     * 扫码结果处理
     *
     * @param qr_result
     */
    public void handlerScannerResult(String qr_result) {

        // Scans are routed by substring: staff-detail links, inspection-point links, and anything
        // else, which is shown as text in a dialog.
        if (qr_result.contains("memberDetail.aspx") && qr_result.split("=").length > 1) {
            //防护人员信息查看
            String code = qr_result.split("=")[1];
            // code is whatever follows the first '=' up to any second '='. A scan with nothing
            // after an '=' is shown as plain text instead.
            Intent mIntent = new Intent(getActivity(), MainActivity.class);
            mIntent.putExtra("WEB_TITLE", "人员信息");
            mIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/user/memberAppDetail.aspx?Sid=" + code);
            startActivity(mIntent);

        } else if (qr_result.contains("inspection.example/zhsa/qr") && qr_result.split("=").length > 1) {
            //巡查点
            xcCode = qr_result.split("=")[1];
            // Only the part before '&' is kept, e.g. a scan ending in qr?c=AB12&t=3 gives
            // split("=")[1] = "AB12&t", and then "AB12".
            if (xcCode.contains("&")){
                xcCode = xcCode.split("&")[0];
            }
            showLoading("验证巡查点...");
            // The reply's State and Data choose the next step. State 0 starts an inspection; State
            // 1 with Data 0 offers binding, Data 1 opens the view page and Data 2 the other view
            // page. Any other State or Data value shows the server's Message.
            HttpUtil.dangerBindVerify(xcCode, userInfo.getSid(),userInfo.getSchool_sid(), new HttpCallBack() {
                @Override
                public void onSuccess(String msg) {
                    hidLoading();
                    LogUtil.e("验证巡查二维码:" + msg);
                    JSONObject mObj = JSON.parseObject(msg);
                    int state = mObj.getInteger("State");
                    if (state == 0){
                        startInspection();
                    }else if (state == 1){
                        int data = mObj.getInteger("Data");

                        if (data == 0){
                            //状态正确没有绑定巡查点
                            getDangerPoints();
                        }else if (data == 1){
                            showInspection();
                        }else if (data == 2){
                            showOtherInspection();
                        }else{
                            //其他状态
                            String res = mObj.getString("Message");
                            ToastUtil.showShort(getActivity(), "巡查信息异常:" + res);
                        }
                    }else {
                        String res = mObj.getString("Message");
                        ToastUtil.showShort(getActivity(), "巡查信息异常:" + res);
                    }
                }

                @Override
                public void onFail(String msg) {
                    hidLoading();
                    ToastUtil.showShort(getActivity(), "获取巡查点信息失败");
                }
            });



        } else {
            new MaterialDialog.Builder(getActivity())
                    .title("扫描结果")
                    .content(qr_result)
                    .positiveText("确定")
                    .show();
        }
    }

    /**
     * The code is URL-encoded as UTF-8 before going into the query. xcCode is cleared only after
     * startActivity returns, so an exception leaves it set.
     */
    private void startInspection(){
        //开始巡查
        try {

            Intent mIntent = new Intent(getActivity(), MainActivity.class);
            mIntent.putExtra("WEB_TITLE", "巡查点");
            mIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8"));
            startActivity(mIntent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same page as startInspection, with look=1 added to the query.
     */
    private void showInspection(){
        //查看巡查点
        try {

            Intent mIntent = new Intent(getActivity(), MainActivity.class);
            mIntent.putExtra("WEB_TITLE", "巡查点");
            mIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1");
            startActivity(mIntent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from showInspection only in opening dangerRiskPointShow.aspx.
     */
    private void showOtherInspection(){
        //查看巡查点
        try {

            Intent mIntent = new Intent(getActivity(), MainActivity.class);
            mIntent.putExtra("WEB_TITLE", "巡查点");
            mIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPointShow.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1");
            startActivity(mIntent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
