/* Stand-in for the MyWeb browser engine SDK (outside code, not served): same shape as android.webkit; the engine is
 * never ready here (MYWebCoreBundle.initResult stays false), so the app falls back to the system/AndroidX WebView. */
package com.alipay.mywebview.sdk;

import android.content.Intent;
import android.net.Uri;

public class WebChromeClient {
    public interface CustomViewCallback { void onCustomViewHidden(); }

    public abstract static class FileChooserParams {
        public abstract Intent createIntent();
        public abstract String[] getAcceptTypes();
        public abstract String getFilenameHint();
        public abstract int getMode();
        public abstract CharSequence getTitle();
        public abstract boolean isCaptureEnabled();
    }

    public void onProgressChanged(WebView view, int newProgress) {}
    public void onReceivedTitle(WebView view, String title) {}
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) { return false; }
    public void onPermissionRequest(PermissionRequest request) { request.deny(); }
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) { return false; }
}
