/*
 * Holds one immutable-by-default record of a bullet-chat message: its text, styling, display
 * duration, priority, click target, extra map and a reassignable lane list.
 */
package com.belrovia.wealth.ichat.danmaku

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Equality, hashCode and copy cover every constructor field, so reassigning lanesList changes how
 * the item compares.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
data class DanmakuItem(
    val bulletChatId: String,
    val text: String,
    val textSize: Float,
    val fontColor: Int,
    val durationSec: Float,
    val isHighPriority: Boolean,
    val skinBackgroundColorStr: String,
    val skinBorderColorStr: String,
    val skinBorderWidth: Float,
    val skinLeftIconUrl: String?,
    val skinArrowImageUrl: String?,
    val actionUrl: String?,
    val isClickable: Boolean,
    val map: Map<String, Any>,
    var lanesList: List<Int>
) {
}
