/*
 * Called when the panel opened by showFeedbackPanel is dismissed; it carries no arguments.
 */
package com.pelrilia.leopard.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface FeedbackDismissCallback {
    void onDismiss();
}
