package com.evdetra.account.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Intranet check before login: a WebView loads the probe page, and InnerNetworkDetection$1 (its client) sets INNER
 * or OUTER from where the page redirects or whether it fails, then reports to {@link #callback}.
 * Also holds the wallet user id of the last login result (the invite-code check sends it).
 */
public class InnerNetworkDetection {
    public enum InnerType { UNKNOWN, INNER, OUTER }

    public interface InnerNetworkCallback {
        void onResult(boolean isInnerNetwork, String result);
    }

    static final String CHECK_URL = "https://render.example/p/page/index.html?redirectUrl=https%3A%2F%2Fintranet.example";
    public static volatile InnerNetworkCallback callback;
    public static WebView webView;
    private static volatile InnerType innerType = InnerType.UNKNOWN;
    private static volatile String alipayUserId;

    public static void setInnerNetwork(InnerType type) { innerType = type; }

    public static InnerType getInnerNetwork() { return innerType; }

    public static boolean isInnerNetwork() { return innerType == InnerType.INNER; }

    public static void setInnerNetworkCallback(InnerNetworkCallback cb) { callback = cb; }

    public static WebView getWebView() { return webView; }

    public static void startCheckInnerNetwork(Context context) {
        SmartAssistantUserLog.i("InnerNetworkDetection", "startCheckInnerNetwork");
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InnerNetworkDetection$1(context, CHECK_URL));
        webView.loadUrl(CHECK_URL);
    }

    public static void reloadWebView(String url) {
        if (webView != null) webView.loadUrl(url);
    }

    public static void releaseWebView() {
        WebView view = webView;
        webView = null;
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.destroy();
    }

    /** Runs the check on the main thread (WebView needs it); the result goes to {@code cb}. */
    public static void judgeInnerNetwork(InnerNetworkCallback cb) {
        new Handler(Looper.getMainLooper()).post(new InnerNetworkDetection$2(cb));
    }

    static void doJudgeInnerNetwork(InnerNetworkCallback cb) {
        callback = cb;
        setInnerNetwork(InnerType.UNKNOWN);
        if (webView == null) {
            startCheckInnerNetwork(LauncherApplicationAgent.getInstance().getApplicationContext());
        } else {
            reloadWebView(CHECK_URL);
        }
    }

    static void showToast(Context context, String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
    }

    public static void setAlipayUserId(LoginResultPB result) {
        alipayUserId = result != null && result.userInfoVO != null ? result.userInfoVO.alipayUserId : null;
    }

    public static String getAlipayUserId() { return alipayUserId; }
}
