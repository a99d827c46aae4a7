/*
 * Shows a web page under Api.BASE_URL in a WebView, with JavaScript enabled and a "client"
 * JavaScript interface backed by JavaScriptClass and a MyHandler. A MultiStateView covers the
 * page: it shows loading at start and on retry, content when a load finishes, and error when the
 * main frame fails. The isSuccess flag links onReceivedError and onPageFinished, so a failure is
 * not replaced by content when the page finishes anyway. The host activity calls refreshWeb to
 * reload the page.
 */
package com.cynemex.safeschool.ui.activity.plague;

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

public class ControlFragment extends BaseFragment {

    @BindView(R.id.plague_web)
    WebView plagueWeb;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    MyHandler handler;
    private final String plagueUrl = Api.BASE_URL + "/Content/mobile/mobilePage/plague/schoolPlague.aspx";
    /**
     * Set false by a main-frame load error and reset only by retry. This keeps the error view when
     * onPageFinished still fires after a failure.
     */
    boolean isSuccess = true;

    public static ControlFragment newInstance() {
        ControlFragment sf = new ControlFragment();
        return sf;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_plague_control;
    }

    @Override
    protected void initView(View view) {
        // Created before initWebView because the same handler is passed into JavaScriptClass.
        handler = new MyHandler(getActivity(), getActivity().getSupportFragmentManager());
        initWebView();
        // Loading stays visible until onPageFinished switches to content.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        View errerView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        errerView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is reset before reload so that the next onPageFinished can show content
                // again.
                isSuccess = true;
                plagueWeb.reload();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        });
    }

    private void initWebView() {
        //设置WebView属性，能够执行Javascript脚本
        WebSettings wfl = plagueWeb.getSettings();
        plagueWeb.requestFocus();
        // Remote debugging of the page is on only when the app is built as debuggable.
        plagueWeb.setWebContentsDebuggingEnabled(
                (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wfl.setJavaScriptEnabled(true);//设置可以运行JS脚本
        wfl.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        // 设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成
        wfl.setSupportZoom(true);//设置此属性，可任意比例缩放
        wfl.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        wfl.setDisplayZoomControls(false);
        wfl.setUseWideViewPort(true);//扩大比例的缩放
        wfl.setLoadWithOverviewMode(true);
        // 缓存
        wfl.setAppCacheEnabled(true);
        wfl.setLightTouchEnabled(true);
        wfl.setDomStorageEnabled(true); // 开启Dom存储功能
        wfl.setDatabaseEnabled(true);
        plagueWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // 证书校验失败时一律拒绝
                handler.cancel();
            }
        });
        // Page scripts reach JavaScriptClass as the global object "client".
        plagueWeb.addJavascriptInterface(new JavaScriptClass(getActivity(), handler), "client");
        plagueWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("onJsAlert", "onJsAlert: " + message + "---" + result.toString());
                ToastUtil.showShort(getActivity(), message);
                result.cancel();
                return true;
            }

            @Override//进度条
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });
        // This client sets the view state: content after a finished load, unless the main frame
        // failed.
        plagueWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isSuccess) {
                    showComp(multiStateView);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Also called for failed subresources; only a main-frame failure marks the
                // whole page as failed.
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showError(multiStateView);
                    isSuccess = false;
                }
            }

        });

        // First load; later loads go through the retry button or refreshWeb.
        plagueWeb.loadUrl(plagueUrl);
    }

    /**
     * Reload without resetting isSuccess, so after a failed load the error view stays even if this
     * reload succeeds.
     */
    public void refreshWeb() {
        plagueWeb.reload();
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onFragmentPause() {

    }
}
