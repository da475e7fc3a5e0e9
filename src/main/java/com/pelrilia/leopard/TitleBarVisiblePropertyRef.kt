/*
 * Singleton property reference that reads titleBarVisible from a MainHostNavState, declared with
 * that property's name and its Boolean getter signature.
 */
package com.pelrilia.leopard

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object TitleBarVisiblePropertyRef : PropertyReference1Impl(
    MainHostNavState::class.java,
    "titleBarVisible",
    "getTitleBarVisible()Z",
    0,
) {
    /**
     * The cast fails on a null or non-state receiver; otherwise the flag is returned boxed as Any.
     */
    override fun get(receiver: Any?): Any {
        return (receiver as MainHostNavState).titleBarVisible
    }
}
