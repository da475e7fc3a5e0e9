/*
 * Asks a LiveCallSession's repo to fetch history subtitles. Any other session type, or a null repo
 * or opt, does nothing.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession

suspend fun requestHistorySubtitle(session: ILiveCallSession) {
    (session as? LiveCallSession)?.repo?.opt?.requestHistoryLiveCallSubtitle()
}
