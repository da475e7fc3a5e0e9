package com.alipay.multiplatform.kmp.framework.device

/** Kind of screen area a change of avoid area refers to (codes 0..4 of the platform event). */
enum class DeviceAvoidAreaType { SYSTEM, CUTOUT, SYSTEM_GESTURE, KEYBOARD, NAVIGATION_INDICATOR }

/** Fold state of a foldable (codes 0..2). */
enum class DeviceFoldStatus { UnKnown, Expand, Fold }

/** Screen orientation (codes 0..3). */
enum class DeviceOrientation { PORTRAIT, LANDSCAPE, PORTRAIT_INVERTED, LANDSCAPE_INVERTED }
