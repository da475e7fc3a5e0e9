/*
 * Builds centred modal dialogs in Compose from a custom view, a gap and a button area. The
 * state-driven AUDialog watches AUDialogState.showState, keeps its own flags for whether the
 * Dialog window exists and whether its content is drawn, and calls onDismissRequest after it
 * closes. It hands drawing to dialogContent, whose full-screen box turns outside taps into a
 * single hide call. The button helpers turn AUDialogBottomBtn values into a side-by-side pair or a
 * vertical stack of full-width buttons.
 */
@file:JvmName("AUDialogKt")

package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalComposeApi
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalParamApi
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisMainButton
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisOutlineButton
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisOutlineWarnButton
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.fullScreenDialogProperties
import com.alipay.multiplatform.kmp.widgets.antui.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.platform.getPlatform
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner
import com.alipay.multiplatform.kmp.widgets.antui.tokens.UIModeViewModelStoreOwner

/**
 * Marked deprecated; it wraps confirm and the optional action in AUDialogBtnContent and passes
 * everything to the deprecated overload that takes a btnView.
 */
@Deprecated("请使用带dialogState参数的AUDialog")
@Composable
fun AUDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    confirm: AUDialogBottomBtn,
    action: AUDialogBottomBtn? = null,
    customView: @Composable () -> Unit,
) {
    val btnView: @Composable () -> Unit = { AUDialogBtnContent(confirm, action) }
    AUDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        customView = customView,
        btnView = btnView,
    )
}

/**
 * Marked deprecated; the Dialog is shown whenever this is composed, and outside taps call
 * onDismissRequest directly with no state holder or repeat guard.
 */
@Deprecated("请使用带dialogState参数的AUDialog")
@Composable
@JvmName("AUDialog_TN_CM5M")
fun AUDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = 24.dp,
    customView: @Composable () -> Unit,
    btnView: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(20.dp)
    var contentSize by remember { mutableStateOf<IntSize?>(null) }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = fullScreenDialogProperties(),
    ) {
        // A tap outside the content dismisses the dialog
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(onDismissRequest) { detectTapGestures { onDismissRequest() } },
            contentAlignment = Alignment.Center,
        ) {
            // The empty tap detector on the column consumes taps on the content, so only taps
            // outside it reach the outer box's dismiss handler.
            Column(
                modifier = modifier
                    .clip(shape)
                    .onSizeChanged { contentSize = it }
                    .pointerInput(Unit) { detectTapGestures { } },
            ) {
                // Content order is fixed: the custom view, then a gap of spacing height, then the
                // buttons.
                customView()
                Spacer(Modifier.height(spacing))
                btnView()
            }
        }
    }
}

/**
 * Visibility is driven by dialogState rather than by whether the caller composes this function;
 * onDismissRequest is a callback fired after the dialog closes, not a way to close it.
 */
@AUInternalComposeApi
@Composable
@JvmName("AUDialog_jIwJxvA")
fun AUDialog(
    dialogState: AUDialogState,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    spacing: Dp = 24.dp,
    @AUInternalParamApi customView: @Composable () -> Unit,
    @AUInternalParamApi btnView: @Composable () -> Unit,
) {
    // Decides whether the Dialog window is in composition at all.
    var showDialog by remember { mutableStateOf(false) }
    // Decides whether dialogContent draws the column; it is set together with showDialog in the
    // effect below.
    var contentVisible by remember { mutableStateOf(false) }
    // Guards against repeated outside taps: only the first tap after each show calls hide, and
    // later ones are ignored until showState turns true again.
    var dismissHandled by remember { mutableStateOf(false) }
    // Keyed on dialogState, so a new state holder gets a lambda that hides that holder.
    val dismiss: () -> Unit = remember(dialogState) { { dialogState.hide() } }
    // Follows the show state of the dialog state holder
    LaunchedEffect(dialogState.showState.value) {
        // Each time showState becomes true, the guard is reset and both flags are raised, so the
        // window and its content appear together.
        if (dialogState.showState.value) {
            dismissHandled = false
            showDialog = true
            contentVisible = true
        } else if (showDialog) {
            // Only reached when the dialog was up, so a first composition with showState false
            // never fires onDismissRequest.
            contentVisible = false
            showDialog = false
            // Runs after both flags are cleared, so the callback fires once per close, after the
            // window has been removed from composition.
            onDismissRequest?.invoke()
        }
    }
    if (showDialog) {
        // Dismiss requests from the Dialog window itself are ignored; closing goes through
        // dialogState, either via an outside tap in dialogContent or via the caller.
        Dialog(
            onDismissRequest = {},
            properties = fullScreenDialogProperties(),
        ) {
            dialogContent(
                visible = contentVisible,
                onDismissRequest = {
                    if (!dismissHandled) {
                        dismissHandled = true
                        dismiss()
                    }
                },
                modifier = modifier,
                spacing = spacing,
                customView = customView,
                btnView = btnView,
            )
        }
    }
}

/**
 * A filled confirm button, then action1 and action2 as outline buttons; an action with an empty
 * title is not drawn.
 */
@Composable
fun AUMoreActionConfirmDialog(
    dialogState: AUDialogState,
    confirm: AUDialogBottomBtn,
    action1: AUDialogBottomBtn,
    action2: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    customView: @Composable () -> Unit,
) {
    val btnView: @Composable () -> Unit = {
        AUMoreActionWarnDialogBtnContent(action1, action2, confirm = confirm)
    }
    AUDialog(
        dialogState,
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        customView = customView,
        btnView = btnView,
    )
}

/**
 * Same as AUMoreActionConfirmDialog, but the top button is the outline warn style instead of the
 * filled confirm style.
 */
@Composable
fun AUMoreActionWarnDialog(
    dialogState: AUDialogState,
    warn: AUDialogBottomBtn,
    action1: AUDialogBottomBtn,
    action2: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    customView: @Composable () -> Unit,
) {
    val btnView: @Composable () -> Unit = {
        AUMoreActionWarnDialogBtnContent(action1, action2, warn = warn)
    }
    AUDialog(
        dialogState,
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        customView = customView,
        btnView = btnView,
    )
}

/**
 * When visible is false, only the empty full-screen box is drawn; it still catches taps and calls
 * onDismissRequest.
 */
@Composable
@JvmName("dialogContent")
internal fun dialogContent(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = 24.dp,
    customView: @Composable () -> Unit,
    btnView: @Composable () -> Unit,
) {
    // Wrapped so that on Harmony the content reads a store owner provided here.
    LocalUIModeViewModelStoreOwner.ensureProvided {
        // A tap outside the content dismisses the dialog
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(onDismissRequest) { detectTapGestures { onDismissRequest() } },
            contentAlignment = Alignment.Center,
        ) {
            if (visible) {
                // The empty tap detector keeps taps on the content from reaching the dismiss
                // handler of the box.
                Column(
                    modifier = modifier.pointerInput(Unit) { detectTapGestures { } },
                ) {
                    customView()
                    Spacer(Modifier.height(spacing))
                    btnView()
                }
            }
        }
    }
}

@Composable
fun LocalUIModeViewModelStoreOwner.ensureProvided(
    content: @Composable () -> Unit,
) {
    // On Harmony the owner is remembered, so it stays the same across recompositions while this
    // call stays in composition; other platforms add no provider.
    if (getPlatform() == AUPlatform.HARMONY) {
        // On Harmony the content gets its own remembered store owner
        val ownerInstance = remember { UIModeViewModelStoreOwner() }
        CompositionLocalProvider(this.provides(ownerInstance)) {
            content()
        }
    } else {
        content()
    }
}

/**
 * 单按钮或者双按钮，包含一个主按钮，一个次要按钮
 * @param confirm 主按钮
 * @param action 辅助按钮
 */
@Composable
internal fun AUDialogBtnContent(
    confirm: AUDialogBottomBtn,
    action: AUDialogBottomBtn? = null
) {
    // With no action there is one full-width main button inside 24dp side padding; the caller's
    // modifier is applied after that padding.
    if (action == null) {
        AUEllipsisMainButton(
            confirm.action,
            confirm.titleStr,
            Modifier.fillMaxWidth().padding(horizontal = 24.dp).then(confirm.modifier),
            confirm.enable,
        )
    } else {
        // With weight 1 each, the two buttons split the remaining width equally; for example, a
        // 375dp row minus 48dp of padding and the 12dp gap leaves 315dp, so each button is 157.5dp
        // wide.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            AUEllipsisOutlineButton(
                action.action,
                action.titleStr,
                Modifier.weight(1.0f).then(action.modifier),
                action.enable,
            )
            Spacer(Modifier.width(12.dp))
            AUEllipsisMainButton(
                confirm.action,
                confirm.titleStr,
                Modifier.weight(1.0f).then(confirm.modifier),
                confirm.enable,
            )
        }
    }
}

@Composable
internal fun AUMoreActionWarnDialogBtnContent(
    action1: AUDialogBottomBtn,
    action2: AUDialogBottomBtn,
    confirm: AUDialogBottomBtn? = null,
    warn: AUDialogBottomBtn? = null,
) {
    // confirm and warn are checked separately, so passing both draws both buttons and passing
    // neither draws only the titled actions.
    if (confirm != null) {
        AUEllipsisMainButton(
            confirm.action,
            confirm.titleStr,
            Modifier.fillMaxWidth().padding(horizontal = 24.dp).height(49.dp)
                .then(confirm.modifier),
            confirm.enable,
        )
    }
    if (warn != null) {
        AUEllipsisOutlineWarnButton(
            warn.action,
            warn.titleStr,
            Modifier.fillMaxWidth().padding(horizontal = 24.dp).height(49.dp)
                .then(warn.modifier),
            warn.enable,
        )
    }

    // Secondary actions are only shown when they have a title
    if (action1.titleStr.isNotEmpty()) {
        // Each titled action is preceded by a 12dp gap; a confirm plus two actions stack to 49 +
        // 12 + 49 + 12 + 49 = 171dp.
        Spacer(Modifier.height(12.dp))
        AUEllipsisOutlineButton(
            action1.action,
            action1.titleStr,
            Modifier.fillMaxWidth().padding(horizontal = 24.dp).height(49.dp)
                .then(action1.modifier),
            action1.enable,
        )
    }
    // Checked apart from action1, so a titled action2 is still drawn, with its own gap, when
    // action1 has an empty title.
    if (action2.titleStr.isNotEmpty()) {
        Spacer(Modifier.height(12.dp))
        AUEllipsisOutlineButton(
            action2.action,
            action2.titleStr,
            Modifier.fillMaxWidth().padding(horizontal = 24.dp).height(49.dp)
                .then(action2.modifier),
            action2.enable,
        )
    }
}
