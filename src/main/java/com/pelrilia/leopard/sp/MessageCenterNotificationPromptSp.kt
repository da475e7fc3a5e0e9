/*
 * Records the day a closing prompt was dismissed and answers whether that was today, by storing
 * and comparing yyyyMMdd strings through the lastCloseDismissDate delegate.
 */
package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.sp.GlobalKv

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object MessageCenterNotificationPromptSp : GlobalKv("msg_center_notif_prompt") {
    val lastCloseDismissDateProperty = string("last_close_dismiss_date")
    var lastCloseDismissDate by lastCloseDismissDateProperty

    /**
     * 判断关闭类弹窗是否在今天已被关闭过。
     *
     * 判定规则：
     * 1. 若从未记录过“关闭类弹窗关闭日期”，返回 false。
     * 2. 若最近一次“关闭类弹窗关闭日期”是今天，返回 true。
     * 3. 若最近一次“关闭类弹窗关闭日期”不是今天，返回 false。
     */
    fun isCloseDismissedToday(): Boolean {
        val lastDate = lastCloseDismissDate
        // An empty value means no day was recorded, and it could never equal a formatted day, so
        // this return only skips formatting.
        if (lastDate.isEmpty()) {
            return false
        }
        val today = getTodayDate()
        // Plain string equality on day strings: any time on the same calendar day matches, and the
        // result turns false once the clock passes midnight.
        return lastDate == today
    }

    /**
     * 将最近一次“关闭类弹窗关闭日期”记为今天。
     */
    fun markCloseDismissedToday() {
        lastCloseDismissDate = getTodayDate()
    }

    fun getTodayDate(): String {
        // Builds a new formatter on each call, using the default locale and time zone at that
        // moment.
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
    }
}
