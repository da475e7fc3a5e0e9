package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

/** Where a pop tip's pointer sits on its bubble: one of the top or bottom edge's three spots, or a side. */
enum class TriangleLocation { TopStart, TopCenter, TopEnd, BottomStart, BottomCenter, BottomEnd, Start, End }
