/*
 * Passes views between callers through a process-wide string-keyed map: cacheView replaces any
 * view under that key, and takeView removes and returns it, so a second take of the same key gets
 * null.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
object SharedElementPool {
    private val viewCache = mutableMapOf<String, View>()

    fun cacheView(key: String, view: View) {
        viewCache[key] = view
    }

    fun takeView(key: String): View? {
        return viewCache.remove(key)
    }
}
