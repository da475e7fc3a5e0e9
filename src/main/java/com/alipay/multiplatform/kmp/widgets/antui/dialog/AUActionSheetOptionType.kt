package com.alipay.multiplatform.kmp.widgets.antui.dialog

/** Action sheet option kind: Warning shows red text. */
enum class AUActionSheetOptionType { Normal, Warning }
