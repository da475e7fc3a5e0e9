package com.pelrilia.leopard.webkit;

import android.net.Uri;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/** A resource request of a web view, as the engine reports it. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
