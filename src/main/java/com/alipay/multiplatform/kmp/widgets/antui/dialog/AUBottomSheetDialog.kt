/*
 * Shows bottom sheets of several kinds, most of them driven by a BottomSheetController and drawn
 * with ModalBottomSheetLayout. The controller-driven overloads watch controller.isVisible() in a
 * LaunchedEffect and call show() or hide() on a remembered ModalBottomSheetState. The state's
 * confirm callback calls controller.hide() whenever the sheet heads to Hidden, so a drag, scrim
 * tap or back press also flips the controller. Several public overloads funnel into the private
 * InternalAUBottomSheetDialog, which also turns the state's currentValue and progress into the
 * onDismiss, onProgress and onDragChanged callbacks. Other overloads host the sheet in a
 * full-screen Dialog, or, when animations are enabled, draw a dimmed box with a sliding panel
 * instead of the layout.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalComposeApi
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalParamApi
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTypeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedVisibility
import com.alipay.multiplatform.kmp.widgets.antui.basic.isAnimationEnabled
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.fullScreenBottomDialogProperties
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.fullScreenDialogAlpha
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.fullScreenDialogProperties
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetDefaults
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetLayout
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import com.alipay.multiplatform.kmp.widgets.antui.internal.rememberModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * Props:
 * controller 控制dialog 显隐
 * onDimiss? 点击灰色区域变暗 或 手动隐藏时回调
 * onDragChanged? 拖拽开始 拖拽结束 到目标半屏/全屏 等状态改变 params「from ModalBottomSheetValue, to ModalBottomSheetValue, progress(0到1)」
 * scrimColor? 灰色 透明色区域颜色
 * cardColor? 外层卡片颜色
 * isDismissible? 点击回退键自动关闭
 * isCancelable? 点击灰色透明区域关闭
 * sheetContent? 底部sheet的内容
 * content? 父dialog 内容
 */
@Deprecated("此方法被淘汰，可使用dragChanged带三个参数的方法")
@AUInternalComposeApi
@Composable
fun AUBottomSheetDialog(
    controller: BottomSheetController,
    onDismiss: ((ModalBottomSheetValue) -> Unit)? = {},
    onProgress: ((ModalBottomSheetValue, Float) -> Unit)? = { _, _ -> },
    @AUInternalParamApi sheetContent: @Composable ColumnScope.() -> Unit,
    @AUInternalParamApi content: @Composable () -> Unit,
) {
    // Only onProgress is forwarded, so onDragChanged stays null and only the two-argument callback
    // fires; the scrim uses the default color, and isExpanded and the card color keep their
    // internal defaults.
    InternalAUBottomSheetDialog(
        controller = controller,
        onDismiss = onDismiss,
        onProgress = onProgress,
        scrimColor = ModalBottomSheetDefaults.scrimColor,
        sheetContent = sheetContent,
        content = content,
    )
}

/**
 * onDragChangeda返回参数：
 * from: ModalBottomSheetValue:HIDDEN、PARSIAL
 * to: ModalBottomSheetValue:PARSIAL、FULL
 *
 */
@AUInternalComposeApi
@Composable
@JvmName("AUBottomSheetDialog__pzL6y0")
fun AUBottomSheetDialog(
    controller: BottomSheetController,
    isVisibleFlag: Boolean,
    onDismiss: ((ModalBottomSheetValue) -> Unit)? = {},
    onDragChanged: ((from: ModalBottomSheetValue, to: ModalBottomSheetValue, progress: Float) -> Unit)? = { _, _, _ -> },
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    cardColor: Color = AUColor(ColorToken.COLOR_CARD),
    isDismissible: Boolean = true,
    isCancelable: Boolean = true,
    @AUInternalParamApi sheetContent: @Composable ColumnScope.() -> Unit,
    @AUInternalParamApi content: @Composable () -> Unit,
) {
    // isVisibleFlag is passed on as isExpanded for the layout, while showing and hiding still
    // follow the controller; onProgress stays null here.
    InternalAUBottomSheetDialog(
        controller = controller,
        onDismiss = onDismiss,
        onDragChanged = onDragChanged,
        scrimColor = scrimColor,
        isDismissible = isDismissible,
        isCancelable = isCancelable,
        isExpanded = isVisibleFlag,
        cardColor = cardColor,
        sheetContent = sheetContent,
        content = content,
    )
}

/**
 * Same forwarding as the overload with isVisibleFlag, except that isExpanded is fixed to true.
 */
@AUInternalComposeApi
@Composable
fun AUBottomSheetDialog(
    controller: BottomSheetController,
    onDismiss: ((ModalBottomSheetValue) -> Unit)? = {},
    onDragChanged: ((from: ModalBottomSheetValue, to: ModalBottomSheetValue, progress: Float) -> Unit)? = { _, _, _ -> },
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    cardColor: Color = AUColor(ColorToken.COLOR_CARD),
    isDismissible: Boolean = true,
    isCancelable: Boolean = true,
    @AUInternalParamApi sheetContent: @Composable ColumnScope.() -> Unit,
    @AUInternalParamApi content: @Composable () -> Unit,
) {
    InternalAUBottomSheetDialog(
        controller = controller,
        onDismiss = onDismiss,
        onDragChanged = onDragChanged,
        scrimColor = scrimColor,
        isDismissible = isDismissible,
        isCancelable = isCancelable,
        isExpanded = true,
        cardColor = cardColor,
        sheetContent = sheetContent,
        content = content,
    )
}

/**
 * Hosts the sheet inside a full-screen Dialog that is composed only while showDialog is true, with
 * a 200 ms tween instead of the internal variant's 100 ms.
 */
@Composable
@JvmName("AUBottomSheetDialog_sW7UJKQ")
fun AUBottomSheetDialog(
    controller: BottomSheetController,
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    onDismiss: ((ModalBottomSheetValue) -> Unit)? = {},
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    var showDialog by remember { mutableStateOf(false) }
    // The confirm callback accepts every state change by returning true; on Hidden it first calls
    // controller.hide(), so a sheet closed from inside keeps the controller in step.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        if (controller.isCustomAnimation()) {
            tween(200, easing = LinearOutSlowInEasing)
        } else {
            tween(200, easing = LinearOutSlowInEasing)
        },
        { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                controller.hide()
            }
            true
        },
        true,
    )

    // 父visible与state同步
    LaunchedEffect(controller.isVisible().value) {
        // The order matters: showDialog is set before show() so the layout exists to animate, and
        // hide() is awaited before showDialog is cleared so the Dialog stays composed while the
        // sheet hides.
        if (controller.isVisible().value) {
            showDialog = true
            sheetState.show()
        } else {
            sheetState.hide()
            showDialog = false
        }
    }

    // The initial Hidden on first composition is skipped; onDismiss fires on each settle to
    // Hidden after the sheet has been shown.
    var wasShown by remember { mutableStateOf(false) }
    // The effect restarts on each currentValue change. Example: Hidden at start is skipped,
    // HalfExpanded sets wasShown, and a later Hidden calls onDismiss(Hidden).
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            wasShown = true
        } else if (wasShown) {
            onDismiss?.invoke(sheetState.currentValue)
        }
    }

    if (showDialog) {
        // onDismissRequest does nothing, so closing never comes from the Dialog itself; it only
        // happens through the sheet state and the controller.
        Dialog(
            onDismissRequest = {},
            properties = fullScreenBottomDialogProperties(),
        ) {
            ModalBottomSheetLayout(
                sheetContent = sheetContent,
                sheetState = sheetState,
                scrimColor = scrimColor,
            ) {}
        }
    }
}

/**
 * The caller owns sheetState and drives show and hide; the sheet is cancelable and has 24 dp
 * rounded top corners.
 */
@Composable
fun AUBottomSheetDialog(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        isCancelable = true,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    ) {
        content()
    }
}

/**
 * Visibility comes from a plain Boolean instead of a controller; isCancelable is false here, and
 * shape defaults to square corners.
 */
@Composable
fun AUBottomSheetDialog(
    visibility: Boolean,
    shape: Shape? = RoundedCornerShape(0.dp),
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // The state is remembered, so a change in visibility animates the same state instead of
    // recreating it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        isHideable = true,
    )

    // Also runs on first composition, so an initial false calls hide() on a sheet that is already
    // Hidden.
    LaunchedEffect(visibility) {
        if (visibility) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        isCancelable = false,
        sheetShape = shape,
    ) {
        content()
    }
}

@Deprecated("此方法被淘汰，可使用带dragChanged回调函数")
@Composable
fun AUBottomSheetDialog(
    controller: BottomSheetController,
    sheetContent: @Composable ColumnScope.() -> Unit,
    onDismiss: ((ModalBottomSheetValue) -> Unit)? = {},
    content: @Composable () -> Unit,
) {
    // Forwards to the deprecated controller overload with a no-op progress callback.
    AUBottomSheetDialog(
        controller = controller,
        onDismiss = onDismiss,
        onProgress = { _, _ -> },
        sheetContent = sheetContent,
        content = content,
    )
}

/**
 * When animations are enabled, ModalBottomSheetLayout is bypassed for a dimmed Dialog with a
 * sliding panel; otherwise it delegates to the Dialog-hosted sheet overload.
 */
@Composable
fun AUBottomSheetDialog(
    controller: BottomSheetController,
    onDismiss: (() -> Unit)? = {},
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    if (isAnimationEnabled()) {
        var showDialog by remember { mutableStateOf(false) }
        var contentVisible by remember { mutableStateOf(false) }
        var sheetVisible by remember { mutableStateOf(false) }
        LaunchedEffect(controller.isVisible().value) {
            if (controller.isVisible().value) {
                showDialog = true
                contentVisible = true
                sheetVisible = true
            } else if (contentVisible) {
                sheetVisible = false
                contentVisible = false
                showDialog = false
                onDismiss?.invoke()
            }
        }
        if (showDialog) {
            Dialog(
                onDismissRequest = {},
                properties = fullScreenDialogProperties(),
            ) {
                dialogContent(
                    visible = contentVisible,
                    onClick = { controller.hide() },
                ) {
                    if (sheetVisible) {
                        sheetContent()
                    }
                }
            }
        }
    } else {
        // The callback is adapted by dropping the ModalBottomSheetValue, since this overload's
        // onDismiss takes no argument.
        AUBottomSheetDialog(
            controller = controller,
            onDismiss = { _ -> onDismiss?.invoke() },
            sheetContent = sheetContent,
        )
    }
}

/**
 * 单方向可以收起的dialog
 *
 * 点击灰色区域，或点击回退键 or 手动解决dialog ，会触发半屏到隐藏的状态的滑动
 */
@Composable
private fun InternalAUBottomSheetDialog(
    controller: BottomSheetController,
    onDismiss: ((ModalBottomSheetValue) -> Unit)?,
    onProgress: ((ModalBottomSheetValue, Float) -> Unit)? = null,
    onDragChanged: ((from: ModalBottomSheetValue, to: ModalBottomSheetValue, progress: Float) -> Unit)? = null,
    scrimColor: Color,
    isDismissible: Boolean = true,
    isCancelable: Boolean = true,
    isExpanded: Boolean = true,
    cardColor: Color = AUColor(ColorToken.COLOR_CARD),
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // isDismissible goes in as the state's last argument, and the confirm callback mirrors a move
    // to Hidden back into controller.hide().
    val state = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        if (controller.isCustomAnimation()) {
            tween(100, easing = LinearOutSlowInEasing)
        } else {
            tween(100, easing = LinearOutSlowInEasing)
        },
        { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                controller.hide()
            }
            true
        },
        isDismissible,
    )

    // 父visible与state同步
    LaunchedEffect(controller.isVisible().value) {
        // show() or hide() is called only when the state disagrees with the controller. This
        // avoids a second hide when the change came from the sheet itself, since the confirm
        // callback has already called controller.hide() there.
        if (state.isVisible != controller.isVisible().value) {
            if (controller.isVisible().value) {
                state.show()
            } else {
                state.hide()
            }
        }
    }

    // Keyed on state, so one collector lives as long as the state object. Example: Hidden,
    // HalfExpanded, Expanded, Hidden gives one onDismiss(Hidden); wasShown is reset, so the next
    // show and hide cycle reports again.
    LaunchedEffect(state) {
        // Only a settle to Hidden after the sheet has been shown is forwarded; the initial Hidden
        // and the open or expanded values are not.
        var wasShown = false
        snapshotFlow { state.currentValue }.collect { value ->
            if (value != ModalBottomSheetValue.Hidden) {
                wasShown = true
            } else if (wasShown) {
                wasShown = false
                onDismiss?.invoke(value)
            }
        }
    }

    // Each progress change is reported to both callbacks when they are set: onProgress gets only
    // the target value, and onDragChanged gets the current value as from and the target value as
    // to.
    LaunchedEffect(state) {
        snapshotFlow { state.progress }.collect { progress ->
            onProgress?.invoke(state.targetValue, progress)
            onDragChanged?.invoke(state.currentValue, state.targetValue, progress)
        }
    }

    // 底部 圆角 卡片
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = state,
        isCancelable = isCancelable,
        isExpanded = isExpanded,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetBackgroundColor = cardColor,
        scrimColor = scrimColor,
    ) {
        content()
    }
}

/**
 * Fills the Dialog with black at fullScreenDialogAlpha, turns taps into onClick, and slides
 * content from the bottom. Entry uses CURVE_IN, exit uses CURVE_OUT, and both use Time_SPEED_3.
 */
@Composable
private fun dialogContent(
    visible: Boolean,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AUColor(ColorToken.COLOR_BLACK).copy(alpha = fullScreenDialogAlpha)
            )
            .pointerInput(Unit) {
                detectTapGestures(onTap = { onClick() })
            }
    ) {
        AUAnimatedVisibility(
            visible = visible,
            enters = listOf(
                AUAnimatedToken(
                    AUAnimatedTypeToken.TYPE_SLIDE_BOTTOM,
                    AUAnimatedTimeToken.Time_SPEED_3,
                    AUAnimatedCurveToken.CURVE_IN,
                )
            ),
            exits = listOf(
                AUAnimatedToken(
                    AUAnimatedTypeToken.TYPE_SLIDE_BOTTOM,
                    AUAnimatedTimeToken.Time_SPEED_3,
                    AUAnimatedCurveToken.CURVE_OUT,
                )
            ),
        ) {
            // Column supplies the ColumnScope receiver that the sheet content requires.
            Column {
                content()
            }
        }
    }
}
