package com.alipay.multiplatform.kmp.widgets.antui.basic

import x.c3.o0

internal fun AUInputBoxLogEffect(
    onValueChange: (o0) -> Unit,
    textState: () -> Any?,
    valueState: () -> o0
) {
    // Prints the text first, then always forwards the current value.
    println("${textState()}")
    onValueChange(valueState())
}
