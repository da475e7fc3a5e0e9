/*
 * Throttles camera entry actions. tryAcquire grants an action only when no block window is active
 * and at least intervalMs has passed since the last granted one. blockFor opens a window measured
 * on uptimeMillis, and unblock ends it early; both fields are atomics shared across threads.
 */
package com.pelrilia.leopard.chat.extension

import android.os.SystemClock
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.atomic.AtomicLong

/**
 * 相机入口点击控制，在点击后的拍照阶段阻塞blockUntil毫秒
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object ClickGate {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ClickGate")

    private val lastClickAt = AtomicLong(0L)
    private val blockUntil = AtomicLong(0L)

    fun blockFor(durationMs: Long) {
        val until = SystemClock.uptimeMillis() + durationMs
        blockUntil.set(until)
    }

    /**
     * 是否可以允许执行 后续相机动作
     */
    fun tryAcquire(intervalMs: Long = 500L): Boolean {
        val now = SystemClock.uptimeMillis()
        // Example: blockFor(3000) at uptime 10000 stores 13000, so a call at 12000 fails; rejected
        // calls do not move lastClickAt.
        if (now < blockUntil.get()) {
            logger.info("ClickGate blocked now: $now blockUntil: ${blockUntil.get()}")
            return false
        }

        val last = lastClickAt.get()
        val diff = now - last
        if (diff < intervalMs) {
            logger.info("ClickGate blocked now: $now last: $last  diff : $diff")
            return false
        }

        logger.info("ClickGate blocked now:other diff : $diff")
        // If another thread recorded a grant after last was read, the compare-and-set fails and
        // this returns false, so concurrent taps yield one grant.
        return lastClickAt.compareAndSet(last, now)
    }

    /**
     * 解除blockUntil阻塞
     */
    fun unblock() {
        blockUntil.set(0L)
    }
}
