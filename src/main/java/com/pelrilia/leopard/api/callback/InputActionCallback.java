/*
 * Passed with each panel show or hide request, so the caller hears when the action begins and
 * finishes.
 */
package com.pelrilia.leopard.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface InputActionCallback {
    void beginAction();
    void finishAction();
}
