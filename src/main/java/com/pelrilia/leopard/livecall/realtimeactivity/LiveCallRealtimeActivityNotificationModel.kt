/*
 * Turns a live-call session snapshot, the mic state and an optional display state into a fixed
 * description of a notification: whether it shows, its text, its icon and its action buttons.
 * fromSnapshot runs its gating checks in order. Any rejected case falls back to hidden(), so
 * callers always receive a model that carries the snapshot's session id.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.LiveCallSessionState

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallRealtimeActivityNotificationModel(
    val shouldShow: Boolean,
    val ongoing: Boolean,
    val title: String,
    val contentText: String,
    val sessionId: String,
    val icon: LiveCallRealtimeActivityNotificationIcon,
    val actionToken: Long,
    val actions: List<LiveCallRealtimeActivityNotificationAction>,
) {
    companion object {
        /**
         * Projects session snapshot + display state into a notification state.
         */
        fun fromSnapshot(
            snapshot: LiveCallRealtimeActivitySnapshot,
            sessionState: LiveCallSessionState,
            micOn: Boolean,
            callDurationMs: Long,
            actionToken: Long = 0L,
            displayState: LiveCallRealtimeActivityDisplayState? = null,
        ): LiveCallRealtimeActivityNotificationModel {
            // A disabled snapshot hides the notification before the session state is even
            // considered.
            if (!snapshot.enabled) {
                return hidden(snapshot.sessionId)
            }
            // Only OnTheCall and Connecting can produce a visible notification; every other
            // session state returns hidden.
            if (sessionState != LiveCallSessionState.OnTheCall && sessionState != LiveCallSessionState.Connecting) {
                return hidden(snapshot.sessionId)
            }

            // When the caller supplies no display state, one is derived from the session state,
            // with the mute flag passed as the inverse of micOn; for example, micOn=false passes
            // true.
            val resolvedDisplayState =
                displayState
                    ?: LiveCallRealtimeActivityDisplayStateMapper.map(
                        sessionState,
                        null,
                        !micOn,
                    )
            // The display state can still veto showing, even for an active session that passed the
            // earlier checks.
            if (!resolvedDisplayState.shouldShow) {
                return hidden(snapshot.sessionId)
            }

            val title = "\u7075\u5149"
            val contentText = resolvedDisplayState.contentText
            val icon = resolvedDisplayState.icon
            // Connecting offers only HANGUP; mute and unmute controls appear only once the session
            // is OnTheCall.
            return if (sessionState == LiveCallSessionState.Connecting) {
                LiveCallRealtimeActivityNotificationModel(
                    shouldShow = true,
                    ongoing = true,
                    title = title,
                    contentText = contentText,
                    sessionId = snapshot.sessionId,
                    icon = icon,
                    actionToken = actionToken,
                    actions = listOf(LiveCallRealtimeActivityNotificationAction.HANGUP),
                )
            } else {
                // The first button is the opposite of the current mic state: micOn=true gives
                // [MUTE, HANGUP] and micOn=false gives [UNMUTE, HANGUP].
                val actions =
                    listOf(
                        if (micOn) {
                            LiveCallRealtimeActivityNotificationAction.MUTE
                        } else {
                            LiveCallRealtimeActivityNotificationAction.UNMUTE
                        },
                        LiveCallRealtimeActivityNotificationAction.HANGUP,
                    )
                LiveCallRealtimeActivityNotificationModel(
                    shouldShow = true,
                    ongoing = true,
                    title = title,
                    contentText = contentText,
                    sessionId = snapshot.sessionId,
                    icon = icon,
                    actionToken = actionToken,
                    actions = actions,
                )
            }
        }

        /**
         * Keeps the session id but empties the text and actions and zeroes actionToken; the icon
         * is still set to MICROPHONE because the icon field is non-nullable.
         */
        fun hidden(sessionId: String): LiveCallRealtimeActivityNotificationModel {
            return LiveCallRealtimeActivityNotificationModel(
                shouldShow = false,
                ongoing = false,
                title = "",
                contentText = "",
                sessionId = sessionId,
                icon = LiveCallRealtimeActivityNotificationIcon.MICROPHONE,
                actionToken = 0L,
                actions = emptyList(),
            )
        }
    }
}
