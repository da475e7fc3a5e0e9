/*
 * Immutable record of one tracking event: optional position, percent and state string, a Compose
 * Rect defaulting to Rect.Zero, and an id defaulting to -1. Only timestamp is mutable, and it is
 * taken from the wall clock when the instance is built.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo

import androidx.compose.ui.geometry.Rect as g

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_auto_tracker",
    Product = "CMP 框架",
    Level = "base-component"
)
class TorchResult(
    /** x坐标  */
    val xPos: Float? = null,
    /** y坐标  */
    val yPos: Float? = null,
    /** 百分比  */
    val percent: Int? = null,
    /** 事件类型  */
    val state: String? = null,
    val rect: g = g.Zero,
    /** 控件的id，默认为-1  */
    val id: Long = -1
) {
    /** 当前事件的时间戳  */
    var timestamp: Long? = System.currentTimeMillis()


    override fun toString(): String {
        // Prints timestamp before rect, so the field order here differs from constructor order;
        // null fields appear as the text null.
        return "TorchResult(xPos=$xPos, yPos=$yPos, percent=$percent, state=$state, id=$id, timestamp=$timestamp, rect=$rect)"
    }
}
