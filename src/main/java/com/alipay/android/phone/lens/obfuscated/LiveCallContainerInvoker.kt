/*
 * Wraps a role-select dialog call as a no-argument function. A non-zero flagValue calls
 * showRoleSelectDialogWithFlag and zero calls showRoleSelectDialogOnce. Both get the shared flag
 * holder and the component, and the callee's result is returned.
 */
package com.alipay.android.phone.lens.obfuscated

import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import kotlin.jvm.internal.Ref

/**
 * Lambda 函数调用器
 */
class LiveCallContainerInvoker(
    private val flag: Ref.BooleanRef,
    private val liveCallContainerComponent: LiveCallContainerComponent,
    private val flagValue: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return if (flagValue != 0) {
            LiveCallContainerComponent.showRoleSelectDialogWithFlag(flag, liveCallContainerComponent)
        } else {
            LiveCallContainerComponent.showRoleSelectDialogOnce(flag, liveCallContainerComponent)
        }
    }
}
