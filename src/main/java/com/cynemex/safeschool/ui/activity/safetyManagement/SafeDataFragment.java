/*
 * Shows one of four server pages in a WebView, chosen by a short source code, with a
 * MultiStateView overlay that switches between loading, content and error. The code must reach
 * setDataUrl, normally through newInstance, before initView, because initWebView loads whatever
 * dataUrl holds at that moment. Page callbacks move the overlay, using the shared isSuccess flag
 * so that a reported error is not hidden when the page finishes. After loading, setDataMonth
 * pushes a date string into the page by calling one of two JavaScript functions, chosen by source.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.ui.hand.MyHandler;
import com.cynemex.safeschool.ui.weview_js.JavaScriptClass;
import com.kennyc.view.MultiStateView;

public class SafeDataFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView safeDataWeb;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * This default equals the "sjtj" page, so a fragment built without newInstance loads that
     * page.
     */
    private String dataUrl= Api.BASE_URL +"/Content/mobile/mobilePage/safeLedger/safeDataStatistics.aspx";
    MyHandler handler;
    /**
     * Decides which JavaScript function setDataMonth calls.
     */
    private String source = "sjtj";
    /**
     * The last value passed to setDataMonth, returned by getDateType; empty until the first call.
     */
    String dateStr = "" ;
    /**
     * Cleared by onReceivedError and set again before each reload; onPageFinished shows content
     * only while it is true.
     */
    boolean isSuccess = true;



    public  static SafeDataFragment newInstance(String sources){
        SafeDataFragment safeDataFragment = new SafeDataFragment();
        safeDataFragment.setDataUrl(sources);
        return safeDataFragment;
    }

    /**
     * The match ignores case, so "AQKQ" selects safeAttendance.aspx. An unknown code leaves
     * dataUrl unchanged but is still stored in source. A null argument throws from
     * equalsIgnoreCase.
     */
    public void  setDataUrl(String sourceStr){
        source = sourceStr;
        if (sourceStr.equalsIgnoreCase("sjtj")){
            dataUrl= Api.BASE_URL +"/Content/mobile/mobilePage/safeLedger/safeDataStatistics.aspx";
        }else if (sourceStr.equalsIgnoreCase("aqpf")){
            dataUrl= Api.BASE_URL +"/Content/mobile/mobilePage/safeLedger/safeScore.aspx";
        }else if (sourceStr.equalsIgnoreCase("aqkq")){
            dataUrl= Api.BASE_URL +"/Content/mobile/mobilePage/safeLedger/safeAttendance.aspx";
        }else if (sourceStr.equalsIgnoreCase("jcfx")){
            dataUrl= Api.BASE_URL +"/Content/mobile/mobilePage/safeLedger/strategicAnalysis.aspx";
        }

    }

    /**
     * Needs safeDataWeb bound, so call it only after initView. The overlay shows content at once
     * without waiting for the script. For example, source "aqpf" with value d runs
     * changeDataByDate('d'), while "sjtj" runs changeDataType instead. The script's result is
     * discarded.
     */
    public void setDataMonth(String dateStr){
        this.dateStr = dateStr;
        if (source.equalsIgnoreCase("sjtj")){
            showComp(multiStateView);
            safeDataWeb.evaluateJavascript("javascript:changeDataType('"+dateStr+"')", null);
        }else {
            showComp(multiStateView);
            safeDataWeb.evaluateJavascript("javascript:changeDataByDate('"+dateStr+"')", null);
        }


    }

    public  String  getDateType(){
        return  dateStr;
    }

    @Override
    protected void initView(View view) {

        // The handler is built before initWebView because the JavaScript interface registered
        // there receives it.
        handler = new MyHandler(getActivity(),getActivity().getSupportFragmentManager());
        initWebView();
        // loadUrl returns before the page loads, so this loading state is still set before
        // onPageFinished can switch to content.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // The retry button resets isSuccess before reloading; otherwise the next finished load
        // would stay on the error view.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSuccess = true;
                safeDataWeb.reload();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        });

    }

    private void initWebView(){
        WebSettings webSettings = safeDataWeb.getSettings();
        safeDataWeb.requestFocus();

        // Enables remote debugging only for debuggable builds; this static setting applies to
        // every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        safeDataWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

        });

        // Makes JavaScriptClass reachable from page scripts as the global object "client".
        safeDataWeb.addJavascriptInterface(new JavaScriptClass(getActivity(),handler),"client");

        // JavaScript alerts become short toasts. cancel() ends the alert, and returning true tells
        // the WebView it was handled, so no dialog appears.
        safeDataWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String msg, JsResult result) {
                Log.e("onJsAlert", "onJsAlert: "+msg+"---"+result.toString() );

                ToastUtil.showShort(getActivity(), msg);
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });


        // This overload of onReceivedError also fires for failed subresources, so any failed
        // request switches the overlay to error. The error then persists past onPageFinished until
        // isSuccess is reset.
        safeDataWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(isSuccess){
                    showComp(multiStateView);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showError(multiStateView);
                isSuccess = false;
            }

        });
        // Later calls to setDataUrl do not reload the page; this is the only place the URL is
        // loaded.
        safeDataWeb.loadUrl(dataUrl);
    }

    /**
     * Unlike retry, this reload leaves the overlay's current state in place rather than showing
     * loading.
     */
    public   void   refreshWeb(){
        isSuccess = true;
        safeDataWeb.reload();
    }



    @Override
    protected void onFragmentPause() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_safe_data;
    }

    @Override
    protected void handler(Message msg) {

    }
}
