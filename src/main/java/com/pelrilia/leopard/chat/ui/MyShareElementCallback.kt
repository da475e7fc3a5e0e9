package com.pelrilia.leopard.chat.ui

import android.app.SharedElementCallback
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import x.m.BooleanPair

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class MyShareElementCallback(
    val sharedPairs: List<BooleanPair>,
    val onMapSharedElementsAction: (MyShareElementCallback, List<String>?, Map<String, View>?) -> Unit
) : SharedElementCallback() {

    /**
     * All mapping logic lives in the lambda. It receives this callback so it can read sharedPairs,
     * and null names or maps pass through unchanged.
     */
    override fun onMapSharedElements(names: List<String>?, sharedElements: Map<String, View>?) {
        return onMapSharedElementsAction(this, names, sharedElements)
    }
}
