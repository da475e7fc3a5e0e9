/*
 * Runs the dialog's show or hide sequence as a suspend call, setting three MutableState flags in a
 * fixed order with waits between them. The request is read from showState. When animations are
 * off, the waits and the dim step are skipped on both paths.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.MutableState
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTokenService
import com.alipay.multiplatform.kmp.widgets.antui.basic.isAnimationEnabled
import kotlinx.coroutines.delay

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogKtAUDialog4_1(
    private val showState: AUDialogState,
    private val onDismiss: (() -> Unit)?,
    private val visibleFlag: MutableState<Boolean>,
    private val dimFlag: MutableState<Boolean>,
    private val contentFlag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // showState.value is read once, when the call starts. A change after that has no effect on
        // this run; it is picked up only by the next invocation.
        if (!showState.showState.value) {
            // Hiding: content first, then the dim layer, then the dialog itself
            setContent(contentFlag, false)
            if (isAnimationEnabled()) {
                // The Time_SPEED_1 wait comes between clearing the content and clearing the dim.
                // This gives the content time to leave before the dim layer goes.
                delay(AUAnimatedTokenService.getTimeToken(AUAnimatedTimeToken.Time_SPEED_1).toLong())

                setDim(dimFlag, false)

                delay(AUAnimatedTokenService.getTimeToken(AUAnimatedTimeToken.Time_SPEED_3).toLong())
            }
            // The visible flag is cleared only after both waits, or at once when animations are
            // off.
            setVisible(visibleFlag, false)
            // onDismiss is optional. When present, it runs as the very last step of hiding, after
            // visibleFlag has been set to false.
            onDismiss?.invoke()
        } else {
            // Showing: the dialog first, then the dim layer, then the content
            setVisible(visibleFlag, true)
            if (!isAnimationEnabled()) {
                setContent(contentFlag, true)
                return
            }
            // After the dialog is made visible, there is a fixed 20 ms pause before the dim flag
            // is set.
            delay(20)
            setDim(dimFlag, true)
            delay(AUAnimatedTokenService.getTimeToken(AUAnimatedTimeToken.Time_SPEED_1).toLong())
            setContent(contentFlag, true)
        }
    }
}
