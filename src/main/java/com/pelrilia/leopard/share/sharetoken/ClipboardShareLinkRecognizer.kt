package com.pelrilia.leopard.share.sharetoken

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.share.sharetoken.listeners.ClipboardShareRunnable
import com.pelrilia.leopard.share.sharetoken.listeners.IntentRecognizerFunction
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPanelFunction
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPanelSupplier
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordShareTask
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.UiHandler
import java.lang.ref.WeakReference

/**
 * Recognizes share links the user copied to the clipboard so the app can open what was shared, and copied
 * reward passwords (RewardPasswordPanelGate), which get the reward panel.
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

    /** Clipboard text read before login, opened once the login succeeds (shareFromClipboard). */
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

    /** True from a cold start until the first check has run (logged as isFirstLaunch). */
    @Volatile
    @JvmField
    var rewardFlowActive = true

    /** Host activities (simple names) whose first check waits 250 ms instead of the base delay. */
    @JvmField
    val extendedDelayActivities: MutableSet<String> = mutableSetOf()

    /** Hosts with an activity-level share entry, by simple name, and the share scenes each accepts. */
    @JvmField
    val legacySceneCodes: MutableMap<String, List<String>> = mutableMapOf()

    private var fgBgListener: FgBgListener? = null
    private var shownDialog: WeakReference<Dialog>? = null
    private var dialogActivity: WeakReference<Activity>? = null

    init {
        // The share that waited for the login opens once the login succeeds.
        LocalBroadcastHelper.subscribe(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, fn1(IntentRecognizerFunction()))
    }

    fun registerFgBgListener2() {
        if (fgBgListener != null) return
        val listener = FgBgListener()
        fgBgListener = listener
        FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().baseContext).registerFgBgListener(listener)
    }

    fun releaseFgBgListener() {
        val listener = fgBgListener ?: return
        fgBgListener = null
        FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().baseContext).unregisterFgBgListener(listener)
    }

    /** 需要冷启动或切后台回前台时: a copied share is offered only after a cold start or a return from the background. */
    fun canShowShareLink(): Boolean = rewardFlowActive || hasGoneBackground

    fun getAllowedSceneCodesForFragment(name: String): List<String> = legacySceneCodes[name].orEmpty()

    /** Closes the preview shown over this activity (an outside scheme or the activity going away wins). */
    fun clearDialog(activity: Activity) {
        if (dialogActivity?.get() !== activity) return
        shownDialog?.get()?.dismiss()
        shownDialog = null
        dialogActivity = null
    }

    /** A host resumed: the clipboard is checked for a share link of any scene. */
    fun handleRecognizedLink(activity: Activity, hostName: String) = recognize(activity, hostName, null)

    /** An activity-level share entry: only shares of these scenes are offered. */
    fun handleShareScenes(activity: Activity, sceneCodes: List<String>) = recognize(activity, activity.javaClass.simpleName, sceneCodes)

    private fun recognize(activity: Activity, hostName: String, sceneCodes: List<String>?) {
        if (!canShowShareLink() || activity.isFinishing || AlipayBindClipboardSuppressor.shouldSuppress("recognize")) {
            logger.info("LP_ClipboardShare recognize skip: host=$hostName, canShow=${canShowShareLink()}")
            return
        }
        rewardFlowActive = false
        hasGoneBackground = false
        val text = ClipboardUtils.readPrimaryClipText(activity)?.trim()
        if (text.isNullOrEmpty() || text == selfCopiedText || synchronized(this) { text in handledKeys }) return
        val shareId = ShareLingguangLinkParser.extractShareId(text) ?: ContentShareIdRuleGate.matchClipboard(text).shareId
        if (shareId.isNullOrEmpty()) {
            recognizeRewardPassword(activity, text)
            return
        }
        if (shareId == lastProcessedShareId || synchronized(this) { selfShares.any { it.shareId == shareId } }) return
        if (!RewardPasswordAccountHelper.isLoggedIn()) {
            // Recognized once the user is logged in.
            deferredClipboard = text
            pendingShareTarget = shareId
            return
        }
        markClipboardHandled(text)
        lastProcessedShareId = shareId
        logger.info("LP_ClipboardShare recognize shareId=$shareId host=$hostName scenes=$sceneCodes")
        queryShare(activity, shareId, sceneCodes)
    }

    /** Login succeeded: the share that waited for it opens once the other post-login landings had their turn (one may drop it). */
    @JvmStatic
    fun handleIntent(intent: Intent?): Any {
        if (hasPendingShareTarget()) UiHandler.post(ClipboardShareRunnable())
        return Unit
    }

    /** Opens the share that waited for the login over the top page. */
    @JvmStatic
    fun shareFromClipboard() {
        val shareId = pendingShareTarget ?: return
        val text = deferredClipboard
        clearDeferredClipboardShare("login success")
        val activity = ActivityHelper.getTopActivity() ?: return
        text?.let { markClipboardHandled(it) }
        lastProcessedShareId = shareId
        queryShare(activity, shareId, null)
    }

    private fun queryShare(activity: Activity, shareId: String, sceneCodes: List<String>?) {
        Rpc.queryShareInfo().assembleReq(shareId, MapStringString()).request2(object : RpcCallback<ShareInfoQueryResultPB>() {
            override fun onSuccess(t: ShareInfoQueryResultPB) {
                val model = ShareClipboardPreviewMapper.buildUiModel(t, shareId, null) ?: return
                if (sceneCodes != null && model.sceneCode !in sceneCodes) return
                UiHandler.post { showPreview(activity, model) }
            }

            override fun onFail(error: RpcError) {
                super.onFail(error)
                logger.error("LP_ClipboardShare share info query failed: $error")
            }
        })
    }

    /**
     * A copied reward password: a logged-in user gets the panel the play trigger answers with, a guest the local
     * panel whose go waits for the login (RewardPasswordQueryDispatcher).
     */
    private fun recognizeRewardPassword(activity: Activity, text: String) {
        val gate = RewardPasswordPanelGate.checkClipboard(text)
        if (!gate.matched) return
        if (RewardPasswordAccountHelper.isLoggedIn()) {
            RewardPasswordTriggerService.triggerPlay(text, gate.matchedPattern, fn1(RewardPanelFunction(text, activity, text)))
        } else {
            applyRewardPanelModel(text, activity, text, RewardPasswordHelper.buildPanelUiModel(activity, text, gate.matchedPattern))
        }
    }

    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

    /** The reward panel's model for the copied [password] (none: nothing shows); the panel shows on the UI thread. */
    @JvmStatic
    fun applyRewardPanelModel(token: String, activity: Activity, password: String, model: RewardPasswordPanelUiModel?): Any {
        if (model != null) UiHandler.post(RewardPasswordShareTask(token, activity, model, password))
        return Unit
    }

    /** Shows the reward panel for the copied [password], which is then handled and counts against its rule's limit. */
    @JvmStatic
    fun shareRewardPassword(token: String, activity: Activity, panelModel: RewardPasswordPanelUiModel, password: String) {
        if (activity.isFinishing) return
        markClipboardHandled(password)
        panelModel.matchedRegexPattern?.let { RewardPasswordRuleShowCountStore.recordShow(it) }
        val params = panelModel.toAnalyticsMap().mapValues { it.value?.toString().orEmpty() }
        val dialog = RewardPasswordPanelDialog.show(activity, panelModel, params,
            onGoClick = fn0(RewardPanelSupplier(token, activity, panelModel)),
            onFeedbackClick = { logger.info("LP_ClipboardShare reward password feedback") },
            onDismiss = { shownDialog = null; dialogActivity = null }) ?: return
        shownDialog = WeakReference(dialog)
        dialogActivity = WeakReference(activity)
    }

    /** The reward panel's go: its query goes to the main chat (a guest's after the login). */
    @JvmStatic
    fun showRewardPanel(token: String, activity: Activity, panelModel: RewardPasswordPanelUiModel): Any =
        RewardPasswordQueryDispatcher.dispatch(activity, panelModel.query, panelModel.extInfo, token)

    private fun showPreview(activity: Activity, model: ShareClipboardPreviewUiModel) {
        if (activity.isFinishing || isPanelShownBefore(model.shareId)) return
        val dialog = ShareClipboardPreviewDialog.create(activity, model,
            onGoClick = { openShare(activity, model.shareId) },
            onFeedbackClick = { logger.info("LP_ClipboardShare feedback shareId=${model.shareId}") },
            onDismiss = { shownDialog = null; dialogActivity = null }) ?: return
        shownDialog = WeakReference(dialog)
        dialogActivity = WeakReference(activity)
        recordPanelShown(model.shareId)
    }

    /** The main chat (app 20002117) opens the shared content by its id. */
    private fun openShare(activity: Activity, shareId: String) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            putExtra("appId", "20002117")
            putExtra("target", "mainChat")
            putExtra("shareId", shareId)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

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
