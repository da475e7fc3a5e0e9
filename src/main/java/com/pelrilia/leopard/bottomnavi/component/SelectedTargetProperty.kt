/*
 * Singleton reference to MainHostNavState.selectedTarget, built with the getter's JVM name and
 * signature so the current tab target can be read generically.
 */
package com.pelrilia.leopard.bottomnavi.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState
import kotlin.jvm.internal.PropertyReference1Impl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SelectedTargetProperty : PropertyReference1Impl(MainHostNavState::class.java, "selectedTarget", "getSelectedTarget()Lcom/pelrilia/leopard/bottomnavi/mvi/MainHostTabTarget;", 0) {
    override fun get(receiver: Any?): Any? {
        // The cast throws for a null receiver or one that is not a MainHostNavState.
        return (receiver as MainHostNavState).selectedTarget
    }
}
