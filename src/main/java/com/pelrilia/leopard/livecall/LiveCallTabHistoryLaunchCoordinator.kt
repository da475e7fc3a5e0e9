/*
 * Holds at most one pending set of tab-history launch arguments: setPending replaces any earlier
 * value and takePending returns it once, clearing it atomically so two takers never both get it.
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.atomic.AtomicReference

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object LiveCallTabHistoryLaunchCoordinator {
    private val pendingRef = AtomicReference<LiveCallTabHistoryLaunchArgs?>(null)

    fun hasPending(): Boolean {
        // Only a snapshot; a concurrent takePending can clear the value right after this returns
        // true.
        return pendingRef.get() != null
    }

    fun setPending(
        sessionId: String,
        queryId: String?,
        roleOptions: String? = null,
    ) {
        pendingRef.set(LiveCallTabHistoryLaunchArgs(sessionId, queryId, roleOptions))
    }

    /** Returns the pending launch arguments and clears them. */
    fun takePending(): LiveCallTabHistoryLaunchArgs? {
        return pendingRef.getAndSet(null)
    }
}
