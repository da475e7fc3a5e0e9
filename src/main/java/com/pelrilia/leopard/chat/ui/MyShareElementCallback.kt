/*
 * Adapts the platform SharedElementCallback so that shared-element mapping during a transition is
 * handed to a function supplied by the caller. The view/name pairs are kept on the instance so
 * that function can read them.
 */
package com.pelrilia.leopard.chat.ui

import android.app.SharedElementCallback
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import android.support.v4.util.Pair

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class MyShareElementCallback(
    val sharedPairs: List<Pair<View, String>>,
    val onMapSharedElementsAction: (MyShareElementCallback, MutableList<String>?, MutableMap<String, View>?) -> Unit
) : SharedElementCallback() {

    /**
     * Each mapping callback is forwarded with this instance as its first argument, so the action
     * can reach sharedPairs. The names list and the element map are nullable and are passed on
     * unchanged.
     */
    override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
        return onMapSharedElementsAction(this, names, sharedElements)
    }
}
