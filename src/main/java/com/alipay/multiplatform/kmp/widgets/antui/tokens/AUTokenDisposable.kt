package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogDisposable

/** The handle DisposableEffect calls when it leaves composition: it releases the owner, as the dialog's does. */
typealias AUTokenDisposable = AUDialogDisposable
