package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.MutableState

// The AUDialog show/hide steps (AUDialogKtAUDialog4_1) write its three flags through these: the dialog window,
// the dim behind it and the content card.
internal fun setVisible(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }

internal fun setDim(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }

internal fun setContent(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }
