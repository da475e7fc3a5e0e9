package com.pelrilia.leopard.bottomnavi.config

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 底导 badge 气泡文案配置单项。
 *
 * JSON 结构示例：
 * ```json
 * {
 *   "tabId": "homeChat",
 *   "tabTip": "你好呀",
 *   "startTime": 1766248798000,
 *   "endTime": 1767158398000,
 *   "rightMargin": 0,
 *   "topMargin": 4
 * }
 * ```
 *
 * @property tabId 对应底导 tabId，与 [BottomTabConfigItem.getTabId] 保持一致
 * @property tabTip 气泡文案内容
 * @property startTime 展示窗口开始时间（毫秒时间戳）
 * @property endTime 展示窗口结束时间（毫秒时间戳）
 * @property rightMargin 右侧 margin（dp），默认 0
 * @property topMargin 上侧 margin（dp），默认 4
 */
@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class BottomNavBadgeConfigItem {

    var tabId: String = ""

    var tabTip: String = ""

    var startTime: Long = 0L

    var endTime: Long = 0L

    var rightMargin: Int = DEFAULT_RIGHT_MARGIN_DP

    /**
     * Both margins are in dp. When a field is left unset, the right margin stays 0 and the top
     * margin stays 4.
     */
    var topMargin: Int = DEFAULT_TOP_MARGIN_DP

    /**
     * 判断当前配置是否有有效的展示时间窗口（startTime <= endTime 且都 > 0）。
     */
    fun hasValidTimeWindow(): Boolean {
        // A bound of 0 or less, including the unset default 0L, means there is no window. Equal
        // start and end times still count as valid.
        return startTime > 0 && endTime > 0 && startTime <= endTime
    }

    override fun toString(): String {
        return "BottomNavBadgeConfigItem(tabId='$tabId', tabTip='$tabTip', startTime=$startTime, endTime=$endTime, rightMargin=$rightMargin, topMargin=$topMargin)"
    }

    companion object {
        /** 默认右侧 margin dp */
        const val DEFAULT_RIGHT_MARGIN_DP = 0
        /** 默认上侧 margin dp */
        const val DEFAULT_TOP_MARGIN_DP = 4
    }
}
