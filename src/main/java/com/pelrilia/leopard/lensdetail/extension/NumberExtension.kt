/*
 * Converts dp to px using the system display density.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")

package com.pelrilia.leopard.lensdetail.extension

import android.content.res.Resources
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The Float form keeps fractions: 10f at density 2.75 gives 27.5.
 */
fun Float.dp2px(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10 at density 2.75 gives 27.5 + 0.5 =
 * 28.0, so 28.
 */
fun Int.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Dp to px, in the call form the views use: dp2px(20). */
@JvmName("dp2pxOf")
fun dp2px(value: Int): Int = value.dp2px()
