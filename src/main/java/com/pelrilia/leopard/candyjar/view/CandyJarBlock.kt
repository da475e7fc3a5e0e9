/*
 * Turns a FrameLayout built with a null context into a CandyJarContainer whose attached data sits
 * in a map keyed by Class, so one object can be found under its concrete class or an interface.
 */
package com.pelrilia.leopard.candyjar.view

import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.core.CandyJarContainer
import com.pelrilia.leopard.chat.conversation.DataStoreUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CandyJarBlock protected constructor() : FrameLayout(null), CandyJarContainer {
    /**
     * Must be assigned before setData runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataMap: MutableMap<Class<*>, Any>

    // Stores the data under its own class and under each of its interfaces not mapped yet.
    override fun <T : Any> setData(data: T) {
        // The concrete-class entry is always overwritten, so a second object of the same class
        // replaces the first.
        dataMap[data::class.java] = data
        for (it in DataStoreUtils.getAllInterfaces(data::class.java).filterNotNull()) {
            if (!dataMap.containsKey(it)) {
                dataMap[it] = data
            }
        }
    }
}
