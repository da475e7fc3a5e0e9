/*
 * Computes a ratio, area divided by the layout's width times height, and a packed window position
 * from optional layout coordinates.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import x.j2.s
import x.j2.t
import x.u1.e_2

@MpaasClassInfo(ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_auto_tracker")
internal class TorchData(var layoutCoordinates: s? = null) {
    /**
     * Written only when latestRatio is read; null coordinates return 0 and leave it unchanged.
     */
    var latestRatioCache: Float = 0f

    val latestRatio: Float
        get() {
            val rect1 = layoutCoordinates ?: return 0f
            val bounds = t.b(rect1)
            val layoutSize = rect1.a()
            val area = bounds.let { (it.j() - it.i()) * (it.e() - it.l()) } // 求区域面积
            // 布局尺寸的两个 Int 分量打包在一个 Long 中
            val layoutArea = layoutSize.let {
                (it and 0xffffffffL).toInt() * (it shr 32).toInt()
            }
            return (area / layoutArea).apply {
                latestRatioCache = this
            }
        }
    val positionInWindow: Long
        get() {
            val rect1 = layoutCoordinates ?: return e_2.b.c()
            return t.c(rect1).run {
                // The first value's raw Float bits go into the high 32 bits and the second's into
                // the low 32 bits.
                e_2.e((i().toRawBits().toLong() shl 32) or (l().toRawBits().toLong() and 0xffffffffL))
            }
        }
}
