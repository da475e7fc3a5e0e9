package com.alipay.multiplatform.kmp.widgets.antui.resource

/** Fonts AUResourceManager.loadFont serves: the icon font and the Alipay number font. */
enum class FontType { ICONFONT, ALIPAYNUMBER }
