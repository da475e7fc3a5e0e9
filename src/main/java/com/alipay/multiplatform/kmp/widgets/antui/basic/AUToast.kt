/*
 * Shows short-lived toasts inside a Dialog that closes on a timer. The icon and text variants
 * build a 120dp dark card with InternalContent and pass it to one of two AUToast overloads. The
 * overload that takes a toastState shows the card each time toastState.showState changes to true.
 * The deprecated overload shows the card once, when it first enters composition. Loading icons go
 * through InternalToast, which picks the Lottie animation for the icon.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.toastScreenDialogProperties
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingContent
import com.alipay.multiplatform.kmp.widgets.antui.lottie.utils.AULottieFileUtils
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlinx.coroutines.delay

@Deprecated("请使用带toastState参数的构造方法")
@Composable
fun AUIconToast(
    modifier: Modifier = Modifier,
    icon: AUToastIcon = AUToastIcon.Success,
    durationMillis: Long = 1_000L,
    message: String = ""
) {
    // Only Loading and LoadingLogo need an animation file, so they go through InternalToast. Any
    // other icon goes straight to InternalContent, and no animation lookup is done.
    if (icon == AUToastIcon.Loading || icon == AUToastIcon.LoadingLogo) {
        InternalToast(
            modifier = modifier,
            icon = icon,
            durationMillis = durationMillis,
            message = message,
        )
    } else {
        AUToast(
            modifier = modifier,
            durationMillis = durationMillis,
            customView = {
                InternalContent(message, "", icon)
            }
        )
    }
}

/**
 * 展示有icon类型的toast，有loading类型
 */
@Composable
fun AUIconToast(
    toastState: AUToastState,
    modifier: Modifier = Modifier,
    icon: AUToastIcon = AUToastIcon.Success,
    durationMillis: Long = 1_000L,
    message: String = ""
) {
    // Same split as the deprecated overload, but toastState is passed on so the toast shows when
    // that state changes rather than once.
    if (icon == AUToastIcon.Loading || icon == AUToastIcon.LoadingLogo) {
        InternalToast(
            modifier = modifier,
            icon = icon,
            durationMillis = durationMillis,
            message = message,
            toastState = toastState,
        )
    } else {
        AUToast(
            toastState,
            modifier = modifier,
            durationMillis = durationMillis,
            customView = {
                InternalContent(message, "", icon)
            }
        )
    }
}

@Deprecated("请使用带toastState参数的构造方法")
@Composable
fun AUTextToast(
    modifier: Modifier = Modifier,
    durationMillis: Long = 1_000L,
    message: String = ""
) {
    var showState by remember { mutableStateOf(0f) }
    AUToast(
        modifier = modifier,
        durationMillis = durationMillis,
        customView = { InternalContent(message, "") }
    )
}

@Composable
fun AUTextToast(
    toastState: AUToastState,
    modifier: Modifier = Modifier,
    durationMillis: Long = 1_000L,
    message: String = ""
) {
    var showState by remember { mutableStateOf(0f) }
    AUToast(
        toastState,
        modifier = modifier,
        durationMillis = durationMillis,
        customView = { InternalContent(message, "") }
    )
}

/**
 * 展示有icon，如Loading等的toast
 */
@Composable
fun InternalToast(
    modifier: Modifier = Modifier,
    icon: AUToastIcon? = AUToastIcon.Success,
    durationMillis: Long = 1_000L,
    message: String = "",
    toastState: AUToastState? = null,
) {
    val modifiedIcon = icon
    val modifiedMessage = message

    // 开启lottie优化且为LoadingLogo时不加载动画文件
    val modifiedFileName =
        if (modifiedIcon == AUToastIcon.LoadingLogo && AUExecutorManager.config.getConfigBoolean("ig_enable_lottie_optimize", false)) {
            ""
        } else if (modifiedIcon == AUToastIcon.LoadingLogo) {
            // This branch is reached only when the icon is LoadingLogo and the lottie optimization
            // flag is off.
            AULottieFileUtils.getZhiLoadingAnimationAsync(true)
        } else {
            // Any other icon gets the loading animation tinted white. That includes Loading, any
            // non-loading icon, and null.
            AULottieFileUtils.getLoadingAnimationAsync(AUColor(ColorToken.COLOR_WHITE))
        }

    // With no toastState, the toast falls back to the deprecated overload. It then shows once
    // after first composition and cannot be shown again through state.
    if (toastState == null) {
        AUToast(
            modifier = modifier,
            durationMillis = durationMillis,
            customView = {
                InternalContent(modifiedMessage, modifiedFileName, modifiedIcon)
            }
        )
    } else {
        AUToast(
            toastState,
            modifier = modifier,
            durationMillis = durationMillis,
            customView = {
                InternalContent(modifiedMessage, modifiedFileName, modifiedIcon)
            });
    }
}

@Composable
fun InternalContent(
    message: String = "",
    json: String,
    icon: AUToastIcon? = AUToastIcon.Success,
) {
    // The card is a fixed 120dp square, 80% opaque black with 16dp corners. The icon slot sits
    // 27dp from the top and the message 27dp from the bottom, so a larger icon or text could
    // overlap.
    Box(
        modifier = Modifier
            .size(120.dp)
            .background(AUColor(ColorToken.COLOR_BLACK).copy(alpha = 0.8f), RoundedCornerShape(16.dp))
    ) {
        Box(
            modifier = Modifier
                .padding(top = 27.dp)
                .align(Alignment.TopCenter)
                .size(40.dp),
            contentAlignment = Alignment.Center
        ) {
            // LoadingLogo fills the whole 40dp slot, while other icons draw at 30dp centred in it.
            // The flag argument is true only for LoadingLogo.
            AULoadingContent(
                Modifier.size(if (icon != AUToastIcon.LoadingLogo) 30.dp else 40.dp),
                json,
                icon == AUToastIcon.LoadingLogo
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 27.dp)
        ) {
            // The message is limited to one line and ends in an ellipsis when it does not fit the
            // 100dp width.
            AUText(
                message,
                Modifier.width(100.dp),
                AUColor(ColorToken.COLOR_WHITE),
                14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * 按类型展示带icon的toast
 */
@Composable
fun AUToast(
    toastState: AUToastState,
    message: String,
    type: AUToastIcon,
    modifier: Modifier = Modifier,
    durationMillis: Long = 1000
) {
    // Delegating to AUIconToast means Loading and LoadingLogo types still get their animation
    // file.
    AUIconToast(
        toastState = toastState,
        modifier = modifier,
        icon = type,
        durationMillis = durationMillis,
        message = message
    )
}

/**
 * 展示包含了（AULoadingView）等自定义View的toast
 */
@Composable
fun AUToast(
    toastState: AUToastState,
    modifier: Modifier = Modifier,
    durationMillis: Long = 1_000L,
    customView: @Composable () -> Unit
) {
    // showState decides whether the Dialog exists, and innerState decides whether customView is
    // drawn inside it. The effect always sets both flags together.
    var showState by remember { mutableStateOf(false) }
    var innerState by remember { mutableStateOf(false) }
    val targetState = toastState.showState.value
    // The effect is keyed on the shown state, so each change restarts it and cancels any pending
    // delay. For example, setting showState to true with durationMillis 1000 shows the toast for
    // one second and then hides it. toastState.showState is not reset, so to show the toast again
    // the caller must set it to false and then back to true.
    LaunchedEffect(targetState) {
        val visible = toastState.showState.value
        showState = visible
        innerState = visible
        if (visible) {
            // If toastState changes during this delay, the effect is cancelled and the flags
            // follow the new value right away.
            delay(durationMillis)
            innerState = false
            showState = false
        }
    }
    if (showState) {
        // onDismissRequest does nothing, so back presses and outside taps do not close the toast.
        // Only the timer or the state can close it.
        Dialog(
            onDismissRequest = {},
            properties = toastScreenDialogProperties()
        ) {
            Box(modifier = modifier) {
                if (innerState) {
                    customView()
                }
            }
        }
    }
}

@Deprecated("请使用带toastState参数的构造方法")
/**
 * 展示包含了（AULoadingView）等自定义View的toast
 */
@Composable
fun AUToast(
    modifier: Modifier = Modifier,
    durationMillis: Long = 1_000L,
    customView: @Composable () -> Unit
) {
    // The toast starts visible on first composition.
    var showState by remember { mutableStateOf(true) }
    // The Unit key runs this once per entry into composition. A later change to durationMillis
    // does not restart the timer, and once hidden the toast does not come back until this
    // composable leaves and re-enters composition.
    LaunchedEffect(Unit) {
        delay(durationMillis)
        showState = false
    }

    if (showState) {
        Dialog(
            onDismissRequest = {},
            properties = toastScreenDialogProperties()
        ) {
            Box(
                modifier = modifier
            ) {
                // customView is drawn whenever the Dialog is shown, since this overload has no
                // separate inner flag.
                customView()
            }
        }
    }
}
