/* Stand-in for the MyWeb browser engine SDK (outside code, not served): same shape as android.webkit; the engine is
 * never ready here (MYWebCoreBundle.initResult stays false), so the app falls back to the system/AndroidX WebView. */
package com.alipay.mywebview.sdk.extension;

import java.util.List;

public interface InjectJSProvider {
    List<DocumentStartJavaScript> getDocumentStartScripts();

    class DocumentStartJavaScript {
        public final String script;
        public final String[] allowedOriginRules;
        public final int injectTiming;

        public DocumentStartJavaScript(String script, String[] allowedOriginRules, int injectTiming) {
            this.script = script; this.allowedOriginRules = allowedOriginRules; this.injectTiming = injectTiming;
        }
    }
}
