package com.pelrilia.leopard.bottomnavi.monitor

/**
 * 监控判定逻辑（纯函数，无 Android 依赖）
 */
object BottomNavMonitorLogic {

    /**
     * 计算两个时间戳间差值（毫秒）
     *
     * @param startTs 起点时间戳（ms）
     * @param endTs 终点时间戳（ms）
     * @return endTs - startTs 毫秒
     */
    internal fun elapsedMs(startTs: Long, endTs: Long): Long = endTs - startTs

    /**
     * 耗时值有效性门禁：拒绝 < 0 与 > 60s 两种极端样本。
     */
    internal fun isValidCost(durationMs: Long): Boolean =
        durationMs in 0L..60_000L

    /**
     * 配置系统 raw String 已解出后做 Double 解析、区间收敛、畸形时 fallback：
     * - 空 / 解析失败 → default
     * - 越界 → coerce 到 [0, 1]
     */
    internal fun parseSampleRate(raw: String?, default: Double): Double {
        // Null or "" falls back to the default.
        if (raw.isNullOrEmpty()) return default
        val parsed = raw.toDoubleOrNull() ?: return default
        // Example: "0.25" gives 0.25, "3" gives 1.0, "-1" gives 0.0, and "abc" gives the default.
        return parsed.coerceIn(0.0, 1.0)
    }

    /**
     * onSwitchStart 状态机动作：取消上一次未完成的 pending。
     *
     * @property evictedToken 被取代的上一轮 token；shouldReportEvictedAsFail=true 时调用方散发 fail 上报
     * @property shouldReportEvictedAsFail true 表示 current 非空且调用方应上报 fail（reason="evicted"）
     */
    internal fun resolveStartAction(
        current: PendingSwitch?,
        newToken: Long,
    ): StartAction {
        // Only an existing pending switch is reported as evicted. With no pending switch, nothing
        // is reported.
        return StartAction(
            evictedToken = current?.token,
            shouldReportEvictedAsFail = current != null,
        )
    }

    /**
     * 切换类型推导。
     * - toTabId="homeChat" → "chat"
     * - isNewFragment=true → "first"：首次创建
     * - 其余 → "reuse"：复用已有 Fragment
     */
    internal fun describeSwitchType(toTabId: String, isNewFragment: Boolean): String = when {
        // This check comes first, so homeChat is "chat" even when its fragment is new.
        toTabId == "homeChat" -> "chat"
        isNewFragment -> "first"
        else -> "reuse"
    }

    /**
     * 采样判定：rate≤0 返回 false，rate≥1 返回 true，其余比较 randomValue 与 rate。
     * randomValue 由调用方传入（生产环境传 Math.random()）。
     */
    internal fun shouldSample(rate: Double, randomValue: Double): Boolean =
        if (rate <= 0.0) false
        else if (rate >= 1.0) true
        else randomValue < rate

    /** 有效帧数量门禁：不足 120 帧的短动画不计入 */
    internal fun hasEnoughFrames(trackedFrames: Int): Boolean =
        trackedFrames >= 120
}
