package com.alipay.multiplatform.kmp.widgets.antui.load

/** Pull-to-refresh phases handed to the indicator. */
enum class RefreshStatus { DRAG, OVER_DRAG, REFRESH, DONE }
