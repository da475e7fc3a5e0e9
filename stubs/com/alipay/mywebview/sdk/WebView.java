/* Stand-in for the MyWeb browser engine SDK (outside code, not served): same shape as android.webkit; the engine is
 * never ready here (MYWebCoreBundle.initResult stays false), so the app falls back to the system/AndroidX WebView. */
package com.alipay.mywebview.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.alipay.mywebview.sdk.extension.InjectJSProvider;
import java.util.Map;

public class WebView extends FrameLayout {
    private final WebSettings settings = new WebSettings();
    private String url;

    public WebView(Context context) { super(context); }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, ?> javaScriptInterfaces,
                   boolean privateBrowsing, WebViewConfig config) { super(context, attrs, defStyleAttr); }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {}
    public WebSettings getSettings() { return settings; }
    public void setWebViewClient(WebViewClient client) {}
    public void setWebChromeClient(WebChromeClient client) {}
    public void setWebViewRenderProcessClient(WebViewRenderProcessClient client) {}
    public void setInjectJSProvider(InjectJSProvider provider) {}
    /**
     * No script runs; any callback gets null at once, whereas android.webkit's WebView delivers
     * the script's result asynchronously.
     */
    public void evaluateJavascript(String script, ValueCallback<String> callback) { if (callback != null) callback.onReceiveValue(null); }
    public void addJavascriptInterface(Object object, String name) {}
    public WebMessagePort[] createWebMessageChannel() { return new WebMessagePort[] {new WebMessagePort(), new WebMessagePort()}; }
    public void postWebMessage(WebMessage message, Uri targetOrigin) {}
    public boolean canGoBack() { return false; }
    public void goBack() {}
    public void stopLoading() {}
    public void reload() {}
    public void destroy() {}
    public void setRendererPriorityPolicy(int rendererPriority, boolean waivedWhenNotVisible) {}
    /**
     * Only the base URL is recorded for getUrl and no data is rendered; loadUrl likewise just
     * stores its argument.
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) { url = baseUrl; }
    public void loadUrl(String url) { this.url = url; }
    public void clearHistory() {}
    public void clearCache(boolean includeDiskFiles) {}
    public void onResume() {}
    public void onPause() {}
    public void pauseTimers() {}
    public void resumeTimers() {}
    public int getContentHeight() { return 0; }
    public float getScale() { return 1f; }
    public String getUrl() { return url; }
    public String getTitle() { return null; }
}
