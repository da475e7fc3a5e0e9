package com.alipay.multiplatform.kmp.widgets.antui.keyboard

/** Number keyboard style: the extra key shows "." for POINT, "X" for X, "-" for PHONE and nothing for NONE. */
enum class KeyboradStyle { NONE, POINT, X, PHONE }
