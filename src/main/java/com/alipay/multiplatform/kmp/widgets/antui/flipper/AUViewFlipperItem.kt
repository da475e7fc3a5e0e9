package com.alipay.multiplatform.kmp.widgets.antui.flipper

/** One entry of [AUViewFlipper]; the caller's item content draws it. */
open class AUViewFlipperItem
