/*
 * Counts, per user store, how often the publish prompt was closed on the current calendar day.
 * incrementDailyCloseCount compares the stored yyyyMMdd key with today's key and resets the count
 * to 0 when they differ, then increments, stores and returns it. The companion serves a shared
 * instance through UserKv.getInstance.
 */
package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.sp.UserKv
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 发布引导弹窗 SP 缓存类
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class PublishPromptSp(user: String) : UserKv(user) {

    /**
     * 当日关闭次数
     */
    private var dailyCloseCount by int("daily_close_count")

    /**
     * 最后一次关闭日期（yyyyMMdd格式）
     */
    private var dailyCloseDate by string("daily_close_date")

    /**
     * 增加当日关闭次数，并在跨天时重置计数
     *
     * @return 更新后的当日关闭次数
     */
    fun incrementDailyCloseCount(): Int {
        // Worked example: a stored key from an earlier day with count 3 resets to 0 and returns 1;
        // the same day with count 3 returns 4.
        val today = formatTodayKey()
        if (today != dailyCloseDate) {
            dailyCloseDate = today
            dailyCloseCount = 0
        }
        val newCount = dailyCloseCount + 1
        dailyCloseCount = newCount
        return newCount
    }

    /**
     * 获取今天的日期key（yyyyMMdd格式）
     * @return 日期字符串
     */
    private fun formatTodayKey(): String {
        // Uses the device's default time zone, so the day boundary follows local time.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(Date())
    }

    companion object : UserKv.UserKvProvider<PublishPromptSp> {
        override fun get(): PublishPromptSp {
            return UserKv.getInstance(PublishPromptSp::class.java) { PublishPromptSp("publish_prompt") }
        }

        /**
         * Same instance as get().
         */
        fun getInstance(): PublishPromptSp = get()
    }
}
