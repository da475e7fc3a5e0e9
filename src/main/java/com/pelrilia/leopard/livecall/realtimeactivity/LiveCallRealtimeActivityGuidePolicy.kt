package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens",
)
/**
 * Pure policy engine for the realtime activity onboarding guide.
 *
 * The engine gates guide visibility on connection success count, acknowledgement state, show count,
 * and foreground duration.
 */
object LiveCallRealtimeActivityGuidePolicy {
    const val AUTO_DISMISS_MS: Long = 10_000L
    /**
     * The comparison below uses <, so exactly 60_000 ms qualifies and 59_999 ms does not.
     */
    const val FOREGROUND_THRESHOLD_MS: Long = 60_000L
    /**
     * Once showCount reaches 2, both triggers are blocked with MAX_SHOW_COUNT.
     */
    const val MAX_SHOW_COUNT: Int = 2

    /**
     * Evaluate whether the guide should appear immediately after a call successfully connects.
     *
     * Visibility requires `connectSuccessCount == 1` and `firstConnectShown == false`; any later
     * connect, an acknowledged guide, or a reached show count blocks the guide.
     *
     * @param state Current guide state backing the evaluation.
     */
    fun evaluateConnectSuccess(
        state: LiveCallRealtimeActivityGuideState,
    ): LiveCallRealtimeActivityGuideDecision {
        // The shared checks run first, so ACKNOWLEDGED or MAX_SHOW_COUNT outrank the
        // trigger-specific reasons.
        val blockedReason = commonBlockedReason(state)
        if (blockedReason != LiveCallRealtimeActivityGuideBlockedReason.NONE) {
            return LiveCallRealtimeActivityGuideDecision.blocked(blockedReason)
        }
        // A count of 0 is also blocked here, so the count must already include this connect when
        // this is evaluated.
        if (state.connectSuccessCount != 1 || state.firstConnectShown) {
            return LiveCallRealtimeActivityGuideDecision.blocked(
                LiveCallRealtimeActivityGuideBlockedReason.NOT_FIRST_CONNECT,
            )
        }
        return LiveCallRealtimeActivityGuideDecision.show(LiveCallRealtimeActivityGuideTrigger.FIRST_CONNECT_SUCCESS)
    }

    /**
     * Evaluate whether the guide should appear after the current call has stayed in the foreground long enough.
     *
     * [foregroundDurationMs] is measured by the caller; the policy itself does not read a clock.
     *
     * @param state Current guide state backing the evaluation.
     * @param foregroundDurationMs Milliseconds the current call has stayed in the foreground.
     */
    fun evaluateForegroundDuration(
        state: LiveCallRealtimeActivityGuideState,
        foregroundDurationMs: Long,
    ): LiveCallRealtimeActivityGuideDecision {
        val blockedReason = commonBlockedReason(state)
        if (blockedReason != LiveCallRealtimeActivityGuideBlockedReason.NONE) {
            return LiveCallRealtimeActivityGuideDecision.blocked(blockedReason)
        }
        // This trigger applies only from the second connected call onward, while the connect
        // trigger needs exactly 1, so the two never qualify for the same count.
        if (state.connectSuccessCount <= 1) {
            return LiveCallRealtimeActivityGuideDecision.blocked(
                LiveCallRealtimeActivityGuideBlockedReason.FIRST_CALL_ONLY,
            )
        }
        if (state.foregroundThresholdShown) {
            return LiveCallRealtimeActivityGuideDecision.blocked(
                LiveCallRealtimeActivityGuideBlockedReason.FOREGROUND_THRESHOLD_ALREADY_SHOWN,
            )
        }
        if (foregroundDurationMs < FOREGROUND_THRESHOLD_MS) {
            return LiveCallRealtimeActivityGuideDecision.blocked(
                LiveCallRealtimeActivityGuideBlockedReason.FOREGROUND_DURATION_NOT_REACHED,
            )
        }
        return LiveCallRealtimeActivityGuideDecision.show(LiveCallRealtimeActivityGuideTrigger.FOREGROUND_THRESHOLD)
    }

    /**
     * Branch order sets the reported reason: an acknowledged guide reports ACKNOWLEDGED even if
     * showCount has also reached the limit. The policy only reads state, and any updates to counts
     * and flags happen outside it.
     */
    private fun commonBlockedReason(
        state: LiveCallRealtimeActivityGuideState,
    ): LiveCallRealtimeActivityGuideBlockedReason = when {
        state.acknowledged -> LiveCallRealtimeActivityGuideBlockedReason.ACKNOWLEDGED
        state.showCount >= MAX_SHOW_COUNT -> LiveCallRealtimeActivityGuideBlockedReason.MAX_SHOW_COUNT
        else -> LiveCallRealtimeActivityGuideBlockedReason.NONE
    }
}
