/*
 * Logs the focus flag under the AUInputBox tag, then calls e on the controller only when the flag
 * reads false.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import x.t1.n

internal fun AUInputBoxFocusEffect(
    focusController: n,
    focusedState: () -> Boolean,
) {
    AUExecutorManager.logger.d("AUInputBox", "focused = ${focusedState()}")
    if (!focusedState()) {
        focusController.e()
    }
}
