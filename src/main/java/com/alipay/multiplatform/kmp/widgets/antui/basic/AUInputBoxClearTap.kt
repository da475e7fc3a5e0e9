package com.alipay.multiplatform.kmp.widgets.antui.basic

import x.c3.o0
import x.f2.c_2
import x.i0.f
import x.i0.t

// Clears the input once a tap on the clear area is released.
internal suspend fun c_2.AUInputBoxClearTap(
    onValueChange: (o0) -> Unit,
    onClear: (() -> Unit)?,
) {
    f().a()
    // On a null result nothing is cleared and onClear is not called.
    t()?.let {
        it.a()
        onValueChange(o0(""))
        onClear?.invoke()
    }
}
