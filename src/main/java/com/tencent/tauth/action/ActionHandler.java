/*
 * Defines the single callback through which a handler receives the callback intent and the bundle
 * parsed from its URI.
 */
package com.tencent.tauth.action;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = "默认业务")
public interface ActionHandler {
    void handleAction(Intent intent, Bundle bundle);
}
