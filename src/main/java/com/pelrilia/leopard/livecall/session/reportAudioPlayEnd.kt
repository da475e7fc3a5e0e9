/*
 * Emits an audio-play-end event for one chat query onto the session's RTC event flow.
 */
package com.pelrilia.leopard.livecall.session

import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent

public suspend fun reportAudioPlayEnd(session: LiveCallSession, chatQueryId: String) {
    session.mLiveCallRTCEventFlow.emit(LiveCallRTCEvent.AudioPlayEndEvent(chatQueryId));
}
