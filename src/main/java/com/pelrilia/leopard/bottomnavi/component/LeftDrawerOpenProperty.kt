/*
 * Singleton reference to MainHostNavState.isLeftDrawerOpen, built with the getter's JVM name and
 * signature so the flag can be read generically.
 */
package com.pelrilia.leopard.bottomnavi.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState
import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object LeftDrawerOpenProperty : PropertyReference1Impl(MainHostNavState::class.java, "isLeftDrawerOpen", "isLeftDrawerOpen()Z", 0) {
    override fun get(receiver: Any?): Any? {
        // The cast throws for a null receiver or one that is not a MainHostNavState.
        return (receiver as MainHostNavState).isLeftDrawerOpen
    }
}
