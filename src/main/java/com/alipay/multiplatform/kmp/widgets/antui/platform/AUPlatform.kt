package com.alipay.multiplatform.kmp.widgets.antui.platform

/** Platforms a widget option can be limited to; ALL matches every one. */
enum class AUPlatform { ANDROID, IOS, HARMONY, ALL }
