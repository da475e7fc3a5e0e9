/*
 * Shows an action sheet inside a bottom sheet dialog. Each public overload passes a controller to
 * AUBottomSheetDialog, whose content is AUActionSheetContent. AUActionSheetContent lays out a lazy
 * list with a title slot, one row per option and a trailing close row, padded at the bottom by a
 * height read from the platform navigation bars. AUActionSheetItem draws each row, choosing color
 * and weight from the option type, and runs the option's action only when a press ends in a
 * release.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import com.alipay.multiplatform.kmp.widgets.antui.internal.platformNavigationBars
import com.alipay.multiplatform.kmp.widgets.antui.list.AULazyColumn
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

/**
 * Builds the close option from closeText and closeAction each time the sheet content composes, and
 * forwards sheet state changes to onStateChange; no onClose callback is passed to the dialog here.
 */
@Composable
fun AUActionSheet(
    controller: BottomSheetController,
    options: List<AUActionSheetOption>,
    closeAction: () -> Unit,
    title: String = "",
    closeText: String = "取消",
    onStateChange: (ModalBottomSheetValue) -> Unit = {},
) {
    // 创建BottomSheet
    AUBottomSheetDialog(
        controller = controller,
        onStateChange = onStateChange
    ) {
        // 关闭选项
        val closeOption = AUActionSheetOption(closeText, closeAction)
        AUActionSheetContent(options, closeOption, title)
    }
}

/**
 * Takes a ready close option, so the caller sets its type and modifier, and passes onClose to the
 * dialog instead of a state-change callback.
 */
@Composable
fun AUActionSheet(
    controller: BottomSheetController,
    options: List<AUActionSheetOption>,
    closeOption: AUActionSheetOption,
    title: String = "",
    onClose: () -> Unit = {},
){
    // 创建BottomSheet
    AUBottomSheetDialog(
        controller = controller,
        onClose = onClose
    ) {
        AUActionSheetContent(options, closeOption, title)
    }
}

/**
 * 创建ActionSheetContent
 */
@Composable
private fun AUActionSheetContent(
    options: List<AUActionSheetOption>,
    closeOption: AUActionSheetOption,
    title: String = "",
){
    // 底部安全区高度
    val density = LocalDensity.current
    // The value returned from the navigation bars is converted to Dp with the current density and
    // used as bottom padding, so the close row sits above that area.
    val bottomHeight = with(density) { (platformNavigationBars().a(this)).toDp() }

    AULazyColumn(
        modifier = Modifier.fillMaxWidth()
            .background(AUColor(ColorToken.COLOR_CARD))
            .padding(bottom = bottomHeight)
    ) {
        // The item count is options.size + 2: index 0 is the title slot, indexes 1 to options.size
        // map to options[index - 1], and the last index is the close row. For example, 3 options
        // give 5 items: indexes 1 to 3 show options[0] to options[2], and index 4 shows the close
        // row.
        items(options.size + 2) { index ->
            when (index) {
                // Index 0 is kept even when the title is empty and then emits nothing, so the
                // option indexes keep their offset of one.
                0 -> {
                    // 标题
                    if (title.isNotEmpty()) {
                        AUText(
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 18.dp),
                            text = title,
                            color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
                            fontSize = calculateScaledFontSize(15.dp),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        AUDivider(
                            modifier = Modifier.fillMaxWidth().height(1.dp),
                            color = AUColor(ColorToken.COLOR_BORDER),
                        )
                    }
                }

                // With an empty options list this is index 1, so only the title slot and the close
                // row appear. The 8dp divider sets the close row apart from the options.
                options.size + 1 -> {
                    // 关闭按钮
                    AUDivider(
                        modifier = Modifier.fillMaxWidth().height(8.dp),
                        color = AUColor(ColorToken.COLOR_GREY_CARD),
                    )
                    AUActionSheetItem(closeOption)
                }

                else -> {
                    // 每条内容
                    AUActionSheetItem(options[index - 1])
                    // Every option row is followed by a 1dp divider, including the last, which
                    // then sits directly above the 8dp gap.
                    AUDivider(
                        modifier = Modifier.fillMaxWidth().height(1.dp),
                        color = AUColor(ColorToken.COLOR_BORDER)
                    )
                }
            }
        }
    }
}

/**
 * 每条内容布局
 */
@Composable
fun AUActionSheetItem(option: AUActionSheetOption) {
    // The Warning type uses a fixed color given for both DynamicColor arguments; every other type
    // uses the primary text token.
    val textColor = if (option.type == AUActionSheetOptionType.Warning) {
        AUColor(DynamicColor(0xFFFF3B30, 0xFFFF3B30))
    } else {
        AUColor(ColorToken.COLOR_TEXT_PRIMARY)
    }

    // The Normal type gets one weight; every other type, Warning included, gets the other.
    val fontWeight = if (option.type == AUActionSheetOptionType.Normal) {
        FontWeight.e.g()
    } else {
        FontWeight.e.f()
    }

    // 是否视觉按压态
    val isPressed = remember { mutableStateOf(false) }
    // pointerInput(Unit) does not restart on recomposition, so the tap handler reads the option
    // through this state to run the latest action, not the one captured at first composition.
    val currentOption = rememberUpdatedState(option)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AUColor(ColorToken.COLOR_CARD))
            .pointerInput(Unit) {
                // tryAwaitRelease returns false when the gesture is cancelled, so the action runs
                // only on a completed tap, and the press flag is cleared in both cases.
                detectTapGestures(
                    onPress = {
                        isPressed.value = true
                        val success = tryAwaitRelease() // 等待手指抬起
                        isPressed.value = false
                        if (success) currentOption.value.action()
                    }
                )
            }
            .then(option.modifier),
        contentAlignment = Alignment.CenterStart
    ) {
        // The option text is limited to one line with an ellipsis, and its size comes from
        // calculateScaledFontSize applied to 18dp.
        AUText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 16.dp),
            text = option.content,
            color = textColor,
            fontSize = calculateScaledFontSize(18.dp),
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
