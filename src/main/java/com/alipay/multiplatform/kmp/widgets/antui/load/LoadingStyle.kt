package com.alipay.multiplatform.kmp.widgets.antui.load

/** Where AULoading puts the title against the animation. */
enum class LoadingStyle { TITLE_LEFT, TITLE_TOP, TITLE_RIGHT, TITLE_BOTTOM }
