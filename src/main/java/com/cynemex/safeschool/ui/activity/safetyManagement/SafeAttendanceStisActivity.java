/*
 * Shows one month of statistics for a single category, chosen by the AQKQ_SOURCE intent extra:
 * "kq" (attendance), "qj" (leave) or "zb" (duty). The first two come from HTTP calls that fill
 * native text views, while "zb" is a web page driven through JavaScript. initView reads the
 * extras, wires month navigation and the web view, then calls initData. initData parses the month
 * shown in textDateSelect, which is the shared state every navigation path rewrites before
 * reloading. Each load picks one of the three panels to show and hides the other two.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.MyHandler;
import com.cynemex.safeschool.ui.weview_js.JavaScriptClass;
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.MyPercentFormatter;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.kennyc.view.MultiStateView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 考勤、请假、值班统计
 */
public class SafeAttendanceStisActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.text_select_date)
    TextView textDateSelect;
    @BindView(R.id.ll_btn_prev_month)
    LinearLayout llPrevMonth;
    @BindView(R.id.ll_btn_next_month)
    LinearLayout llNextMonth;


    //考勤
    @BindView(R.id.ll_statistics_kq)
    LinearLayout llKqRoot;
    @BindView(R.id.text_kq_days)
    TextView textKQDays;
    @BindView(R.id.text_xx_days)
    TextView textXXDays;
    @BindView(R.id.text_zckq_days)
    TextView textZcKQDays;
    @BindView(R.id.text_yckq_days)
    TextView textYcKQDays;
    @BindView(R.id.text_cd_members)
    TextView textCdMembers;
    @BindView(R.id.text_zt_members)
    TextView textZtMembers;
    @BindView(R.id.text_qk_members)
    TextView textQkMembers;
    @BindView(R.id.text_kg_members)
    TextView textKgMembers;

    //请假
    @BindView(R.id.ll_statistics_qj)
    LinearLayout llQjRoot;
    @BindView(R.id.text_qj_days)
    TextView textQJDays;
    @BindView(R.id.text_qj_members)
    TextView textQJMemberss;
    @BindView(R.id.text_qj_tg)
    TextView textQJTG;
    @BindView(R.id.text_qj_dh)
    TextView textQJDH;

    //值班值迪统计
    @BindView(R.id.ll_statistics_zb)
    LinearLayout llZbRoot;
    @BindView(R.id.zbtj_web_view)
    WebView zbtjWebView;

    /**
     * Category key; the "kq" default is overwritten in initView by the intent extra, so the caller
     * must always supply it.
     */
    String source = "kq";
    /**
     * Name filter forwarded unchanged to both HTTP statistics requests.
     */
    String name = "";
    /**
     * Initial month text from the intent; it seeds textDateSelect and the first delayed push to
     * the web page.
     */
    String dateStr = "";
    Context mContext;

    /**
     * Handler shared with the JavaScript bridge and used for the delayed first month push; it is
     * created in initZbWebView.
     */
    MyHandler handler;

    /**
     * Sent through the base class mHandler by the HTTP failure callbacks, so the error state is
     * shown from handler(Message) instead of from the callback itself.
     */
    private final int MSG_ERROR = 2;

    /**
     * Only MSG_ERROR is acted on: it switches the state view to error and closes the loading
     * indicator that the request opened.
     */
    @Override
    protected void handler(Message msg) {
        if (msg.what == MSG_ERROR) {
            showError(multiStateView);
            hidLoading();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        // All three extras are read before any UI setup, because the title, the visible panel and
        // the first load all depend on them.
        source = getIntent().getStringExtra("AQKQ_SOURCE");
        name = getIntent().getStringExtra("AQKQ_TJ_NAME");
        dateStr = getIntent().getStringExtra("AQKQ_TJ_MONTH");

        // A source other than the three known keys leaves the title unchanged and shows no panel.
        if (source.equalsIgnoreCase("kq")) {
            textTitle.setText("考勤统计");
        } else if (source.equalsIgnoreCase("qj")) {
            textTitle.setText("请假统计");
        } else if (source.equalsIgnoreCase("zb")) {
            textTitle.setText("值班统计");
        }

        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the category's panel right away; the others keep their layout visibility until a
        // load hides them.
        showDataRoot();

        textDateSelect.setText(dateStr);
        textDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked month text becomes the new state, and the reload reads it back from
                // textDateSelect.
                PickUtils.showMonthSelect(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View view, String item) {
                        textDateSelect.setText(item);
                        // If DateUtil.isOverNow accepts the month, the empty state is shown and no
                        // request is made.
                        if (DateUtil.isOverNow(item)) {
                            showEmpty(multiStateView);
                        } else {
                            showLoading("加载中...");
                            initData();
                        }
                    }
                });
            }
        });

        // Steps back one month from the displayed text, then follows the same empty-or-load rule
        // as the picker.
        llPrevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String timeStr = textDateSelect.getText().toString();
                // PickUtils.getMonthStr shifts the displayed month string by the signed offset,
                // here -1.
                String preDate = PickUtils.getMonthStr(timeStr, -1);
                textDateSelect.setText(preDate);
                if (DateUtil.isOverNow(preDate)) {
                    showEmpty(multiStateView);
                } else {
                    showLoading("加载中...");
                    initData();
                }
            }
        });

        // Same as the previous-month button, with an offset of +1.
        llNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String timeStr = textDateSelect.getText().toString();
                String preDate = PickUtils.getMonthStr(timeStr, 1);
                textDateSelect.setText(preDate);
                if (DateUtil.isOverNow(preDate)) {
                    showEmpty(multiStateView);
                } else {
                    showLoading("加载中...");
                    initData();
                }
            }
        });

        // The web view is set up for every category, not only "zb".
        initZbWebView();

        // The first load runs immediately, using the month text set above.
        showLoading("加载中...");
        initData();
    }

    /**
     * Configures the duty-statistics web page, exposes a native bridge to it, and loads it. The
     * selected month is pushed into the page twice: once after a short delay, and again whenever a
     * page load finishes.
     */
    private void initZbWebView() {
        handler = new MyHandler(this, getSupportFragmentManager());
        WebSettings msettings = zbtjWebView.getSettings();

        zbtjWebView.requestFocus();
        // Remote WebView debugging is turned on only in builds marked debuggable.
        if ((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }

        msettings.setJavaScriptEnabled(true);// 设置支持JS
        msettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        msettings.setSupportZoom(true);// 支持缩放
        msettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        msettings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        msettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        msettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        msettings.setAppCacheEnabled(true);// 是否使用缓存
        msettings.setLightTouchEnabled(true);
        msettings.setDomStorageEnabled(true);// DOM Storage
        msettings.setDatabaseEnabled(true);

        zbtjWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) { //处理https请求
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        // The page can reach JavaScriptClass as window.client; the bridge gets this activity and
        // the shared handler.
        zbtjWebView.addJavascriptInterface(new JavaScriptClass(this, handler), "client");

        zbtjWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //支持javascript，响应alert
                Log.e("onJsAlert", "onJsAlert: " + message + "---" + result.toString());
                ToastUtil.showShort(mContext, message);
                // Cancelling the result lets the page's alert() return without a native dialog;
                // returning true marks the alert as handled, so the message appears only as a
                // toast.
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

        });

        // The page-finished and error hooks are installed on this client.
        zbtjWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Re-sends the currently displayed month after every page load, so the page
                // matches the selection even if the earlier push arrived before its scripts were
                // ready.
                setDataMonth(DateUtil.dateYmcToYme(textDateSelect.getText().toString()));
            }


            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
                super.onReceivedError(webView, webResourceRequest, error);
                // Only main-frame failures switch to the error state; a failed image or script
                // does not.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    showError(multiStateView);
                }
            }
        });

        String url = Api.BASE_URL + "/Content/mobile/mobilePage/safeLedger/zhibanStatisticsDetail.aspx";
        zbtjWebView.loadUrl(url);
        // Pushes the intent month 300 ms after loadUrl starts, converted by DateUtil.dateYmcToYme.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setDataMonth(DateUtil.dateYmcToYme(dateStr));
            }
        }, 300);
    }

    /**
     * Converts the displayed month to the request format, then loads the active category. On a
     * parse failure it shows a notice dialog instead of loading.
     */
    private void initData() {
        String monthStr = "";
        // The displayed text must match the pattern "yyyy年MM月"; a parse failure leaves monthStr
        // empty.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        try {
            monthStr = DateUtil.dateToStrYME(sdf.parse(textDateSelect.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty monthStr means the text could not be parsed, so the loading indicator is closed
        // and a notice dialog is shown instead of a request.
        if (monthStr.equalsIgnoreCase("")) {
            hidLoading();
            TipDialogUtil.showTextConfirmDialog(mContext, "提示", "统计异常", new OnTipDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    TipDialogUtil.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    TipDialogUtil.dismiss();
                }
            });
        } else {
            if (source.equalsIgnoreCase("kq")) {
                HttpUtil.getSafeKQTJ(monthStr, userInfo.getSchool_sid(), name, new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        hidLoading();
                        // The response must be a JSON array whose first element holds the month's
                        // totals for this school and name.
                        JSONArray array = JSON.parseArray(response);
                        Object object = array.get(0);

                        SafeAttendanceStisInfo info = JSON.parseObject(object.toString(), SafeAttendanceStisInfo.class);
                        // Day counts get the suffix "天" and head counts "人"; the values are shown
                        // as the server sends them.
                        textKQDays.setText(info.getKaoqindays() + "天");
                        textXXDays.setText(info.getXiuxidays() + "天");
                        textZcKQDays.setText(info.getZckaoqindays() + "天");
                        textYcKQDays.setText(info.getYckaoqindays() + "天");
                        textCdMembers.setText(info.getChidaocishu() + "人");
                        textZtMembers.setText(info.getZaotuicishu() + "人");
                        textQkMembers.setText(info.getQuekacishu() + "人");
                        textKgMembers.setText(info.getKuanggongcishu() + "人");

                        // Only the attendance panel stays visible once data arrives, and the state
                        // view switches to content.
                        llKqRoot.setVisibility(View.VISIBLE);
                        llQjRoot.setVisibility(View.GONE);
                        llZbRoot.setVisibility(View.GONE);
                        showComp(multiStateView);
                    }

                    @Override
                    public void onFail(String error) {
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });
            } else if (source.equalsIgnoreCase("qj")) {
                HttpUtil.getSafeQJTJ(monthStr, userInfo.getSchool_sid(), name, new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        hidLoading();
                        JSONArray array = JSON.parseArray(response);
                        Object object = array.get(0);

                        SafeAttendanceStisInfo info = JSON.parseObject(object.toString(), SafeAttendanceStisInfo.class);
                        textQJDays.setText(info.getQingjiadays() + "天");
                        textQJMemberss.setText(info.getQingjiarenshu() + "人");
                        // Approved and returned leave counts are shown as occurrences, with the
                        // suffix "次".
                        textQJTG.setText(info.getTongguoshuliang() + "次");
                        textQJDH.setText(info.getDahuishuliang() + "次");

                        llKqRoot.setVisibility(View.GONE);
                        llQjRoot.setVisibility(View.VISIBLE);
                        llZbRoot.setVisibility(View.GONE);
                        showComp(multiStateView);
                    }

                    @Override
                    public void onFail(String error) {
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });
            } else if (source.equalsIgnoreCase("zb")) {
                // Duty statistics need no native request: the month is handed to the web page and
                // its panel is shown at once.
                hidLoading();
                setDataMonth(monthStr);

                llKqRoot.setVisibility(View.GONE);
                llQjRoot.setVisibility(View.GONE);
                llZbRoot.setVisibility(View.VISIBLE);
                showComp(multiStateView);
            }
        }
    }

    /**
     * Sets only the matching panel visible. Hiding the other two is left to initData's result
     * handlers.
     */
    private void showDataRoot() {
        if (source.equalsIgnoreCase("kq")) {
            llKqRoot.setVisibility(View.VISIBLE);
        } else if (source.equalsIgnoreCase("qj")) {
            llQjRoot.setVisibility(View.VISIBLE);
        } else if (source.equalsIgnoreCase("zb")) {
            llZbRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls the page function changeDataByDate with the month inside single quotes, ignoring any
     * return value.
     */
    public void setDataMonth(String dateStr) {
        zbtjWebView.evaluateJavascript("javascript:changeDataByDate('" + dateStr + "')", null);
    }

    /**
     * Styles and fills a pie chart from the given entries: percentage labels drawn outside the
     * slices, a vertical legend at the top right, and a 1400 ms vertical animation.
     */
    private void showPieChart(final PieChart pieChart, List<PieEntry> yVals) {
        PieDataSet dataSet = new PieDataSet(yVals, "");

        // Slice colours start with one lavender entry, followed by ColorTemplate.VORDIPLOM_COLORS
        // in order.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        int color[] = {Color.rgb(200, 172, 255)};
        for (int c : color)
            colors.add(c);
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);

        Description desc = new Description();
        desc.setEnabled(false);
        pieChart.setDescription(desc);

        pieChart.setTransparentCircleRadius(0);

        pieChart.setRotationAngle(-15);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLineColor(getResources().getColor(R.color.text_color));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setSliceSpace(1); // 设置饼图块之间的间隙
        dataSet.setHighlightEnabled(true); // 设置饼块是否可以高亮显示，默认就给true

        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        pieChart.setExtraOffsets(26, 10, 26, 10);

        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(1400, Easing.EaseInOutQuad);

        pieChart.setDrawEntryLabels(true);
        pieChart.setDrawCenterText(false);//不设置在环中间饼图文字
        data.setDrawValues(true);//设置是否绘制Y值****

        // With percentages on, each slice value is its share of the total, formatted by
        // MyPercentFormatter.
        pieChart.setUsePercentValues(true);//设置是否使用百分比
        data.setValueFormatter(new MyPercentFormatter()); //设置百分比格式
        data.setValueTextSize(10f);//设置Y轴饼图数据字体大小
        data.setValueTextColor(Color.DKGRAY);//设置饼图上数据字体的颜色
        pieChart.setEntryLabelColor(getResources().getColor(R.color.text_color));//设置饼图中间字体颜色
        pieChart.setData(data);
        pieChart.postInvalidate();
    }

    /**
     * The layout must contain every id bound above, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_attendance_stis;
    }
}
