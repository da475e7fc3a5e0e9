/*
 * Draws one full-width row for an input box, left to right: an optional 16dp leading icon whose
 * taps go to AUInputBoxTapHandler, an optional 16dp trailing icon placed 12dp after it, then an
 * optional caller slot. Each composition reads the trailing icon's angle from iconRotation. A tap
 * on that icon writes to visibleState and rotationState. The icon therefore turns only if the
 * caller links iconRotation to rotationState. Content uses remember and stringResource, so it must
 * be called from composition.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.StringResources
import com.alipay.multiplatform.common.kmp_framework_ui.auInputBoxLeadingIcon
import com.alipay.multiplatform.common.kmp_framework_ui.auInputBoxTrailingIcon
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.stringResource

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui",
)
internal class AUInputBoxIconContent(
    private val showLeadingIcon: Boolean,
    private val enabled: Boolean,
    private val onLeadingPress: ((String) -> Unit)?,
    private val onLeadingAction: (() -> Unit)?,
    private val showTrailingIcon: Boolean,
    private val focusManager: FocusManager,
    private val onTrailingAction: (() -> Unit)?,
    private val content: (@Composable () -> Unit)?,
    private val iconRotation: State<Float>,
    private val visibleState: MutableState<Boolean>,
    private val rotationState: MutableState<Float>,
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showLeadingIcon) {
                // Keyed on the three values the handler captures, so a new handler is built only
                // when enabled or a callback changes. Other recompositions reuse the same
                // instance.
                val leadingIconHandler = remember(enabled, onLeadingPress, onLeadingAction) {
                    PointerInputEventHandler {
                        AUInputBoxTapHandler(
                            enabled,
                            onLeadingPress,
                            onLeadingAction,
                        )
                    }
                }
                val leadingIconModifier = Modifier.size(16.dp)
                    .pointerInput(Unit, leadingIconHandler)
                AUIcon(
                    name = stringResource(StringResources.auInputBoxLeadingIcon),
                    modifier = leadingIconModifier,
                    tint = AUColor(ColorToken.COLOR_TEXT_ASSIST),
                    size = 16.dp,
                )
            }

            if (showTrailingIcon) {
                // The 12dp gap exists only together with the trailing icon, so a row without that
                // icon ends with no extra spacing.
                Spacer(modifier = Modifier.width(12.dp))
                val trailingIconHandler = remember(enabled, focusManager, onTrailingAction) {
                    PointerInputEventHandler {
                        // When disabled, the handler returns before reading any pointer events, so
                        // the icon consumes nothing and fires no action.
                        if (!enabled) {
                            return@PointerInputEventHandler
                        }
                        awaitEachGesture {
                            val down = awaitFirstDown()
                            // The down is consumed so that parent pointer handlers that check
                            // consumption treat the press as handled.
                            down.consume()
                            val up = waitForUpOrCancellation()
                            // up is null when the gesture is cancelled, e.g. the pointer leaves the icon before lifting
                            up?.let {
                                // The steps run in this order: focus is cleared, the visible flag
                                // is set false, the caller's action runs, and only then is
                                // rotation advanced.
                                up.consume()
                                focusManager.clearFocus()
                                visibleState.setAUInputBoxVisible(false)
                                onTrailingAction?.invoke()
                                // Adds 180 to the current value, so a rotation of 0 becomes 180
                                // after one tap and 360 after a second.
                                rotationState.setAUInputBoxRotation(rotationState.getAUInputBoxRotation() + 180)
                            }
                        }
                    }
                }
                val trailingIconModifier = Modifier.size(16.dp)
                    .rotate(getAUInputBoxIconRotation(iconRotation))
                    .pointerInput(Unit, trailingIconHandler)
                AUIcon(
                    name = stringResource(StringResources.auInputBoxTrailingIcon),
                    modifier = trailingIconModifier,
                    tint = AUColor(ColorToken.COLOR_TEXT_ASSIST),
                    size = 16.dp,
                )
            }
            // The caller's slot comes after both icons in the same row, so it sits to their right.
            if (content != null) {
                content()
            }
        }

    }
}
