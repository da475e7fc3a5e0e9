/*
 * Exposes, through a static method, the PackageInfo that Android reports for its current WebView
 * implementation. WebView.getCurrentWebViewPackage needs API level 26 and may return null.
 */
package com.pelrilia.leopard.webview.candyjar;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WebViewPackageProvider {

    public static ChangeQuickRedirect patchRedirect;

    public static PackageInfo currentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }
}
