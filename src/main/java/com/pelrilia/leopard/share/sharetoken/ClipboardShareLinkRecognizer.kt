package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Recognizes share links the user copied to the clipboard so the app can open what was shared.
 * Keeps what must not trigger a panel (read by the recognition flow): text the app copied itself, share ids the user shared,
 * clipboard texts already handled, panels already shown; and the share that waits for login
 * (a deferred clipboard text or a recognized share target).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ClipboardShareLinkRecognizer {
    @JvmField
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ClipboardShareLinkRecognizer")

    private const val MAX_RECORDS = 20

    /** One share of the user's own: the id and when it was shared. */
    data class SelfShareRecord(val shareId: String, val time: Long)

    private val selfShares = ArrayDeque<SelfShareRecord>()
    private val handledKeys = LinkedHashSet<String>()
    private val shownShareIds = LinkedHashSet<String>()

    @Volatile
    private var selfCopiedText: String? = null

    /** Clipboard text read before login, recognized once the user is logged in. */
    @Volatile
    private var deferredClipboard: String? = null

    /** Share id recognized while the app could not open it yet. */
    @Volatile
    private var pendingShareTarget: String? = null

    /** An outside scheme opened the app: the next resume skips the clipboard check once. */
    @Volatile
    var schemeInvocation = false

    /** The scheme came while the app was in the foreground. */
    @Volatile
    var schemeInvokedInForeground = false

    /** The app went to the background since the last check: a return may show a share. */
    @Volatile
    @JvmField
    var hasGoneBackground = false

    @Volatile
    var lastProcessedShareId: String? = null

    /** The flag clear posted on moving to the background; a quick return cancels it. */
    @Volatile
    var pendingBackgroundClear: Runnable? = null

    fun markSchemeInvocation() {
        schemeInvocation = true
        schemeInvokedInForeground = true
    }

    fun isSchemeInvocation(): Boolean = schemeInvocation

    fun resetSchemeState() {
        schemeInvocation = false
        schemeInvokedInForeground = false
    }

    /** After a real background: the last processed share is forgotten. */
    fun clearFlags() {
        lastProcessedShareId = null
    }

    /** The app copied this text itself; reading it back is not a share from someone else. */
    @JvmStatic
    fun recordSelfCopiedText(text: String?) {
        selfCopiedText = text
    }

    @JvmStatic
    @Synchronized
    fun recordSelfShare(shareId: String) {
        if (shareId.isEmpty()) return
        selfShares.removeAll { it.shareId == shareId }
        selfShares.addLast(SelfShareRecord(shareId, System.currentTimeMillis()))
        while (selfShares.size > MAX_RECORDS) selfShares.removeFirst()
        logger.info("LP_ClipboardShare recordSelfShare ${describeSelfShareRecord(selfShares.last())}")
    }

    @JvmStatic
    fun describeSelfShareRecord(record: SelfShareRecord?): String =
        if (record == null) "null" else "${record.shareId}@${record.time}"

    /** The clipboard text (or its fatigue key) was dealt with; it is not offered again. */
    @JvmStatic
    @Synchronized
    fun markClipboardHandled(key: String) {
        if (key.isEmpty()) return
        handledKeys.add(key)
        while (handledKeys.size > MAX_RECORDS) handledKeys.remove(handledKeys.first())
    }

    @Synchronized
    fun isPanelShownBefore(shareId: String): Boolean = shareId in shownShareIds

    @Synchronized
    fun recordPanelShown(shareId: String) {
        if (shareId.isNotEmpty()) shownShareIds.add(shareId)
    }

    fun hasDeferredClipboard(): Boolean = !deferredClipboard.isNullOrEmpty()

    fun hasPendingShareTarget(): Boolean = !pendingShareTarget.isNullOrEmpty()

    /** Drops the share waiting for login (another landing, such as a pending scheme, wins). */
    fun clearDeferredClipboardShare(reason: String) {
        logger.info("LP_ClipboardShare clearDeferredClipboardShare reason=$reason, deferred=${hasDeferredClipboard()}, pending=$pendingShareTarget")
        deferredClipboard = null
        pendingShareTarget = null
    }
}
