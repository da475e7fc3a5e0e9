/*
 * Android hooks for the dialog platform: it builds DialogProperties with the platform default
 * width turned off, and reaches the hosting dialog window through the parent of LocalView to
 * change its focus and dim flags.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog.platform

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

internal fun fullScreenBottomDialogProperties(): DialogProperties {
  return DialogProperties(usePlatformDefaultWidth = false)
}

internal fun fullScreenDialogProperties(): DialogProperties {
  return DialogProperties(usePlatformDefaultWidth = false)
}

internal fun getFullScreenDialogAlpha(): Float {
  return 0f
}

/**
 * Runs on every composition. It does nothing unless the view's parent is a DialogWindowProvider,
 * so it only acts inside a Compose Dialog.
 */
@Composable
internal fun setToastDialogNotFocusable() {
  run {
    //通过DialogWindowProvider拿到Dialog的window，设置为不可获取焦点
    (LocalView.current.parent as? DialogWindowProvider)?.window?.setFlags(
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
  }
}

internal fun toastScreenDialogProperties(): DialogProperties {
  return DialogProperties(usePlatformDefaultWidth = false)
}

@Composable
internal fun updateDialogDimAmount(dimAmount: Float) {
  val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
  dialogWindowProvider?.window?.apply {
    // A zero amount removes FLAG_DIM_BEHIND instead of setting the dim to 0. Any other value, such
    // as 0.5f, only changes the amount.
    if (dimAmount == 0f) {
      dialogWindowProvider.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    } else {
      setDimAmount(dimAmount)
    }
  }
}
