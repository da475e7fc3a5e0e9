package com.alipay.multiplatform.common.kmp_framework_ui

/**
 * Semantics click action built by BottomSheetStateHandler (mode 5: the sheet's "closeSheet" click): runs the action
 * and reports the click as handled.
 */
class ActionInvoker(private val action: () -> Unit, private val mode: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}
