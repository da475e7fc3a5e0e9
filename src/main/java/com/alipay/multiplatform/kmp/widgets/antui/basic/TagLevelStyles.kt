package com.alipay.multiplatform.kmp.widgets.antui.basic

/** Colour styles of a first-level AUTag. */
enum class FirstLevelStyle { Blue, LightOrange, Orange }

/** Colour styles of a second-level AUTag. */
enum class SecondLevelStyle { Blue, Orange, Gray, Coupon }
