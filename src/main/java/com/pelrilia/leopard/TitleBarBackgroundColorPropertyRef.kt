/*
 * Singleton property reference that reads titleBarBackgroundColor from a MainHostNavState; the
 * java.lang.Integer return type in the descriptor lets the colour be null.
 */
package com.pelrilia.leopard

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState

import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object TitleBarBackgroundColorPropertyRef : PropertyReference1Impl(
    MainHostNavState::class.java,
    "titleBarBackgroundColor",
    "getTitleBarBackgroundColor()Ljava/lang/Integer;",
    0,
) {
    /**
     * A missing colour comes back as null rather than a default value, so callers must handle that
     * case themselves.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as MainHostNavState).titleBarBackgroundColor
    }
}
