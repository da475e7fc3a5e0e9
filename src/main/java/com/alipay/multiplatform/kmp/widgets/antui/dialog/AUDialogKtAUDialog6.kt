/*
 * Composes a dialog body with its dim background, using one of three paths. With animations on
 * Android, a float is tweened between 0.6 and 0.01 according to dimState and passed to
 * updateDialogDimAmount. With animations on other platforms, the body sits inside an
 * AUAnimatedVisibility that fades in and out according to dimState. With animations off, the body
 * is drawn directly. In every path, dialogContent gets its visibility from visibleState.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTokenService
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTypeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedVisibility
import com.alipay.multiplatform.kmp.widgets.antui.basic.isAnimationEnabled
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.updateDialogDimAmount
import com.alipay.multiplatform.kmp.widgets.antui.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.platform.getPlatform

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogKtAUDialog6(
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val elevation: Float,
    private val content1: @Composable () -> Unit,
    private val content2: @Composable () -> Unit,
    private val dimState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>
) {
    /**
     * All three paths forward the same six values to dialogContent. A new parameter must therefore
     * be added to each of the three calls.
     */
    @Composable
    operator fun invoke() {
        if (isAnimationEnabled()) {
            if (getPlatform() == AUPlatform.ANDROID) {
                // On Android the dim is animated through the window's dim amount
                val alpha by androidx.compose.animation.core.animateFloatAsState(
                    targetValue = if (isDimmed(dimState)) 0.6f else 0.01f,
                    animationSpec = tween(
                        durationMillis = AUAnimatedTokenService.getTimeToken(AUAnimatedTimeToken.Time_SPEED_3)
                            .toInt(),
                        easing = AUAnimatedTokenService.getCurveToken(AUAnimatedCurveToken.CURVE_IN_OUT)
                    ),
                )

                // This runs on every recomposition with the current animated value, so the dim
                // amount follows the tween frame by frame. For example, when dimState turns false
                // the value moves from 0.6 toward 0.01 over the Time_SPEED_3 duration with
                // CURVE_IN_OUT.
                updateDialogDimAmount(alpha)

                // In this path the body is not inside a visibility animation. It is composed
                // whatever the dim flag is; only the dim amount changes.
                dialogContent(
                    isVisible = isContentVisible(visibleState),
                    onDismiss = onDismiss,
                    modifier = modifier,
                    elevation = elevation,
                    content1 = content1,
                    content2 = content2
                )
            } else {
                // Here the dim flag controls the whole body, not just a background. Enter and exit
                // both use Time_SPEED_3. Entering fades with CURVE_IN_OUT, while exiting fades
                // with CURVE_OUT.
                AUAnimatedVisibility(
                    visible = isDimmed(dimState),
                    enters = listOf(
                        AUAnimatedToken(
                            typeToken = AUAnimatedTypeToken.TYPE_FADE,
                            timeToken = AUAnimatedTimeToken.Time_SPEED_3,
                            curveToken = AUAnimatedCurveToken.CURVE_IN_OUT
                        )
                    ),
                    exits = listOf(
                        AUAnimatedToken(
                            typeToken = AUAnimatedTypeToken.TYPE_FADE,
                            timeToken = AUAnimatedTimeToken.Time_SPEED_3,
                            curveToken = AUAnimatedCurveToken.CURVE_OUT
                        )
                    )
                ) {
                    dialogContent(
                        isVisible = isContentVisible(visibleState),
                        onDismiss = onDismiss,
                        modifier = modifier,
                        elevation = elevation,
                        content1 = content1,
                        content2 = content2
                    )
                }
            }
        } else {
            // Nothing reads dimState in this path. The body depends only on visibleState.
            dialogContent(
                isVisible = isContentVisible(visibleState),
                onDismiss = onDismiss,
                modifier = modifier,
                elevation = elevation,
                content1 = content1,
                content2 = content2
            )
        }

    }
}
