/*
 * Applies a named typeface to a TextView and caches each typeface by name in a file-level map. A
 * cached typeface is set right away. Otherwise it is requested from ILensApiService, which can
 * return it directly or deliver it later through the listener. Both paths store it and set it on
 * the view.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")

package com.pelrilia.leopard.lensdetail.extension

import android.graphics.Typeface
import android.widget.TextView
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.android.phone.scancode.apibundle.interfaces.OnGetTypefaceListener
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService

/**
 * Shared by every call, and entries are never removed.
 */
private val typefaceCache = mutableMapOf<String, Typeface>()

fun TextView.setCustomTypeFace(name: String) {
    typefaceCache[name]?.let {
        typeface = it
        return
    }
    // If the service is absent, nothing happens and the view keeps its current typeface.
    ComponentService.get(ILensApiService::class.java)?.getTypeface(name, object : OnGetTypefaceListener {
        override fun onGetTypeface(name: String, typeface: Typeface) {
            typefaceCache[name] = typeface
            // The label is needed because a plain typeface here would refer to the listener's
            // parameter.
            this@setCustomTypeFace.typeface = typeface
        }
    })?.also {
        typefaceCache[name] = it
        typeface = it
    }
}
