/*
 * Adapts a MainActivity into a suspending callback that takes a visibility flag and passes it to
 * the activity's left-menu state. When a patch redirect is set and reports the call as supported,
 * the activity is not touched.
 */
package com.pelrilia.leopard

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class BindTitleBarStateLambda(val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isVisible: Boolean) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Unit, this, changeQuickRedirect, "4", Any::class.java, Any::class.java).isSupported) {
                return
            }
        }
        // Reached only when no patch handled the call.
        activity.applyLeftMenuState(isVisible)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
