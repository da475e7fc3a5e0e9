/*
 * A stateless mapper: it reads only its arguments, so the same inputs always give the same display
 * state.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallTipsState
import com.pelrilia.leopard.livecall.session.LiveCallSessionState

/**
 * What the realtime activity (ongoing call notification) shows for a session state and the
 * call's tips: shown only while connecting or on the call; the icon follows the mic.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object LiveCallRealtimeActivityDisplayStateMapper {
    fun map(sessionState: LiveCallSessionState?, tipsState: LiveCallTipsState?, muted: Boolean): LiveCallRealtimeActivityDisplayState {
        // A null session state counts as neither state and hides the activity.
        if (sessionState != LiveCallSessionState.Connecting && sessionState != LiveCallSessionState.OnTheCall) {
            return LiveCallRealtimeActivityDisplayState.hidden()
        }
        // The mic counts as off when the caller passes muted, when tips show muted, or when audio
        // permission is missing. A null tipsState adds nothing.
        val micOff = muted || tipsState?.stateMuted == true || tipsState?.stateNoAudioPermission == true
        // The first match wins: connecting or loading, then bad network, then mic off, then
        // listening, else the on-call text. Example: OnTheCall with bad network while muted shows
        // the bad-network text, yet the icon is still the mic-off one.
        val text = when {
            sessionState == LiveCallSessionState.Connecting || tipsState?.stateLoading == true -> "连接中"
            tipsState?.stateBadNetwork == true -> "网络不佳"
            micOff -> "已静音"
            tipsState?.stateListening == true -> "正在聆听"
            else -> "通话中"
        }
        return LiveCallRealtimeActivityDisplayState(
            shouldShow = true,
            contentText = text,
            icon = if (micOff) LiveCallRealtimeActivityNotificationIcon.MICROPHONE_OFF else LiveCallRealtimeActivityNotificationIcon.MICROPHONE,
        )
    }
}
