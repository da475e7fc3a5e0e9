package com.alipay.multiplatform.kmp.widgets.antui.load

/** The pull-to-refresh header texts, one for each [RefreshStatus]. */
data class RefreshTextOption(val drag: String, val overDrag: String, val refresh: String, val done: String)
