/*
 * Singleton property reference that reads titleBarImmersive from a MainHostNavState, declared with
 * that property's name and its Boolean getter signature.
 */
package com.pelrilia.leopard

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object TitleBarImmersivePropertyRef : PropertyReference1Impl(
    MainHostNavState::class.java,
    "titleBarImmersive",
    "getTitleBarImmersive()Z",
    0,
) {
    /**
     * The cast throws for a null or any other type of receiver; otherwise the flag is returned
     * boxed as Any.
     */
    override fun get(receiver: Any?): Any {
        return (receiver as MainHostNavState).titleBarImmersive
    }
}
