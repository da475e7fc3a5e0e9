/*
 * Starts the RTC connection for a call session, choosing source labels by whether the call is
 * resumed from history. Only a LiveCallSession receives those labels; any other ILiveCallSession
 * gets a bare connectRTC call.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession

object ConnectLiveCallSession {
    suspend fun connectLiveCallSession(
        component: LiveCallContainerComponent,
        isHistory: Boolean,
        session: ILiveCallSession
    ) {
        val source = if (isHistory) "history" else component.currentSource
        val initSource = if (isHistory) "connectFromHistory" else "openCallPage"
        // The tab click timestamp is passed only for a non-history open whose source is tab3;
        // every other case sends 0L.
        val tab3Timestamp = if (!isHistory && component.currentSource == "tab3") {
            component.tab3ClickTimestamp
        } else {
            0L
        }
        val liveCallSession = session as? LiveCallSession
        if (liveCallSession != null) {
            liveCallSession.connectRTC(
                source = source,
                subSource = initSource,
                tab3ClickTimestamp = tab3Timestamp,
            )
        } else {
            session.connectRTC()
        }
    }
}
