package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope as n

// Dialog content: builds the error info for the given type and shows it in dialog mode.
@Composable
fun n.AUErrorDialog(
    errorType: ErrorType,
    onRetry: () -> Unit,
    onDismiss: (() -> Unit)?,
    modifier: Modifier,
    onClick: (() -> Unit)?,
) {
    // onDismiss may be null and is passed through to the built error info as given.
    val errorInfo = Error(errorType, onRetry, onDismiss)
    ErrorContent(errorInfo, modifier, useDialog = true, onClick = onClick)
}
