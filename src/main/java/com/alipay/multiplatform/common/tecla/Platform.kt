package com.alipay.multiplatform.common.tecla

/** The runtime Tecla code runs on. */
object Platform

enum class PlatformType { ANDROID, IOS, OHOS, OTHER }
