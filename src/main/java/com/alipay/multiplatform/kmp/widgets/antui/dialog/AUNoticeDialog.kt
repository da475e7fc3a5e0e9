/*
 * Builds notice dialogs that show a title and body text above their buttons, by wrapping shared
 * dialog composables with the text block that textContentView returns. Each public function first
 * offers its arguments to PatchProxy through the file-wide changeQuickRedirect field. It runs its
 * own body only when no redirect is set or the proxy reports the call as unsupported. The
 * more-action variants pass three buttons to the confirm or warn dialog, the dialogState
 * AUNoticeDialog routes its buttons through AUDialogBtnContent, and the deprecated overloads use
 * the older AUDialog form without dialogState.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * Shared by every function in this file; while it is null, each function skips the proxy call
 * entirely and composes its normal content.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

@Composable
fun AUMoreActionConfirmNoticeDialog(
    title: String,
    content: String,
    dialogState: AUDialogState,
    confirm: AUDialogBottomBtn,
    action1: AUDialogBottomBtn,
    action2: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
) {
    // Read into a local so the null check and the proxy call see the same value. The array holds
    // the arguments, then their parameter classes, then the return type. The string "0" tells this
    // function apart from the others, which use "1" through "5".
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                title, content, dialogState, confirm, action1, action2, modifier, onDismissRequest,
                String::class.java, String::class.java, AUDialogState::class.java, AUDialogBottomBtn::class.java,
                AUDialogBottomBtn::class.java, AUDialogBottomBtn::class.java, Modifier::class.java,
                Function0::class.java, Void.TYPE
            ), null, redirect, "0"
        ).isSupported
    ) {
        // When the proxy reports the call as supported, nothing from this body is composed.
        return
    }
    // The title and body become the dialog's custom view; the state, buttons and dismiss callback
    // pass through unchanged.
    AUMoreActionConfirmDialog(
        dialogState = dialogState,
        confirm = confirm,
        action1 = action1,
        action2 = action2,
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        customView = textContentView(title, content)
    )
}

/**
 *  AUMoreActionWarnNoticeDialog 危险样式 适用更多操作对话框
 */
@Composable
fun AUMoreActionWarnNoticeDialog(
    title: String,
    content: String,
    dialogState: AUDialogState,
    warn: AUDialogBottomBtn,
    action1: AUDialogBottomBtn,
    action2: AUDialogBottomBtn,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
) {
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                title, content, dialogState, warn, action1, action2, modifier, onDismissRequest,
                String::class.java, String::class.java, AUDialogState::class.java, AUDialogBottomBtn::class.java,
                AUDialogBottomBtn::class.java, AUDialogBottomBtn::class.java, Modifier::class.java,
                Function0::class.java, Void.TYPE
            ), null, redirect, "1"
        ).isSupported
    ) {
        return
    }
    // Same as the confirm variant, except the first button is passed as warn to
    // AUMoreActionWarnDialog.
    AUMoreActionWarnDialog(
        dialogState = dialogState,
        warn = warn,
        action1 = action1,
        action2 = action2,
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        customView = textContentView(title, content)
    )
}

/**
 * 通用文案的弹框控件，包含标题和正文
 */
@Composable
@Deprecated("请使用带dialogState参数的AUNoticeDialog")
fun AUNoticeDialog(
    title: String,
    content: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    confirm: AUDialogBottomBtn,
    secondaryBtn: AUDialogBottomBtn? = null,
) {
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                title, content, onDismissRequest, modifier, confirm, secondaryBtn,
                String::class.java, String::class.java, Function0::class.java, Modifier::class.java,
                AUDialogBottomBtn::class.java, AUDialogBottomBtn::class.java, Void.TYPE
            ), null, redirect, "3"
        ).isSupported
    ) {
        return
    }
    // With no dialogState in this form, onDismissRequest is required, and secondaryBtn, which may
    // be null, is passed as action.
    AUDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        confirm = confirm,
        action = secondaryBtn,
        customView = textContentView(title, content)
    )
}

/**
 * 通用文案的弹框控件，包含标题和正文
 */
@Composable
@Deprecated("Use AUNoticeDialog")
fun AUNoticeDialogForceLight(
    title: String,
    content: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    confirm: AUDialogBottomBtn,
    secondaryBtn: AUDialogBottomBtn? = null,
) {
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                title, content, onDismissRequest, modifier, confirm, secondaryBtn,
                String::class.java, String::class.java, Function0::class.java, Modifier::class.java,
                AUDialogBottomBtn::class.java, AUDialogBottomBtn::class.java, Void.TYPE
            ), null, redirect, "4"
        ).isSupported
    ) {
        return
    }
    // Forwards every argument unchanged. The function type in third place selects the deprecated
    // overload above, not the dialogState one.
    AUNoticeDialog(title, content, onDismissRequest, modifier, confirm, secondaryBtn)
}

/**
 * Returns a composable lambda instead of composing directly, so callers can hand it over as a
 * dialog's customView; title and content are captured and read when the dialog composes it.
 */
@Composable
fun textContentView(title: String, content: String): @Composable (() -> Unit) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(title, content, String::class.java, String::class.java, Function2::class.java),
            null, redirect, "5"
        )
        // A supported proxy result replaces the whole lambda. Its value is cast without a check,
        // so it must be a composable that takes no arguments.
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as @Composable (() -> Unit)
        }
    }
    return (@Composable {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Top padding for the body, which stays 0.dp unless a title is drawn. With a title,
            // the body sits 16.dp below it; with an empty title, it sits directly under the 24.dp
            // spacer.
            var gap = 0.dp
            if (title.isNotEmpty()) {
                // The title is centered and bold, at a 20.dp size scaled by
                // calculateScaledFontSize, and is cut with an ellipsis after 2 lines.
                AUText(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                    fontSize = calculateScaledFontSize(20.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                gap = 16.dp
            }
            // The body has no line limit and is inset 36.dp on each side, 12.dp more than the
            // title. If both strings are empty, only the 24.dp spacer remains.
            if (content.isNotEmpty()) {
                AUText(
                    text = content,
                    modifier = Modifier.padding(start = 36.dp, end = 36.dp, top = gap),
                    color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                    fontSize = calculateScaledFontSize(16.dp),
                    textAlign = TextAlign.Start
                )
            }
        }
    })
}

/**
 * 通用文案的弹框控件，包含标题和正文
 */
@Composable
fun AUNoticeDialog(
    title: String,
    content: String,
    dialogState: AUDialogState,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    confirm: AUDialogBottomBtn,
    secondaryBtn: AUDialogBottomBtn? = null,
) {
    val redirect = changeQuickRedirect
    // Proxy id "2"; the parameter classes follow this overload's order, with AUDialogState third.
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                title, content, dialogState, modifier, onDismissRequest, confirm, secondaryBtn,
                String::class.java, String::class.java, AUDialogState::class.java, Modifier::class.java,
                Function0::class.java, AUDialogBottomBtn::class.java, AUDialogBottomBtn::class.java, Void.TYPE
            ), null, redirect, "2"
        ).isSupported
    ) {
        return
    }
    // Unlike the deprecated overload, the buttons go through btnView built from
    // AUDialogBtnContent, and onDismissRequest may be null.
    AUDialog(
        dialogState = dialogState,
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        customView = textContentView(title, content),
        btnView = { AUDialogBtnContent(confirm, secondaryBtn) }
    )
}
