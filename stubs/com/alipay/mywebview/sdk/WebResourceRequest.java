/* Stand-in for the MyWeb browser engine SDK (outside code, not served): same shape as android.webkit; the engine is
 * never ready here (MYWebCoreBundle.initResult stays false), so the app falls back to the system/AndroidX WebView. */
package com.alipay.mywebview.sdk;

import android.net.Uri;
import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();
    boolean isForMainFrame();
    boolean isRedirect();
    boolean hasGesture();
    String getMethod();
    Map<String, String> getRequestHeaders();
}
