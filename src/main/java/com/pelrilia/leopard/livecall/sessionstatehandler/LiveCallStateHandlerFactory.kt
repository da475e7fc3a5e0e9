/*
 * Picks the state handler class from the session's type, passing the same session and scope to the
 * chosen constructor. A new handler is built on each call, so two calls for the same session
 * return two separate handlers.
 */
package com.pelrilia.leopard.livecall.sessionstatehandler

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionType
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object LiveCallStateHandlerFactory {
    fun createStateHandler(liveCallSession: LiveCallSession, scope: CoroutineScope): BaseLiveCallSessionHandler {
        return when (liveCallSession.sessionType) {
            // REALTIME gets the plain base handler rather than RealtimeLiveCallSessionHandler, so
            // its hooks log under the base tag.
            LiveCallSessionType.REALTIME -> BaseLiveCallSessionHandler(liveCallSession, scope)
            LiveCallSessionType.HISTORY -> HistoryLiveCallSessionHandler(liveCallSession, scope)
        }
    }
}
