/*
 * Watches a WebView that loads a probe URL and turns what it sees into an inner or outer network
 * verdict. The verdict is stored through InnerNetworkDetection.setInnerNetwork and reported to the
 * shared static InnerNetworkDetection.callback. A load error on the captured probe URL marks the
 * network OUTER and reports false with the error description. Any other navigated URL is loaded in
 * place and judged INNER if it contains the intranet address, OUTER otherwise. Links with the
 * three app schemes are instead turned into intents and launched from the static webView's
 * context.
 */
package com.evdetra.account.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InnerNetworkDetection$1 extends WebViewClient {
    /**
     * Patch hook shared by all instances; when set, each method asks PatchProxy first and skips
     * its own body if the patch reports the call handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for its application context when the launch-failure toast is shown.
     */
    final Context val$context;
    /**
     * Probe URL; onReceivedError reacts only when the failing URL equals it exactly, so errors on
     * other pages leave the verdict alone.
     */
    final String val$innerNetworkUrl;

    public InnerNetworkDetection$1(Context context, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patch may supply the field values itself; afterSuper then finishes construction
            // and the arguments are not used.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, str});
            if (code != null) {
                this.val$context = (Context) code.getFieldValue(0);
                this.val$innerNetworkUrl = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.val$context = context;
        this.val$innerNetworkUrl = str;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{view, url, WebView.class, String.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        super.onPageFinished(view, url);
        SmartAssistantUserLog.i("InnerNetworkDetection", "onPageFinished: url=" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{view, url, favicon, WebView.class, String.class, Bitmap.class, Void.TYPE}, this, redirect, "2").isSupported) {
            return;
        }
        super.onPageStarted(view, url, favicon);
        SmartAssistantUserLog.i("InnerNetworkDetection", "onPageStarted: url=" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{view, Integer.valueOf(errorCode), description, failingUrl, WebView.class, Integer.TYPE, String.class, String.class, Void.TYPE}, this, redirect, "3").isSupported) {
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        SmartAssistantUserLog.i("InnerNetworkDetection", "onReceivedError: url=" + failingUrl + ", description=" + description + ", errorCode=" + errorCode);
        // An empty failing URL is skipped, and TextUtils.equals compares whole strings, so a URL
        // differing only by a trailing slash does not count as the probe failing.
        if (!TextUtils.isEmpty(failingUrl) && TextUtils.equals(failingUrl, this.val$innerNetworkUrl)) {
            SmartAssistantUserLog.i("InnerNetworkDetection", "onReceivedError: 原始url加载异常");
            InnerNetworkDetection.setInnerNetwork(InnerNetworkDetection.InnerType.OUTER);
            // The callback is static and may be unset, so it is null-checked before each report.
            if (InnerNetworkDetection.callback != null) {
                InnerNetworkDetection.callback.onResult(false, description);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, WebView.class, String.class, Boolean.TYPE}, this, redirect, "4");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // App-scheme links are launched rather than loaded, so the WebView never tries to render
        // them.
        if(url.startsWith("antfamily://")||
            url.startsWith("alilang://")||
            url.startsWith("antfamilyalilang://")){
            SmartAssistantUserLog.i("InnerNetworkDetection", "shouldOverrideUrlLoading: start intent url=" + url);
            try{
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Clearing component and selector stops the parsed URI from naming an explicit
                // target class; the system resolves the intent from its data and action.
                intent.setComponent(null);
                intent.setSelector(null);
                // NEW_TASK lets the start succeed even when the WebView's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DexAOPEntry.android_content_Context_startActivity_proxy(InnerNetworkDetection.webView.getContext(), intent);
            }catch(Exception exception){
                InnerNetworkDetection.showToast(val$context.getApplicationContext(), "阿里郎/蚁家 唤起失败，请尝试手动唤起");
                SmartAssistantUserLog.e("InnerNetworkDetection", "shouldOverrideUrlLoading: error", exception);
            }
        } else {
            // Loading here and returning true keeps every hop inside this WebView while the
            // verdict is taken from each one.
            view.loadUrl(url);
            SmartAssistantUserLog.i("InnerNetworkDetection", "shouldOverrideUrlLoading: url=" + url);
            // Example: a redirect to a URL containing the intranet address sets INNER, any other
            // URL sets OUTER, and the stored result follows the last URL seen.
            if (!TextUtils.isEmpty(url) && url.contains("https://intranet.example")) {
                InnerNetworkDetection.setInnerNetwork(InnerNetworkDetection.InnerType.INNER);
            } else {
                InnerNetworkDetection.setInnerNetwork(InnerNetworkDetection.InnerType.OUTER);
            }

            if (InnerNetworkDetection.callback != null) {
                // Reports the stored verdict together with the URL that produced it.
                InnerNetworkDetection.callback.onResult(InnerNetworkDetection.isInnerNetwork(), url);
            }
        }
        //返回boolean值表示用户是否要处理该链接，返回true表示该链接已被处理不会跳转走。false则正常跳转
        return true;
    }
}
