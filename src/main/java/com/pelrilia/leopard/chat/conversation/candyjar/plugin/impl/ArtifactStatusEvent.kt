/*
 * Decides whether a FlashApp artifact status change should be dispatched or should block
 * fullscreen, builds the event payload, and keeps a per-queryId bus of last-known status and
 * observers. Every HtmlItem entry point first requires htmlItem.isAppInFR and reads the status
 * from the item's flash-app ext info through artifactStatusOf. The two-argument publish stores the
 * latest status for a queryId and then calls each observer registered for it. observe adds a
 * listener, replays the stored status at once, and returns an unregister callback that ends in
 * removeObserver.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.ArtifactStatusCallbackSupplier
import com.pelrilia.leopard.callbacks11.ArtifactStatusSupplier
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.utils.ExtInfoHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * FlashApp artifact 状态 `CandyJar.FlashApp.OnArtifactStatusChange` 事件。
 *
 * 本文件提供判定原语和 payload 构造，并以最小 singleton bus 供页面 listener 绑定/解绑。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object ArtifactStatusEvent {
    const val NAME: String = "CandyJar.FlashApp.OnArtifactStatusChange"

    /**
     * Last published status per queryId, kept so that an observer registering after a publish
     * still receives the current value.
     */
    private val statusByQueryId = ConcurrentHashMap<String, String>()
    private val observersByQueryId = ConcurrentHashMap<String, CopyOnWriteArraySet<(String) -> Unit>>()
    /**
     * Statuses counted as valid; any other non-blank status makes the payload's valid flag false
     * and makes shouldBlockFullscreen return true.
     */
    private val VALID_STATUSES = setOf(
        ArtifactStatus.INIT.value,
        ArtifactStatus.RUNNING.value,
        ArtifactStatus.ACTIVE.value,
    )

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    data class Event(
        val name: String,
        val payload: JSONObject,
    )

    fun shouldDispatch(
        htmlItem: HtmlItem,
        lastDispatchedUniqueId: String?,
        lastDispatchedStatus: String?,
    ): Boolean {
        if (!htmlItem.isAppInFR) return false
        val status = artifactStatusOf(htmlItem)
        if (status.isBlank()) return false
        // Dispatches again when either the item or its status changed: the same uniqueTag with an
        // unchanged status gives false, while a new status on that tag gives true.
        return htmlItem.uniqueTag != lastDispatchedUniqueId || status != lastDispatchedStatus
    }

    fun shouldBlockFullscreen(htmlItem: HtmlItem): Boolean {
        // A blank status is not invalid, so an item with no status yet does not block fullscreen.
        return htmlItem.isAppInFR && isInvalidStatus(artifactStatusOf(htmlItem))
    }

    fun build(htmlItem: HtmlItem): Event? {
        if (!htmlItem.isAppInFR) return null
        val status = artifactStatusOf(htmlItem)
        if (status.isBlank()) return null
        return Event(
            name = NAME,
            payload = JSONObject().apply {
                put("sessionId", htmlItem.sessionId)
                put("queryId", htmlItem.queryId)
                put("artifactStatus", status)
                // For the non-blank status that reaches here, valid is the inverse of
                // isInvalidStatus.
                put("valid", status in VALID_STATUSES)
            },
        )
    }

    fun publish(htmlItem: HtmlItem) {
        if (!htmlItem.isAppInFR) return
        // A blank status or blank queryId is dropped by the two-argument publish.
        publish(htmlItem.queryId, artifactStatusOf(htmlItem))
    }

    fun observe(queryId: String, observer: (String) -> Unit): () -> Unit {
        if (queryId.isBlank()) return fn0(ArtifactStatusSupplier())
        val observers = observersByQueryId.getOrPut(queryId) { CopyOnWriteArraySet() }
        observers += observer
        // Replays the last stored status, if there is one, so the new observer gets the current
        // value without waiting for the next publish.
        statusByQueryId[queryId]?.let(observer)
        // Returned callback unregisters the observer and drops the empty set.
        return fn0(ArtifactStatusCallbackSupplier(observers, observer, queryId))
    }

    /** A blank queryId registers nothing, so there is nothing to unregister. */
    @JvmStatic
    fun supplyStatus(): Any = Unit

    @JvmStatic
    fun removeObserver(observers: CopyOnWriteArraySet<(String) -> Unit>, observer: (String) -> Unit, queryId: String): Any {
        observers.remove(observer)
        if (observers.isEmpty()) {
            // The two-argument remove drops the mapping only if it still points at this exact set,
            // so a newer set registered under the same queryId is left in place.
            observersByQueryId.remove(queryId, observers)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

    fun publish(queryId: String, artifactStatus: String) {
        if (queryId.isBlank() || artifactStatus.isBlank()) return
        // Stored before notifying, so the replay in observe matches what existing observers were
        // last told.
        statusByQueryId[queryId] = artifactStatus
        observersByQueryId[queryId]?.forEach { it(artifactStatus) }
    }

    fun artifactStatusOf(htmlItem: HtmlItem): String {
        return ExtInfoHelper.findFlashAppExtInfo(htmlItem, ArtifactStatus.KEY.value)
    }

    fun isInvalidStatus(artifactStatus: String): Boolean {
        return artifactStatus.isNotBlank() && artifactStatus !in VALID_STATUSES
    }

    fun isCurrentBindingGeneration(capturedGeneration: Long, currentGeneration: Long): Boolean {
        // True only when the generation captured earlier equals the current one; any rebinding in
        // between makes it false.
        return capturedGeneration == currentGeneration
    }
}
