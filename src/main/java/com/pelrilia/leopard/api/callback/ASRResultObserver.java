/*
 * Receives recognized speech text; isFinal marks the last result, and sceneName names the scene it
 * was registered for.
 */
package com.pelrilia.leopard.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface ASRResultObserver {

    void onResultUpdated(final String result, final boolean isFinal, final String sceneName);
}
