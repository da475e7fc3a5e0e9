/*
 * Adapts the listener callbacks of CKRTCSessionManager into one-shot actions and status streams.
 * Each of the three doOn helpers registers a ConnectStatusListener that runs its action on the
 * first matching callback and then removes itself. The two flow builders register a listener
 * inside a producer block and turn the created, destroyed and status-change callbacks into sends.
 * They remove the listener when awaitClose runs, and pass the result to h.I together with the
 * scope and a starting value read from findSession at call time.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import x.p6.h
import x.p6.k0
import x.p6.o0

private const val SESSION_EXTS_TAG = "SessionExts"

/**
 * Fires only for a creation that happens after registration; a session that already exists is
 * ignored, unlike in doOnSessionCreated.
 */
fun CKRTCSessionManager.doOnNextSessionCreated(action: () -> Unit) {
    CKRTCSessionManager.addConnectListener(
        object : ConnectStatusListener() {
            override fun onSessionCreated() {
                super.onSessionCreated()
                action()
                // Removing itself after the action makes the listener one-shot, so a later session
                // creation does not run the action again.
                CKRTCSessionManager.removeConnectListener(this)
            }
        }
    )
}

fun CKRTCSessionManager.doOnSessionCreated(action: () -> Unit) {
    // When a session already exists, the action runs synchronously on the calling thread and no
    // listener is added.
    if (findSession() != null) {
        action()
        return
    }
    CKRTCSessionManager.addConnectListener(
        object : ConnectStatusListener() {
            override fun onSessionCreated() {
                super.onSessionCreated()
                action()
                CKRTCSessionManager.removeConnectListener(this)
            }
        }
    )
}

/**
 * No check is made for an existing or already destroyed session, so the action always waits for
 * the next destruction callback.
 */
fun CKRTCSessionManager.doOnSessionDestroyed(action: () -> Unit) {
    CKRTCSessionManager.addConnectListener(
        object : ConnectStatusListener() {
            override fun onSessionDestroyed() {
                super.onSessionDestroyed()
                action()
                CKRTCSessionManager.removeConnectListener(this)
            }
        }
    )
}

/**
 * With fixSend, each run of the producer block sends the current status before listening. The
 * starting value handed to h.I is read only once, when this function is called.
 */
fun CKRTCSessionManager.sessionStatusFlow(
    coroutineScope: CoroutineScope,
    fixSend: Boolean = false
): o0<SessionStatus> {
    val statusFlow = h.e<SessionStatus> {
        val listener = object : ConnectStatusListener() {
            override fun onSessionCreated() {
                super.onSessionCreated()
                val sessionStatus = CKRTCSessionManager.findSession()?.sessionStatus ?: SessionStatus.UNKNOWN
                logI(SESSION_EXTS_TAG, "<onSessionCreated> status = $sessionStatus")
                trySend(sessionStatus)
            }

            override fun onSessionDestroyed() {
                super.onSessionDestroyed()
                // With no session left, a destroyed callback falls back to ENDED, while
                // onSessionCreated falls back to UNKNOWN.
                val sessionStatus = CKRTCSessionManager.findSession()?.sessionStatus ?: SessionStatus.ENDED
                logI(SESSION_EXTS_TAG, "<onSessionDestroyed> status = $sessionStatus")
                trySend(sessionStatus)
            }

            override fun onSessionStatusChange(status: SessionStatus, endReason: SessionEndReason, endMsg: String?) {
                super.onSessionStatusChange(status, endReason, endMsg)
                logI(SESSION_EXTS_TAG, "<onSessionStatusChange> status = $status")
                // trySend does not suspend, so it can be called from the listener callback; its
                // result is not checked, so a value the channel rejects is not delivered.
                trySend(status)
            }
        }
        if (fixSend) {
            // Emit the current status right away instead of waiting for the next callback
            trySend(CKRTCSessionManager.findSession()?.sessionStatus ?: SessionStatus.UNKNOWN)
        }
        logI(SESSION_EXTS_TAG, "addConnectListener")
        // The listener is added after the optional send, so the snapshot is the first value and
        // later callbacks follow it.
        CKRTCSessionManager.addConnectListener(listener)
        // awaitClose keeps the producer open until the channel closes or collection is cancelled,
        // then removes the listener so it does not outlive the collection.
        awaitClose {
            logI(SESSION_EXTS_TAG, "removeConnectListener")
            CKRTCSessionManager.removeConnectListener(listener)
        }
    }
    return h.I(
        statusFlow,
        coroutineScope,
        k0.a.c(),
        CKRTCSessionManager.findSession()?.sessionStatus ?: SessionStatus.UNKNOWN
    )
}

fun CKRTCSessionManager.sessionStatusWrapperFlow(coroutineScope: CoroutineScope): o0<SessionStatusWrapper> {
    val wrapperFlow = h.H(
        h.e<SessionStatusWrapper> {
            val listener = object : ConnectStatusListener() {
                override fun onSessionCreated() {
                    super.onSessionCreated()
                    val sessionStatus = CKRTCSessionManager.findSession()?.sessionStatus ?: SessionStatus.UNKNOWN
                    logI(SESSION_EXTS_TAG, "<onSessionCreated> status = $sessionStatus")
                    trySend(SessionStatusWrapper(sessionStatus))
                }

                override fun onSessionDestroyed() {
                    super.onSessionDestroyed()
                    val sessionStatus = CKRTCSessionManager.findSession()?.sessionStatus ?: SessionStatus.ENDED
                    logI(SESSION_EXTS_TAG, "<onSessionDestroyed> status = $sessionStatus")
                    trySend(SessionStatusWrapper(sessionStatus))
                }

                override fun onSessionStatusChange(status: SessionStatus, endReason: SessionEndReason, endMsg: String?) {
                    super.onSessionStatusChange(status, endReason, endMsg)
                    logI(SESSION_EXTS_TAG, "<onSessionStatusChange> status = $status endReason = $endReason")
                    trySend(SessionStatusWrapper(status, endReason))
                }
            }
            // Without a live session the page is closed instead of listening for changes
            if (CKRTCSessionManager.findSession() != null) {
                // findSession is called again here, so a session that exists but is already ENDED
                // is handled the same way as no session at all.
                if (CKRTCSessionManager.findSession()?.sessionStatus != SessionStatus.ENDED) {
                    CKRTCSessionManager.addConnectListener(listener)
                } else {
                    CKRTCSessionManager.publishEndAndClosePage()
                }
            } else {
                CKRTCSessionManager.publishEndAndClosePage()
            }
            // In both page-closing branches the listener was never added, yet this removal still
            // runs on close.
            awaitClose {
                CKRTCSessionManager.removeConnectListener(listener)
            }
        }
    ) { acc, value ->
        // Keep the last known end reason when the new value carries none
        logI(SESSION_EXTS_TAG, "runningReduce acc = $acc value = $value")
        // Example: an acc of (UNKNOWN, r) merged with a value of (ENDED, null) gives (ENDED, r),
        // while a non-null end reason in the value replaces r.
        acc.copy(value.status, value.endReason ?: acc.endReason)
    }
    // The starting wrapper pairs the current status with the session's mEndReason, so an end
    // reason already set before this call appears in the first value.
    return h.I(
        wrapperFlow,
        coroutineScope,
        k0.a_2.b(k0.a, 0L, 0L, 3, null),
        SessionStatusWrapper(
            CKRTCSessionManager.findSession()?.sessionStatus ?: SessionStatus.UNKNOWN,
            CKRTCSessionManager.findSession()?.mEndReason
        )
    )
}
