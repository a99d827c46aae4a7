/*
 * Runs the app's home screen. On view creation it reads the cached user from MMKV, shows the
 * school logo or name, and requests the notice ticker and a short news list. It also builds the
 * pending-task grid, the shortcut-app grid and the news list. Each time the fragment resumes it
 * fetches the user's shortcut apps and pending-task counts again. Network callbacks pass their
 * results to handler() under a what code, and handler() fills the adapters that initRecyclerView
 * creates. A scanned QR code either opens a person page or checks a patrol point with the server,
 * which can end in a dialog for binding the code to an unbound point; supportNFC blocks further
 * patrol scans while that dialog is open.
 */
package com.cynemex.safeschool.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.AnnouncementInfo;
import com.cynemex.safeschool.entity.DangerPoint;
import com.cynemex.safeschool.entity.HomeMenuInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnMenuItemClick;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.danger.MyGovernanceActivity;
import com.cynemex.safeschool.ui.activity.danger.PatrolTaskActivity;
import com.cynemex.safeschool.ui.activity.risk.RiskEvaluationActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeInformationActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeKnowledgeInfo;
import com.cynemex.safeschool.ui.adapter.AppMenuAdapter;
import com.cynemex.safeschool.ui.adapter.DialogDangerPointAdapter;
import com.cynemex.safeschool.ui.adapter.HomeMenuAdapter;
import com.cynemex.safeschool.ui.adapter.HomeNewsAdapter;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.safeschool.utils.HomeMenuUtil;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.cynemex.scancode.activity.CaptureActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by initMarqueeData's callback. The ticker click handler looks up entries here by
     * ticker position, so the titles must keep this list's order.
     */
    List<AnnouncementInfo> announcementList;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    private HomeMenuAdapter unDoneAdapter;
    /**
     * Column count of the shortcut-app grid (rvMenu); the pending-task grid uses a fixed 3
     * columns.
     */
    private int line_count = 4;
    /**
     * Message codes read by handler(). MSG_INIT goes with the news list, which handler() reads
     * from doneList. MSG_INIT_UNDONE carries the count JSON string, and MSG_INIT_APPS carries the
     * app-list JSON string, or "" when the fetch failed.
     */
    private static final int MSG_INIT = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_INIT_UNDONE = 3;
    private static final int MSG_INIT_APPS = 4;

    @BindView(R.id.img_scanner)
    ImageView llScanner;

    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;

    @BindView(R.id.img_logo)
    ImageView imgLogo;

    UserInfo userInfo;

    @BindView(R.id.chosen_more)
    TextView chosenMore;

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    @BindView(R.id.rv_undone)
    RecyclerView rvUndone;

    private AppMenuAdapter menuAdapter;

    @BindView(R.id.chosen_text)
    TextView chosenText;
    @BindView(R.id.rv_news)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNoData;
    private HomeNewsAdapter homeNewsAdapter;
    /**
     * Latest news list from initNewsData; the MSG_INIT branch reads this field, not msg.obj.
     */
    private List<SafeKnowledgeInfo> doneList;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // The first MSG_INIT attaches the adapter to the RecyclerView; after that,
                // hasObservers() is true and the data is only refreshed.
                homeNewsAdapter.setmData(doneList);
                if (homeNewsAdapter.hasObservers()) {
                    homeNewsAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setAdapter(homeNewsAdapter);
                }
                // An empty news list hides the RecyclerView and shows the no-data placeholder.
                if (doneList.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case MSG_ERROR:

                break;
            case MSG_INIT_UNDONE:
                String undoneJson = (String) msg.obj;
                // The response must hold integer fields pinggu, xuncha and zhili. getInteger
                // returns null for a missing field, and unboxing that null into an int throws a
                // NullPointerException.
                JSONObject countObj = JSON.parseObject(undoneJson);
                // 评估
                int pinggu = countObj.getInteger("pinggu");
                // 巡查
                int xuncha = countObj.getInteger("xuncha");
                //治理
                int zhili = countObj.getInteger("zhili");
                // Rebuilds the three pending-task tiles with the fresh counts. Their keys are what
                // checkUser looks for in the user's menutree, and each class is the screen the
                // tile opens.
                List<HomeMenuInfo> mUndoneList = new ArrayList<>();
                mUndoneList.add(new HomeMenuInfo("qbfx", "待评估", 1, R.drawable.ic_pinggu, pinggu, RiskEvaluationActivity.class));
                mUndoneList.add(new HomeMenuInfo("xcrw", "待巡查", 1, R.drawable.ic_xuncha, xuncha, PatrolTaskActivity.class));
                mUndoneList.add(new HomeMenuInfo("yhzl_wdzl", "待治理", 1, R.drawable.ic_zhili, zhili, MyGovernanceActivity.class));
                unDoneAdapter.setMenuList(mUndoneList);
                unDoneAdapter.setEditStyle(3);
                if (unDoneAdapter.hasObservers()) {
                    rvUndone.setAdapter(unDoneAdapter);
                } else {
                    unDoneAdapter.notifyDataSetChanged();
                }
                break;
            case MSG_INIT_APPS:
                List<MenutreeBean> myAppsList;
                String strMyApps = (String) msg.obj;
                LogUtil.e("快捷应用入口:" + strMyApps);
                // An empty payload, which initMyApps also sends when the request fails, falls back
                // to the bundled home_menu.json asset. Whichever JSON is used is cached under
                // HOME_MENU_JSON.
                if (strMyApps.isEmpty()) {
                    // 从Assets里面读取一个默认的应用
                    String defaultApp = App.getInstance().getStringFromAssets("home_menu.json");
                    myAppsList = JSONArray.parseArray(defaultApp, MenutreeBean.class);
                    MMKV.defaultMMKV().putString("HOME_MENU_JSON", defaultApp);
                } else {
                    myAppsList = JSONArray.parseArray(strMyApps, MenutreeBean.class);
                    MMKV.defaultMMKV().putString("HOME_MENU_JSON", strMyApps);
                }
                // The "all apps" entry (key "qbyy") is appended after caching. The stored JSON
                // therefore never contains it, yet the grid always ends with it.
                MenutreeBean allApp = new MenutreeBean();
                allApp.setName("全部应用");
                allApp.setKey("qbyy");
                myAppsList.add(allApp);
                menuAdapter.setMenuList(myAppsList);
                menuAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // The user must be parsed first, because bindEvent and every fetch below read userInfo.
        String jsonUserInfo = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
        userInfo = JSON.parseObject(jsonUserInfo, UserInfo.class);
        bindEvent();
        initMarqueeData();
        initNewsData();
        initRecyclerView();
    }

    private void initUndoneData() {
        // Counts are requested for the user's sid. onFail does nothing, so the tiles keep whatever
        // they showed before.
        HttpUtil.getMobilePersonalCount(userInfo.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Message message = new Message();
                message.obj = result;
                message.what = MSG_INIT_UNDONE;
                // handleMessage is invoked directly rather than posted, so handler() runs inside
                // this callback.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void bindEvent() {
        // With no top image, only the school name text is set. Otherwise the logo is loaded from
        // Api.BASE_URL plus the relative image path, and the name text is left untouched.
        if (userInfo.getTopImg().isEmpty()) {
            tvSchoolName.setText(userInfo.getSchool_name());
        } else {
            Glide.with(getActivity()).asBitmap().load(Api.BASE_URL + userInfo.getTopImg()).into(imgLogo);
        }
        // 绑定点击事件
        llScanner.setOnClickListener(this);
        chosenMore.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping starts in onStart and stops in onStop, so the ticker animates only while the
        // fragment is started.
        marqueeView.startFlipping();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 matches the request code used when onClick launches CaptureActivity; the scanner
        // returns its text under "SCAN_RESULT".
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("SCAN_RESULT");
            LogUtil.d("扫描结果:" + scanResult);
            handlerScannerResult(scanResult);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    /**
     * 初始化滚动公告消息
     */
    private void initMarqueeData() {
        String sid = userInfo.getSchool_sid();
        int notice_type;
        // A school_sid of 0 or below selects notice_type 1, keyed by edb_sid. For example, "0"
        // gives type 1 with sid = edb_sid, while "12" gives type 2 with sid "12". A non-numeric
        // school_sid makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(userInfo.getSchool_sid()) <= 0) {
            notice_type = 1;
            sid = String.valueOf(userInfo.getEdb_sid());
        } else {
            notice_type = 2;
        }
        HttpUtil.getTopNoticeList(notice_type, sid, 1, 5, "", "0", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                //滚动公告数据
                announcementList = JSONArray.parseArray(result, AnnouncementInfo.class);
                initMarqueeView();
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showShort(getActivity(), error);
            }
        });
    }

    /**
     * 初始化公告消息
     */
    private void initMarqueeView() {

        //传入数据
        List<String> data = new ArrayList<>();
        // Titles are copied in list order, so a ticker position maps straight back to
        // announcementList.
        for (int i = 0; i < announcementList.size(); i++) {
            data.add(announcementList.get(i).getTitle());
        }
        marqueeView.startWithList(data);
        marqueeView.startWithList(data, R.anim.anim_bottom_in, R.anim.anim_top_out);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                //点击跳转公告详情
                AnnouncementInfo item = announcementList.get(position);
                Intent mainWeb = new Intent(getActivity(), MainActivity.class);
                mainWeb.putExtra("WEB_TITLE", "详情");
                // The detail page opens in MainActivity's web view as a relative URL carrying the
                // notice sid.
                mainWeb.putExtra("WEB_URL", "/Content/mobile/mobilePage/notice/noticeDetail.aspx?&Sid=" + item.getSid());
                startActivity(mainWeb);
            }
        });
    }

    // 初始化应用的menu列表
    private void initRecyclerView() {
        // The pending grid starts from HomeMenuUtil's default tiles until MSG_INIT_UNDONE replaces
        // them with server counts.
        final List<HomeMenuInfo> mUndoneList = HomeMenuUtil.getUndoneMenuList();
        // Vertical scrolling is disabled, so this grid never consumes vertical scroll gestures
        // itself; the same applies to the two managers below.
        GridLayoutManager undoneManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvUndone.setLayoutManager(undoneManager);
        unDoneAdapter = new HomeMenuAdapter(getActivity(), mUndoneList, new OnMenuItemClick<HomeMenuInfo>() {
            @Override
            public void onClick(View view, HomeMenuInfo info, int position) {
                // Tiles with no target screen show a "not yet available" toast instead of opening
                // anything.
                if (info.getClazz() == null) {
                    ToastUtil.showShort(getActivity(), "功能暂未开放");
                    return;
                }
                checkUser(info);
            }
        });
        rvUndone.setAdapter(unDoneAdapter);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), line_count) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMenu.setLayoutManager(manager);
        // Created empty; MSG_INIT_APPS supplies its list, and clicks go to
        // HomeMenuUtil.intentActivity.
        menuAdapter = new AppMenuAdapter(getActivity(), new OnMenuItemClick<MenutreeBean>() {
            @Override
            public void onClick(View view, MenutreeBean info, int position) {
                HomeMenuUtil.intentActivity(getActivity(), info);
            }
        });
        rvMenu.setAdapter(menuAdapter);

        //recyclerView界面
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The news adapter is not attached here; handler() attaches it on the first MSG_INIT.
        homeNewsAdapter = new HomeNewsAdapter(getActivity(), new ItemClickCallback<SafeKnowledgeInfo>() {
            @Override
            public void onClick(View view, SafeKnowledgeInfo info) {
                Intent mainWeb = new Intent(getActivity(), MainActivity.class);
                mainWeb.putExtra("WEB_TITLE", "详情");
                // The detail URL carries the item's sid together with its like id and collection
                // id.
                mainWeb.putExtra("WEB_URL", "/Content/mobile/mobilePage/safeEdu/safeInformationDetail.aspx?Sid=" +
                        info.getSid() + "&zanId=" + info.getLikeID() + "&favId=" + info.getCollectionID());
                startActivity(mainWeb);
            }
        });
    }

    // 点击之前检测用户权限
    private void checkUser(HomeMenuInfo info) {
        // User info is read again from MMKV, not from the field, so the check sees the latest
        // cached user. A null parse shows an "invalid user info" tip.
        String userData = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
        UserInfo userInfo = JSON.parseObject(userData, UserInfo.class);
        if (userInfo == null) {
            TipDialogUtil.showErrorTip(getActivity(), "用户信息失效");
            return;
        }
        // The permission test is a substring match on the serialized menutree JSON, so the key
        // counts if it appears anywhere, including inside a longer key or a value.
        String menutree = JSON.toJSONString(userInfo.getMenutree());
        if (menutree.contains(info.getMenuKey())) {
            // "yhzl_wdzl" needs the matching child MenutreeBean, found under the parent with key
            // "yhzl" in the field userInfo, and passes it to MyGovernanceActivity.
            if (info.getMenuKey().equalsIgnoreCase("yhzl_wdzl")) {
                // 跟踪检测,在父级菜单下面是否有：yhzl_wdzl 这个子菜单,如果有取出来
                List<MenutreeBean> menutree1 = this.userInfo.getMenutree();
                List<MenutreeBean> children = null;
                for (MenutreeBean tree : menutree1) {
                    if (tree.getKey().equalsIgnoreCase("yhzl")) {
                        children = tree.getChildren();
                        break;
                    }
                }
                // If the parent has no children, a tip dialog appears. If children exist but none
                // has the key, nothing happens.
                if (children != null && children.size() > 0) {
                    for (MenutreeBean child : children) {
                        if (child.getKey().equalsIgnoreCase(info.getMenuKey())) {
                            Intent intent = new Intent(getContext(), MyGovernanceActivity.class);
                            intent.putExtra("CHILDREN_MENU_INFO", child);
                            getContext().startActivity(intent);
                            break;
                        }
                    }
                } else {
                    // substring(1) drops the tile name's first character, so "待治理" becomes "治理"
                    // and the message reads "无治理权限".
                    TipDialogUtil.showTextTipDialog(getContext(), "无" + info.getName().substring(1) +
                            "权限", new OnTipDialogClickListener() {
                        @Override
                        public void onCancel(View view) {
                        }

                        @Override
                        public void onConfirm(View view) {

                        }
                    });
                }
            } else {
                startActivity(new Intent(getContext(), info.getClazz()));
            }
        } else {
            TipDialogUtil.showErrorTip(getActivity(), "无" + info.getName().substring(1) + "权限");
        }
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Both fetches run on every resume, so the shortcut apps and counts stay current after the
        // user returns from another screen.
        initMyApps();
        initUndoneData();
    }

    private void initMyApps() {
        HttpUtil.getMyApps(userInfo.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Message message = new Message();
                message.obj = result;
                message.what = MSG_INIT_APPS;
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                // The empty string makes handler() fall back to the bundled default apps.
                Message message = new Message();
                message.obj = "";
                message.what = MSG_INIT_APPS;
                mHandler.handleMessage(message);
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chosen_more) {
            startActivity(new Intent(getActivity(), SafeInformationActivity.class));
        } else if (id == R.id.img_scanner) {//扫一扫
            // The request code 256 is checked again in onActivityResult.
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 256);
        }
    }

    /**
     * Two QR formats are recognised: person links and patrol-point codes. Any other text is
     * ignored.
     */
    public void handlerScannerResult(String result) {
        if (result.contains("memberDetail.aspx") && result.split("=").length > 1) {// 扫描出的内容是人员信息
            // This takes the text between the first and second '='. A link with nothing after an
            // '=' is not opened.
            String sid = result.split("=")[1];
            //加载人员信息
            Intent mainWeb = new Intent(getActivity(), MainActivity.class);
            mainWeb.putExtra("WEB_TITLE", "人员信息");
            mainWeb.putExtra("WEB_URL", "/Content/mobile/mobilePage/user/memberAppDetail.aspx?Sid=" + sid);
            startActivity(mainWeb);
        } else if (result.contains("safe.school-app.example/zhsa/qr") && result.split("=").length > 1) {
            // supportNFC is false only while the binding dialog is showing, and then new patrol
            // scans are only logged.
            if (supportNFC) {
                //新版本二维码,直接验证并跳转
                xcCode = result.split("=")[1];
                if (xcCode.contains("&")) {
                    xcCode = xcCode.split("&")[0];
                }
                showLoading("验证巡查点...");
                String jsonUserInfo = MMKV.defaultMMKV().getString("CURR_USER_INFO", "");
                UserInfo userInfo = JSON.parseObject(jsonUserInfo, UserInfo.class);
                // The server is asked whether this user at this school may use the code, and the
                // reply picks one of the branches below.
                HttpUtil.dangerBindVerify(xcCode, userInfo.getSid(), userInfo.getSchool_sid(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String res) {
                        hidLoading();
                        LogUtil.e("验证巡查二维码:" + res);
                        JSONObject resObj = JSON.parseObject(res);
                        //State 0直接进入，1按Data处理：Data 0需要绑定 1查看 2不是风险点负责人
                        int state = resObj.getInteger("State");
                        if (state == 0) {
                            startInspection(xcCode);
                        } else if (state == 1) {
                            int oType = resObj.getInteger("Data");
                            if (oType == 0) {
                                // Shows the school's unbound points; xcCode must still hold this
                                // scan's code when the user confirms a binding.
                                getDangerPoints(userInfo.getSchool_sid());
                            } else if (oType == 1) {
                                showInspection(xcCode);
                            } else if (oType == 2) {
                                showOtherInspection(xcCode);
                            } else {
                                String msg = resObj.getString("Message");
                                ToastUtil.showShort(getActivity(), "巡查信息异常:" + msg);
                            }
                        } else {
                            String msg = resObj.getString("Message");
                            ToastUtil.showShort(getActivity(), "巡查信息异常:" + msg);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        hidLoading();
                        ToastUtil.showShort(getActivity(), "获取巡查点信息失败");
                    }
                });
            } else {// 未绑定巡查点列表已弹出,防止重复提示
                LogUtil.e("当前弹出未绑定巡查点--不在触发");
            }
        }
    }

    /**
     * The code is URL-encoded as UTF-8. When the host is MainActivity, the page loads in its web
     * view in place; otherwise a new MainActivity is started. An encoding exception is printed and
     * nothing opens.
     */
    private void startInspection(String code) {
        try {
            String urlContent = "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" +
                    URLEncoder.encode(code, "utf-8");
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setWebUrl(urlContent);
            } else {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("WEB_TITLE", "巡查点");
                intent.putExtra("WEB_URL", urlContent);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same page and host handling as startInspection, but with look=1 added.
     */
    private void showInspection(String code) {
        try {
            //dangerRiskPoint.aspx?code=&look=1 代表查看，不走验证
            String urlContent = "/Content/mobile/mobilePage/danger/dangerRiskPoint.aspx?code=" +
                    URLEncoder.encode(code, "utf-8") + "&look=1";
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setWebUrl(urlContent);
            } else {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("WEB_TITLE", "巡查点");
                intent.putExtra("WEB_URL", urlContent);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens dangerRiskPointShow.aspx with look=1, using the same host handling as the two methods
     * above.
     */
    private void showOtherInspection(String code) {
        try {
            // 巡查点被其他人绑定了
            String urlContent = "/Content/mobile/mobilePage/danger/dangerRiskPointShow.aspx?code=" +
                    URLEncoder.encode(code, "utf-8") + "&look=1";
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setWebUrl(urlContent);
            } else {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("WEB_TITLE", "巡查点");
                intent.putExtra("WEB_URL", urlContent);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last list of unbound points; showDangerPointList reads it, so it must be set before that
     * call.
     */
    List<DangerPoint> pointList;
    private void getDangerPoints(String school_sidInfo) {
        // Requests the unbound points for the given school; a failure only shows a toast with the
        // error.
        HttpUtil.getNoBindDangers(school_sidInfo, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                pointList = JSON.parseArray(result, DangerPoint.class);
                LogUtil.e("巡查二维码列表:" + pointList.size());
                // An empty list shows a toast, opens no dialog and leaves supportNFC unchanged.
                if (pointList.size() > 0) {
                    showDangerPointList(school_sidInfo);
                } else {
                    ToastUtil.showShort(getActivity(), "无巡查点信息!");
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtil.showShort(getActivity(), "获取巡查列表失败:" + error);
            }
        });
    }

    /**
     * The dialog, its RecyclerView and its adapter are created together on the first
     * showDangerPointList call and reused after that.
     */
    Dialog dangerPointDialog;
    RecyclerView dpRecycler;
    DialogDangerPointAdapter dpAdapter;
    /**
     * Code from the last patrol scan; the binding request sends it.
     */
    String xcCode = "";
    boolean supportNFC = true;

    private void showDangerPointList(String school_sid) {
        // The build runs once, so the school_sid captured by the confirm callback is the one
        // passed when the dialog was first built.
        if (dangerPointDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_danger_select, null);
            LinearLayout llDialogClose = dialogView.findViewById(R.id.ll_dialog_close);
            llDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击后关闭dialog
                    dangerPointDialog.dismiss();
                }
            });
            dpRecycler = dialogView.findViewById(R.id.recycler_danger_point);
            LinearLayoutManager dpManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            dpRecycler.setLayoutManager(dpManager);
            dpAdapter = new DialogDangerPointAdapter(getActivity(), new ItemClickCallback<DangerPoint>() {
                @Override
                public void onClick(View view, final DangerPoint info) {
                    new MaterialDialog.Builder(getActivity())
                            .title("提示")
                            .content("确定绑定:" + info.getName())
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    //确认绑定后关闭dialog
                                    dangerPointDialog.dismiss();
                                    showLoading("绑定巡查点...");
                                    // Binds the chosen point's sid to the scanned code for the
                                    // school.
                                    HttpUtil.bindDangerCode(String.valueOf(info.getSid()), xcCode, school_sid, new HttpCallBack() {
                                        @Override
                                        public void onSuccess(String result) {
                                            hidLoading();
                                            ToastUtil.showShort(getActivity(), "巡查点绑定成功!");
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            hidLoading();
                                            ToastUtil.showShort(getActivity(), error);
                                        }
                                    });
                                }
                            }).show();
                }
            });
            // The dialog cannot be cancelled, so it closes only through dismiss(): the close
            // button or a confirmed binding. Either way the dismiss listener resets supportNFC.
            dangerPointDialog = builder.customView(dialogView, false)
                    .cancelable(false)//dialog 不能取消
                    .build();
            dangerPointDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    supportNFC = true;
                }
            });
        }
        dpAdapter.setDangerPointList(pointList);
        dpRecycler.setAdapter(dpAdapter);
        // More than 4 points fixes the list height at 200dp so it scrolls; for example, 5 points
        // gives 200dp. Because the dialog is reused, that height stays for later lists too.
        if (pointList.size() > 4) {
            LinearLayout.LayoutParams dpParams = (LinearLayout.LayoutParams) dpRecycler.getLayoutParams();
            dpParams.height = DpUtil.dp2px(getActivity(), 200);
            dpRecycler.setLayoutParams(dpParams);
        }
        dangerPointDialog.show();
        // Set after show(), so handlerScannerResult ignores patrol scans until the dialog is
        // dismissed.
        supportNFC = false;
    }

    private void initNewsData() {
        HttpUtil.getSafeInformationData(1, 1, 5, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                //安全资讯数据
                doneList = JSON.parseArray(result, SafeKnowledgeInfo.class);
                Message message = new Message();
                // The list is also kept in doneList, which is the value the MSG_INIT branch
                // actually reads.
                message.obj = doneList;
                message.what = MSG_INIT;
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String error) {
                // MSG_ERROR is queued through sendEmptyMessage, and handler() takes no action for
                // it.
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });

    }
}
