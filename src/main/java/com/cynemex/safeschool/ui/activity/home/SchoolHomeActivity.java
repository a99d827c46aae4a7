/*
 * Home screen for a school user: it builds a permission-dependent menu grid, routes
 * push-notification payloads to detail screens, and launches code scanning and patrol-point
 * binding. initView loads the stored user JSON into userInfo, fills the header and listeners
 * through bindEvent, picks a menu list by the user's show level, and then consumes any pending
 * push stored under JUMP_ACTIVITY. Push strings reach getTargetActivity either from that stored
 * value at startup or as EventBus string events, and both paths share the same Intent routing.
 * Several click handlers re-read CURR_USER_INFO at click time, because a kick_user push may have
 * removed it while this screen stayed open.
 */
package com.cynemex.safeschool.ui.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.base.base_view.BaseView;
import com.cynemex.base.utils.ActivityCollector;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.DangerPoint;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.HomeMenuInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnMenuItemClick;
import com.cynemex.safeschool.ui.LoginActivity;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.OfflineDialogActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SpecialInspectionActivity;
import com.cynemex.safeschool.ui.activity.user.UserActivity;
import com.cynemex.safeschool.ui.adapter.DialogDangerPointAdapter;
import com.cynemex.safeschool.ui.adapter.HomeMenuAdapter;
import com.cynemex.safeschool.ui.fragment.NotificationMessageFragment;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.safeschool.utils.HomeMenuUtil;
import com.cynemex.scancode.activity.CaptureActivity;
import com.hrw.linphonelibrary.service.LinPhoneService;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Doubles as the BaseView that shows and hides the shared loading dialog, and as an EventBus
 * subscriber for logout, push and head-icon events.
 */
public class SchoolHomeActivity extends BaseExtendActivity implements BaseView {
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.my_headimg)
    SimpleDraweeView myHeadImg;
    @BindView(R.id.menu_recycler)
    RecyclerView menuRecycler;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.ll_scanner)
    LinearLayout llScanner;

    /**
     * Column count of the menu grid; title rows span all of these columns.
     */
    private int line_count = 4;
    private Context mContext;

    /**
     * Code that goes into the patrol-point page URLs and the bind request; the inspection
     * launchers reset it to "" after starting a page.
     */
    String xcCode = "";
    UserInfo userInfo;

    /**
     * Points returned by getDangerPoints; showDangerPointList reads this list, so it must be
     * filled before the dialog is built.
     */
    List<DangerPoint> pointList;
    /**
     * Assigned only after show() returns, and read later by the close button and the bind
     * confirmation to dismiss the list.
     */
    Dialog dangerPointDialog;
    Dialog killDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_sch;
    }

    @Override
    protected void handler(Message msg) {

    }

    /**
     * Kept as a field because the span-size lookup and the adapter both index into this same list
     * by adapter position.
     */
    List<HomeMenuInfo> menuInfoList;

    /**
     * The user must be parsed first, because bindEvent and the menu selection both read userInfo.
     */
    @Override
    protected void initView() {
        mContext = this;
        // The logged-in user's JSON is stored under this key; click handlers check the same key
        // later to detect a forced logout.
        String sin = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
        userInfo = JSON.parseObject(sin, UserInfo.class);
        // Sets the head image and welcome text, wires the user and scanner clicks, and starts
        // fetching the shout config.
        bindEvent();
        // Level bands pick the menu: below 4 gives the A list, exactly 4 the B list, 5 to 7 the C
        // list (the only one built from userInfo), and 8 or more the D list. Example: level 6
        // fails the first two tests and passes "< 8", so getCMenuList(userInfo) is used.
        if (userInfo.getPower_info().getShow_level() < 4) {
            LogUtil.e("当前用户级别:" + userInfo.getPower_info().getShow_level());
            menuInfoList = HomeMenuUtil.getAMenuList();
        } else if (userInfo.getPower_info().getShow_level() < 5) {
            LogUtil.e("当前用户级别:" + userInfo.getPower_info().getShow_level());
            menuInfoList = HomeMenuUtil.getBMenuList();
        } else if (userInfo.getPower_info().getShow_level() < 8) {
            LogUtil.e("当前用户级别:" + userInfo.getPower_info().getShow_level());
            menuInfoList = HomeMenuUtil.getCMenuList(userInfo);
        } else {
            LogUtil.e("当前用户级别:" + userInfo.getPower_info().getShow_level());
            menuInfoList = HomeMenuUtil.getDMenuList();
        }
        initMenuRecyclerView(menuInfoList);
        // A push saved before this screen existed is replayed once here; a missing key yields "",
        // which getTargetActivity treats as no push.
        String pushData = MMKV.defaultMMKV().getString("JUMP_ACTIVITY", "");
        Intent intent = getTargetActivity(pushData);
        if (intent != null) {
            startActivity(intent);
        }
        // Removed after use so the same push is not routed again the next time the screen is
        // created; onDestroy removes it too.
        MMKV.defaultMMKV().remove("JUMP_ACTIVITY");
    }

    /**
     * Parses a "type&&id&&sid" push string and returns the Intent to open, or null when nothing
     * should open. Example: "danger_back&&11420&&A00001" splits into three parts; if "A00001"
     * matches the user's sid and "11420" is not "0", the result opens MainActivity with title 治理打回
     * and a URL ending in dangerState=3&Sid=11420.
     */
    private Intent getTargetActivity(String pushData) {
        //inspection_begin&&11420&&A00001
        String[] datas = pushData.split("&&");
        // Stays null for every case that returns early or that does not build an Intent, and the
        // callers then start nothing.
        Intent pushIntent = null;
        if (!pushData.equalsIgnoreCase("")) {
            LogUtil.e("推送信息:" + pushData);
        }
        // split on "" yields one empty element, so an empty or unseparated payload lands here and
        // returns null.
        if (datas.length == 1) {
            //无效推送
        } else {
            if (datas.length == 3) {
                //1.sid是否正确 2.后台消息是否点击打开
                if (!datas[2].equalsIgnoreCase(userInfo.getSid())) {
                    ToastUtil.showShort(mContext, "通知已失效");
                } else {
                    // An id of "0" suppresses navigation even when the sid matches; the comparison
                    // ignores case, just like the sid check.
                    if (!datas[1].equalsIgnoreCase("0")) {
                        switch (datas[0]) {
                            // These two types are recognised but return null, so they open nothing
                            // here.
                            case "inspection_warn":
                                break;

                            case "inspection_begin":
                                break;

                            // The danger, risk and monitor cases all open MainActivity with a
                            // title and a relative page URL, and each carries the push id as the
                            // Sid parameter; only the page path and the state number change
                            // between cases.
                            case "danger_wait_for_check":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "隐患审核");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=4&Sid=" + datas[1]);
                                break;

                            case "danger_back":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "治理打回");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=3&Sid=" + datas[1]);
                                break;

                            case "danger_wait_for_govern":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "隐患治理");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=1&Sid=" + datas[1]);
                                break;

                            case "danger_overtime":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "隐患治理");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=2&Sid=" + datas[1]);
                                break;

                            case "danger_oversee":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "隐患督办");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDoDetail.aspx?dangerState=5&Sid=" + datas[1]);
                                break;

                            case "danger_reply_oversee":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "隐患详情");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerAllDoDetail.aspx?dangerState=3&Sid=" + datas[1]);
                                break;

                            case "danger_report_wait_for_process":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "隐患审核");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDetail.aspx?dangerState=4&Sid=" + datas[1]);
                                break;

                            case "danger_report_back":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "隐患打回");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerMyDetail.aspx?dangerState=3&Sid=" + datas[1]);
                                break;

                            case "risk_wait_for_process":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "风险评估");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=4&Sid=" + datas[1]);
                                break;

                            case "risk_back":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "风险打回");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/risk/riskDoDetail.aspx?riskState=3&Sid=" + datas[1]);
                                break;

                            case "monitor_wait_for_verify":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "事故核实");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/accident/accidentDoDetail.aspx?accidentState=1&Sid=" + datas[1]);
                                break;

                            case "monitor_wait_for_check":
                                pushIntent = new Intent(mContext, MainActivity.class);
                                pushIntent.putExtra("WEB_TITLE", "事故处理");
                                pushIntent.putExtra("WEB_URL", "/Content/mobile/mobilePage/accident/accidentDoDetail.aspx?accidentState=2&Sid=" + datas[1]);
                                break;

                            case "check_plan":
                                // This opens SpecialInspectionActivity with the user's zxjc menu;
                                // the id is not passed.
                                pushIntent = new Intent(mContext, SpecialInspectionActivity.class);
                                pushIntent.putExtra("CHILDREN_MENU_INFO", NotificationMessageFragment.getMenu("zxjc", userInfo.getMenutree()));
                                break;

                            // Forced logout: it clears the stored session, credentials and push
                            // registration, then posts LOGIN_OUT, and onMainEvent answers that by
                            // opening OfflineDialogActivity. No Intent is returned.
                            case "kick_user":
                                LogUtil.e("踢掉:kick_user");
                                MMKV.defaultMMKV().remove("CURR_USER_INFO");
                                MMKV.defaultMMKV().remove("SAFE_KEY");
                                MMKV.defaultMMKV().remove("USER_ID");
                                MMKV.defaultMMKV().remove("USER_PWD");
                                MMKV.defaultMMKV().remove("PUSH_TOKEN");
                                MMKV.defaultMMKV().remove("PUSH_CHANNEL");
                                // This post must follow the removals so the offline screen, and
                                // any click handler that checks CURR_USER_INFO, already see the
                                // session as gone.
                                EventBus.getDefault().post("LOGIN_OUT");
                                break;

                        }
                    }
                }
            }
        }
        // With three parts and a non-matching sid, a toast is shown and null is still returned.
        return pushIntent;
    }

    /**
     * Head icon paths are relative and are prefixed with Api.BASE_URL; onMainEvent uses the same
     * scheme when the icon changes.
     */
    private void bindEvent() {
        myHeadImg.setImageURI(Api.BASE_URL + userInfo.getHead_icon());
        textUserName.setText("欢迎," + userInfo.getReal_name());
        llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is read again at click time: an empty value means the session was
                // cleared after initView, so the user gets a login prompt instead of the profile
                // screen.
                String sin1 = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
                if (sin1.equalsIgnoreCase("")){
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                    killDialog = builder
                            .title("提示")
                            .cancelable(false)
                            .content("用户信息已失效,请重新登录!")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    // NEW_TASK together with CLEAR_TASK empties the task before
                                    // LoginActivity starts, so back cannot return to screens of
                                    // the expired session; the non-cancelable dialog leaves this
                                    // button as the only way out.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .show();
                }else {
                    ActivityIntent.startAction(SchoolHomeActivity.this, UserActivity.class);
                }

            }
        });
        // The scan is started for a result with request code 0x0100, which onActivityResult
        // matches to read SCAN_RESULT.
        llScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, 0x0100);
            }
        });
        // Fired once per bindEvent call, and so once per initView.
        getShoutData();
    }

    /**
     * The raw response is cached under SHOUT_CONFIG for readers elsewhere; a failure writes
     * nothing, so any earlier cached value stays in place.
     */
    private void getShoutData() {
        HttpUtil.getShoutConfig(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                MMKV.defaultMMKV().putString("SHOUT_CONFIG", result);
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Asks for the school's patrol points and opens the selection dialog only when at least one
     * comes back; an empty list gives a toast instead.
     */
    private void getDangerPoints() {
        HttpUtil.getNoBindDangers(userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                pointList = JSON.parseArray(result, DangerPoint.class);
                LogUtil.e("巡查二维码列表:" + pointList.size());
                if (pointList.size() > 0) {
                    showDangerPointList();
                } else {
                    ToastUtil.showShort(mContext, "无巡查点信息!");
                }
            }

            @Override
            public void onFail(String result) {
                ToastUtil.showShort(mContext, "获取巡查列表失败:" + result);
            }
        });
    }

    /**
     * Builds a non-cancelable list dialog of pointList. Choosing a point asks for confirmation and
     * then binds that point's sid to xcCode for the user's school.
     */
    private void showDangerPointList() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_danger_select, null);
        LinearLayout ll_dialog_close = view.findViewById(R.id.ll_dialog_close);
        ll_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, which is after the assignment at the end of this
                // method has run.
                dangerPointDialog.dismiss();
            }
        });
        RecyclerView recycler_danger_point = view.findViewById(R.id.recycler_danger_point);
        recycler_danger_point.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Each item click opens a second confirmation dialog; the list dialog is dismissed only
        // once the user confirms.
        DialogDangerPointAdapter dangerPointAdapter = new DialogDangerPointAdapter(mContext, new ItemClickCallback<DangerPoint>() {
            @Override
            public void onClick(View view, DangerPoint info) {
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("确定绑定:" + info.getName())
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The list is closed before the request starts, and the loading
                                // dialog is hidden on both success and failure.
                                dangerPointDialog.dismiss();
                                showLoading("绑定巡查点...");
                                // Arguments in order: the chosen point's sid as a string, the
                                // current code, and the school sid.
                                HttpUtil.bindDangerCode(String.valueOf(info.getSid()),
                                        xcCode,
                                        userInfo.getSchool_sid(),
                                        new HttpCallBack() {
                                            @Override
                                            public void onSuccess(String result) {
                                                hidLoading();
                                                ToastUtil.showShort(mContext, "巡查点绑定成功!");
                                            }

                                            @Override
                                            public void onFail(String result) {
                                                hidLoading();
                                                ToastUtil.showShort(mContext, result);
                                            }
                                        });
                            }
                        })
                        .show();
            }
        });
        dangerPointAdapter.setDangerPointList(pointList);
        recycler_danger_point.setAdapter(dangerPointAdapter);

        // More than four points caps the list at 200 dp so it scrolls inside the dialog. Example:
        // six points get the fixed height, while three points keep the layout's own height.
        if (pointList.size() > 4) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycler_danger_point.getLayoutParams();
            layoutParams.height = DpUtil.dp2px(mContext, 200);
            recycler_danger_point.setLayoutParams(layoutParams);
        }


        // customView's second argument is false, so the dialog does not wrap the view in its own
        // scroll container and the RecyclerView does the scrolling.
        dangerPointDialog = builder.customView(view, false).cancelable(false).show();
    }

    /**
     * Lays out the menu as a grid with vertical scrolling turned off, and routes each item click
     * to its Activity, or to MainActivity-style web pages when the item has a URL.
     */
    public void initMenuRecyclerView(List<HomeMenuInfo> items) {
        // Scrolling is turned off, so the grid never scrolls on its own and shows every row.
        GridLayoutManager manager = new GridLayoutManager(mContext, line_count) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        menuRecycler.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item type 2 is a section title that fills a whole row; every other type takes
                // one cell. Example: a title followed by five items gives a title row, a row of
                // four and a row of one.
                if (items.get(position).getItemType() == 2) {
                    return line_count;//标题占4列
                } else {
                    return 1;//正常显示占一列
                }
            }
        });
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(mContext, items, new OnMenuItemClick<HomeMenuInfo>() {
            @Override
            public void onClick(View view, HomeMenuInfo info, int position) {
                // Items without a target class only show a "not yet available" toast.
                if (info.getClazz() == null) {
                    ToastUtil.showShort(mContext, "功能暂未开放");
                } else {
                    // Same session check as the user-info click: a cleared store leads to the
                    // login dialog instead of navigation.
                    String sin1 = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
                    if (sin1.equalsIgnoreCase("")){
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                        killDialog = builder
                                .title("提示")
                                .cancelable(false)
                                .content("用户信息已失效,请重新登录!")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .show();
                    }else {
                        // A null URL starts the class directly; otherwise the item's page title
                        // and URL are passed as WEB_TITLE and WEB_URL, the same extras the push
                        // routing uses.
                        if (info.getUrl() == null) {
                            ActivityIntent.startAction(SchoolHomeActivity.this, info.getClazz());
                        } else {
                            Intent intent = new Intent(SchoolHomeActivity.this, info.getClazz());
                            intent.putExtra("WEB_TITLE", info.getPageTitle());
                            intent.putExtra("WEB_URL", info.getUrl());
                            startActivity(intent);
                        }
                    }

                }
            }
        });
        menuRecycler.setAdapter(homeMenuAdapter);
    }

    /**
     * Opens the editable patrol-point page for xcCode. URLEncoder.encode can throw
     * UnsupportedEncodingException, which is why the launch sits in a try block.
     */
    private void startInspection() {
        try {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("WEB_TITLE", "巡查点");
            // The code is URL-encoded, so for example "A 1" becomes "A+1" and "&" becomes "%26",
            // and it cannot break the query string.
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8"));
            startActivity(intent);
            // Cleared only after the start succeeds; if encoding throws, xcCode keeps its value.
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same page as startInspection with look=1 added to the query.
     */
    private void showInspection() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("WEB_TITLE", "巡查点");
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1");
            startActivity(intent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dangerRiskPointShow page with look=1 for the same encoded code, and clears xcCode
     * the same way.
     */
    private void showOtherInspection() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("WEB_TITLE", "巡查点");
            intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/danger/dangerRiskPointShow.aspx?code=" + URLEncoder.encode(xcCode, "utf-8") + "&look=1");
            startActivity(intent);
            xcCode = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog mLoadingDialog;

    /**
     * The dialog is created once and reused, so msg only takes effect on the first call; later
     * calls show the first message again.
     */
    @Override
    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, msg, false);
        }
        mLoadingDialog.show();
    }

    /**
     * Safe to call before any showLoading, because a null dialog is skipped.
     */
    @Override
    public void hidLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending push saved while the screen was alive, so it is not routed by the next
        // instance.
        MMKV.defaultMMKV().remove("JUMP_ACTIVITY");
    }

    /**
     * Time of the last back press that showed the exit toast; 0 makes the first press always show
     * it.
     */
    private long exitTime = 0L;

    /**
     * Two back presses within 2000 ms end the app. For the back key super is not called, so the
     * default back handling never starts and the screen is not simply finished.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: presses at t=10000 and t=11500 differ by 1500, which is not over 2000, so
            // the second press calls killApp; a second press at t=12500 would only show the toast
            // again and reset exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShort(mContext, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                killApp();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the collected activities, stops the LinPhone service, then kills this process; the
     * service is stopped first because the process kill ends everything after it.
     */
    private void killApp() {
        ActivityCollector.removeAllActivity();
        stopService(new Intent(mContext, LinPhoneService.class));
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Only the scanner's request code is handled, and only when the result is RESULT_OK; a
     * cancelled scan is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 0x0100 is the request code passed in the scanner click listener, and the two must
            // stay equal.
            case 0x0100:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("SCAN_RESULT");
                    LogUtil.d("扫描结果:" + result);
                    handlerScannerResult(result);
                }
                break;
        }
    }

    /**
     * Runs on the main thread, so it can start activities and update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Object event) {
        if (event instanceof String) {
            String pushInfo = (String) event;
            // "LOGIN_OUT" is the string the kick_user case posts; the check ignores case.
            if (pushInfo.equalsIgnoreCase("LOGIN_OUT")) {
                ActivityIntent.startAction(this, OfflineDialogActivity.class);
            } else if (pushInfo.contains("&&")) {
                LogUtil.e("Event:" + pushInfo);
                Intent intent = getTargetActivity(pushInfo);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } else if (event instanceof EventBusData) {
            EventBusData data = (EventBusData) event;
            myHeadImg.setImageURI(Api.BASE_URL + data.getData());
        }
    }
}
