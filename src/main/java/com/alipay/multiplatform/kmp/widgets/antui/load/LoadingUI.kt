package com.alipay.multiplatform.kmp.widgets.antui.load

/** The animation AULoading plays: the plain loading lottie, or the ZHI loading with its placeholder. */
enum class LoadingUI { NORMAL, ZHI }
