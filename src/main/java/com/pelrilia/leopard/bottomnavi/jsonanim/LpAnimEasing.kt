/*
 * Closed set of easing choices: four fixed curves, plus CubicBezier, whose control points are (x1,
 * y1) and (x2, y2).
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public sealed class LpAnimEasing {
    public object Linear : LpAnimEasing()

    public object EaseIn : LpAnimEasing()

    public object EaseOut : LpAnimEasing()

    public object EaseInOut : LpAnimEasing()

    public data class CubicBezier(
        val x1: Float,
        val y1: Float,
        val x2: Float,
        val y2: Float,
    ) : LpAnimEasing()
}
