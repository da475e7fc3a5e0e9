/*
 * A process-wide single slot holds one pending query: a session id, a query id and a message.
 * setPendingQuery overwrites the slot. consumeIfMatch hands the query out once to a caller with
 * the same session id, and discards it when the ids differ. clear empties the slot from outside.
 * Every emptying also cancels clearTask on the main handler.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Holds one pending query until a session with the same id consumes it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppStreamBridge {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppStreamBridge")
    /**
     * When clearTask is posted here, it runs clear() on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val clearTask = Runnable { clear() }

    private var pendingSessionId: String = ""
    private var pendingQueryId: String = ""
    private var pendingMessage: Message? = null
    private var pendingSection: MiddleSection? = null

    @JvmStatic
    fun clear() {
        clearPending()
    }

    /**
     * Example: after setPendingQuery("s1","q1",m), calling consumeIfMatch("s2") returns null and
     * drops the slot. A later consumeIfMatch("s1") then also returns null.
     */
    fun consumeIfMatch(mainSessionId: String): PendingQuery? {
        // An empty query id counts as nothing pending, and the slot is left untouched.
        if (TextUtils.isEmpty(pendingQueryId)) {
            logger.info("consumeIfMatch empty: pendingQueryId is empty")
            return null
        }
        if (!TextUtils.equals(pendingSessionId, mainSessionId)) {
            logger.info("consumeIfMatch mismatch: pending=$pendingSessionId, main=$mainSessionId")
            clearPending()
            return null
        }
        return PendingQuery(
            sessionId = pendingSessionId,
            queryId = pendingQueryId,
            message = pendingMessage,
            cachedSection = null,
        ).also {
            // Clearing after building the result makes each query consumable at most once.
            clearPending()
        }
    }

    /**
     * This replaces any earlier pending query without cancelling clearTask. An empty queryId makes
     * consumeIfMatch treat the slot as empty.
     */
    fun setPendingQuery(sessionId: String, queryId: String, message: Message?) {
        pendingSessionId = sessionId
        pendingQueryId = queryId
        pendingMessage = message
    }

    private fun clearPending() {
        pendingSessionId = ""
        pendingQueryId = ""
        pendingMessage = null
        pendingSection = null
        mainHandler.removeCallbacks(clearTask)
    }

    data class PendingQuery(
        val sessionId: String,
        val queryId: String,
        val message: Message?,
        val cachedSection: MiddleSection?,
    )
}
