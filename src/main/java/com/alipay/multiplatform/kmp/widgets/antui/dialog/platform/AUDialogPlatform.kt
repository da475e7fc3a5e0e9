package com.alipay.multiplatform.kmp.widgets.antui.dialog.platform

/** Alpha of the full-screen dialog scrim, as the platform gives it. */
internal val fullScreenDialogAlpha: Float get() = getFullScreenDialogAlpha()
