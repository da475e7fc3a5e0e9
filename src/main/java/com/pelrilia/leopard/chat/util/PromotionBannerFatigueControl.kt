/*
 * Keeps process-wide, in-memory state that decides whether the promotion banner may pop up.
 * markPending makes it eligible, consume uses that up after showing, and onDismissed blocks it
 * until the next markPending. suppressNextPending cancels exactly one future markPending. The
 * three flags are volatile so every thread sees the latest write, and each method reads or writes
 * them without a lock.
 */
package com.pelrilia.leopard.chat.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object PromotionBannerFatigueControl {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PromoBannerFatigue")

    @Volatile
    private var pendingShow = false

    @Volatile
    private var dismissed = false

    @Volatile
    private var suppressNext = false

    /**
     * 是否可弹出 banner（pendingShow && !dismissed）。
     */
    fun canShow(): Boolean {
        val result = pendingShow && !dismissed
        logger.info("canShow: pendingShow=$pendingShow, dismissed=$dismissed, result=$result")
        return result
    }

    /**
     * 弹出后消费，防止重复弹出。
     */
    fun consume() {
        pendingShow = false
        logger.info("consume: pendingShow=false")
    }

    /**
     * Unlike canShow, this ignores pendingShow, so it stays true after consume until a
     * non-suppressed markPending resets it.
     */
    fun isDismissed(): Boolean = dismissed

    /**
     * 标记 pending 状态：有资格弹出。
     *
     * 如果 suppressNextPending 已触发，本次跳过并重置标志。
     */
    fun markPending() {
        if (suppressNext) {
            suppressNext = false
            logger.info("markPending: suppressed by suppressNextPending")
            return
        }
        // Clearing dismissed here means a dismissal lasts only until the next accepted
        // markPending; for example, onDismissed followed by markPending makes canShow true again.
        pendingShow = true
        dismissed = false
        logger.info("markPending: pendingShow=true, dismissed=false")
    }

    /**
     * 标记 dismissed 状态。
     */
    fun onDismissed() {
        dismissed = true
        logger.info("onDismissed: dismissed=true")
    }

    /**
     * 抑制下一次 markPending 调用。
     *
     * 注意：
     * - 仅跳过下一次 markPending，跳过后强制归零
     * - dismissed/pendingShow 不修改
     */
    fun suppressNextPending() {
        suppressNext = true
        logger.info("suppressNextPending: next markPending will be skipped")
    }
}
