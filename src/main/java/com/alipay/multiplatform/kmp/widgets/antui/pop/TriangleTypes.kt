package com.alipay.multiplatform.kmp.widgets.antui.pop

/** How TriangleIndicator draws its triangle. */
enum class TriangleStyle { FILL, STROKE, BORDERED, BOTH }

/** Where the triangle of TriangleIndicator points. */
enum class TriangleDirection { TOP, BOTTOM }

/** Where the float menu's triangle sits on the menu. */
enum class AUFloatMenuTriangleLocation { TopStart, TopCenter, TopEnd, BottomStart, BottomCenter, BottomEnd }
