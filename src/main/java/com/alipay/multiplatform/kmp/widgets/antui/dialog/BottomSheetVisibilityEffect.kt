/*
 * Sequences the show or hide of a bottom sheet by writing three MutableState<Boolean> flags with
 * pauses between them, choosing the direction from controller.isVisible. Showing turns on the
 * sheet, then the content, then the dim. Hiding reverses that order and calls onDismiss before the
 * sheet flag goes false.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTokenService
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.runtime.MutableState as r1
import x.n6.a1

suspend fun bottomSheetVisibilityEffect(
    controller: BottomSheetController,
    onDismiss: () -> Unit,
    sheetVisible: r1<Boolean>,
    contentVisible: r1<Boolean>,
    contentDimVisible: r1<Boolean>
) {
    // The hide path waits Time_SPEED_1 after dropping the dim, then Time_SPEED_4 after hiding the
    // content, before dismissing. Time_SPEED_4 is the same token the sheet's fade uses.
    if (!controller.isVisible.value) {
        `_access$AUBottomSheetDialog$lambda$51`(contentDimVisible, false)
        delay(AUAnimatedTokenService.getTimeToken(
            AUAnimatedTimeToken.Time_SPEED_1).toLong())
        `_access$AUBottomSheetDialog$lambda$48`(contentVisible, false)
        delay(AUAnimatedTokenService.getTimeToken(AUAnimatedTimeToken
            .Time_SPEED_4).toLong())
        onDismiss.invoke()
        // sheetVisible is cleared only after onDismiss has returned.
        `_access$AUBottomSheetDialog$lambda$45`(sheetVisible, false)
    } else {
        `_access$AUBottomSheetDialog$lambda$45`(sheetVisible, true)
        // A fixed 20 ms gap separates setting the sheet flag from setting the content flag, and
        // the dim flag follows one Time_SPEED_1 later.
        delay(20L)
        `_access$AUBottomSheetDialog$lambda$48`(contentVisible, true)
        delay(AUAnimatedTokenService.getTimeToken(
            AUAnimatedTimeToken.Time_SPEED_1).toLong())
        `_access$AUBottomSheetDialog$lambda$51`(contentDimVisible, true)
    }
}

// Suspends through the bundled coroutines library's delay routine.
private suspend fun delay(timeMillis: Long) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> a1.b(timeMillis, continuation) }
}
