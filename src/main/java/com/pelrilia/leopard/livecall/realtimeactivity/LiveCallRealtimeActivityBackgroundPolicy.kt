/*
 * Decides whether a live call is kept in the background. All three flags must be true, the session
 * id must be non-blank, and the state must be Connecting or OnTheCall. A null state or any other
 * state gives false.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.LiveCallSessionState

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-phone-product_lens")
object LiveCallRealtimeActivityBackgroundPolicy {
    fun shouldKeepInBackground(
        enabled: Boolean,
        rtcBindingEnabled: Boolean,
        realtimeSession: Boolean,
        sessionId: String,
        state: LiveCallSessionState?,
    ): Boolean {
        return enabled &&
            rtcBindingEnabled &&
            realtimeSession &&
            sessionId.isNotBlank() &&
            (
                state == LiveCallSessionState.Connecting ||
                    state == LiveCallSessionState.OnTheCall
                )
    }
}
