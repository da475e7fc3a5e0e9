/*
 * Receives clicks on the right avatar and passes in the clicked View, so the handler can act on
 * that view.
 */
package com.pelrilia.leopard.api.callback;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface RightAvatarClickCallback {
    void onClick(View view);
}
