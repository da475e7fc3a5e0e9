package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Decisions built by the factories below always keep shouldShow, trigger and blockedReason
 * consistent with each other.
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens",
)
/**
 * Guide decision for a single live call lifecycle event.
 *
 * A decision built by [show] carries a non-null [trigger] and a [blockedReason] of `NONE`;
 * a decision built by [blocked] carries the given reason and a `null` [trigger].
 *
 * @constructor
 * Assemble the immutable decision snapshot returned to the feature layer.
 * @param shouldShow Whether the guide should be presented for the current lifecycle event.
 * @param trigger Trigger that qualified the guide for display, or `null` when the guide is blocked.
 * @param blockedReason Reason the guide was blocked, or [LiveCallRealtimeActivityGuideBlockedReason.NONE] when it may show.
 */
data class LiveCallRealtimeActivityGuideDecision(
    val shouldShow: Boolean,
    val trigger: LiveCallRealtimeActivityGuideTrigger?,
    val blockedReason: LiveCallRealtimeActivityGuideBlockedReason,
) {
    /**
     * Use these factories rather than the constructor: they keep shouldShow true exactly when
     * trigger is non-null and blockedReason is NONE, and the constructor does not enforce that
     * pairing.
     */
    companion object {
        /**
         * Build a blocked decision while preserving the exact [blockedReason].
         *
         * @param blockedReason Non-null reason the guide was blocked.
         */
        fun blocked(blockedReason: LiveCallRealtimeActivityGuideBlockedReason): LiveCallRealtimeActivityGuideDecision =
            LiveCallRealtimeActivityGuideDecision(
                shouldShow = false,
                trigger = null,
                blockedReason = blockedReason,
            )

        /**
         * Build a show decision for [trigger] with no blocking reason.
         *
         * @param trigger Trigger that qualified the guide for display.
         */
        fun show(trigger: LiveCallRealtimeActivityGuideTrigger): LiveCallRealtimeActivityGuideDecision =
            LiveCallRealtimeActivityGuideDecision(
                shouldShow = true,
                trigger = trigger,
                blockedReason = LiveCallRealtimeActivityGuideBlockedReason.NONE,
            )
    }
}
