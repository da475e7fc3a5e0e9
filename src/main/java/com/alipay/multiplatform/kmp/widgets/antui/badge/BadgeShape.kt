package com.alipay.multiplatform.kmp.widgets.antui.badge

/** Badge outline: plain, or with an arrow on one side. */
enum class BadgeShape { NO_ARROW, LEFT_ARROW, RIGHT_ARROW }

/** Badge point style: with or without a white board around it. */
enum class Style { POINT_NO_BOARD, POINT_WITH_BOARD }
