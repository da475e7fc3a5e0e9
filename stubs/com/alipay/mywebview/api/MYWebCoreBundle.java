/* Stand-in for the MyWeb browser engine SDK (outside code, not served): same shape as android.webkit; the engine is
 * never ready here (MYWebCoreBundle.initResult stays false), so the app falls back to the system/AndroidX WebView. */
package com.alipay.mywebview.api;

public class MYWebCoreBundle {
    private static final MYWebCoreBundle INSTANCE = new MYWebCoreBundle();
    public static MYWebCoreBundle getInstance() { return INSTANCE; }
    public boolean getInitResult() { return false; }
    public String getSdkVersion() { return null; }
}
