/*
 * Marks that an account change came from binding an Alipay account. For two minutes after the
 * mark, it reports that uid-change cleanup should be skipped. The state is one timestamp shared by
 * all callers, where zero means unmarked.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 标记最近一次「绑定支付宝」触发的支付宝账号变更，
 * 在 [DEFAULT_WINDOW_MS] 时间窗内跳过 uid 变更时的清理；其余时间仍走原清理逻辑。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object BindAlipayAccountChangeGuard {

    private const val DEFAULT_WINDOW_MS = 120_000L

    @Volatile
    private var markTimeMs: Long = 0L

    fun mark(nowMs: Long = System.currentTimeMillis()) {
        markTimeMs = nowMs
    }

    fun clear() {
        markTimeMs = 0L
    }

    fun isActive(nowMs: Long = System.currentTimeMillis()): Boolean {
        val markTimeMs = markTimeMs
        if (markTimeMs <= 0L) {
            return false
        }
        val elapsed = nowMs - markTimeMs
        // The window is inclusive: marked at 1_000, a check at 121_000 gives elapsed 120_000 and
        // stays active, while 121_001 does not. A negative elapsed also reads as inactive.
        return elapsed in 0..DEFAULT_WINDOW_MS
    }

    fun shouldSkipUidChangeClear(nowMs: Long = System.currentTimeMillis()): Boolean =
            isActive(nowMs)

    /** 过期则清零，避免长期误判。 */
    fun clearIfExpired(nowMs: Long = System.currentTimeMillis()) {
        if (!isActive(nowMs)) {
            clear()
        }
    }
}
