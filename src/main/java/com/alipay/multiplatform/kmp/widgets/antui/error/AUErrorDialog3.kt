package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope as n

// Dialog content: shows the given error info in dialog mode.
@Composable
fun n.AUErrorDialog(
    info: ErrorInfo,
    modifier: Modifier,
    onClick: (() -> Unit)?,
) {
    // Same dialog path as the type-based overload; callbacks come only from info.
    ErrorContent(info, modifier, useDialog = true, onClick = onClick)
}
