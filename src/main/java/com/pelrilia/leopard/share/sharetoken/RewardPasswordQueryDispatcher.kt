/*
 * Routes a clipboard reward-password query into the main chat, either at once or after a guest
 * signs in. dispatch sends a logged-in user's query straight to sendToMainChat; for guests or
 * logged-out users it stores one pending query, opens the login screen and waits for the login
 * broadcasts subscribed in init. handleQueryIntent (login success) leads to
 * consumePendingQueryIfNeeded, which posts work to the UI handler. dispatchPendingQueryNow then
 * either sends the query or calls scheduleRetry, which re-posts after a delay until the retry
 * budget runs out. The volatile fields are shared state, and clearPendingQuery resets all of them
 * together.
 */
package com.pelrilia.leopard.share.sharetoken

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.router.SchemeDispatcher
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordIntentFunction
import com.pelrilia.leopard.share.sharetoken.listeners.RewardQueryDispatcherRunnable
import com.pelrilia.leopard.share.sharetoken.listeners.RewardQueryIntentFunction
import com.pelrilia.leopard.share.sharetoken.listeners.RewardQueryRunnable
import com.pelrilia.leopard.utils.ComponentUtils
import com.pelrilia.leopard.utils.UiHandler

import org.json.JSONObject

/**
 * 集中处理剪贴板口令复杂链路：访客等待登录、分发主聊天问答。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object RewardPasswordQueryDispatcher {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RewardPasswordQuery")

    /**
     * Together with the 250 ms delay, this caps waiting at 120 retries, about 120 × 250 = 30000 ms
     * (30 s) of delays, before the pending query is dropped.
     */
    private const val QUERY_RETRY_MAX_COUNT = 120
    private const val QUERY_RETRY_DELAY_MS = 250L

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Holds the query text and its already serialised params JSON, so a dispatch after login needs
     * nothing from the original extInfo object.
     */
    private data class PendingRewardPasswordQuery(
        val query: String,
        val queryParamsJson: String
    )

    /**
     * Only one query is held; a second guest dispatch overwrites the first.
     */
    @Volatile
    private var pendingQuery: PendingRewardPasswordQuery? = null

    @Volatile
    private var retryCount = 0

    /**
     * Stops a second dispatch runnable from being posted while one is outstanding; it is set in
     * consumePendingQueryIfNeeded and cleared only by the finally block of dispatchPendingQueryNow
     * or by clearPendingQuery.
     */
    @Volatile
    private var consuming = false

    /**
     * True while a delayed retry is posted, so repeated failures do not stack several timers;
     * clearRetryAndConsume clears it.
     */
    @Volatile
    private var retryScheduled = false

    /**
     * Subscriptions are registered once, when the object is first accessed, so login broadcasts
     * sent before that are not observed here.
     */
    init {
        LocalBroadcastHelper.subscribe(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, fn1(RewardQueryIntentFunction()))
        LocalBroadcastHelper.subscribe(LoginReceiver.LEOPARD_ALIPAY_LOGIN_CANCEL, fn1(RewardPasswordIntentFunction()))
    }

    @JvmStatic
    fun hasPendingQuery(): Boolean = pendingQuery != null

    /**
     * Resets all shared state at once, so a later dispatch starts with a fresh retry budget and no
     * stale guard flags.
     */
    fun clearPendingQuery() {
        pendingQuery = null
        retryCount = 0
        consuming = false
        retryScheduled = false
    }

    private fun clearRetryAndConsume() {
        retryScheduled = false
        consumePendingQueryIfNeeded()
    }

    /**
     * Resetting retryCount gives the query a full new budget of 120 retries after each login
     * success; with no pending query the broadcast is ignored.
     */
    private fun onLoginSuccess(intent: Intent?) {
        if (pendingQuery == null) return
        logger.info("reward password login success, consume pending query")
        retryCount = 0
        consumePendingQueryIfNeeded()
    }

    private fun onLoginCancel(intent: Intent?) {
        logger.info("reward password login cancelled, clear pending query")
        clearPendingQuery()
    }

    private fun consumePendingQueryIfNeeded() {
        if (pendingQuery == null) return
        if (consuming) {
            logger.info("consumePendingQueryIfNeeded: already handling")
            return
        }
        consuming = true
        UiHandler.post(RewardQueryDispatcherRunnable())
    }

    /**
     * Every exit, including early returns and exceptions, clears consuming in the finally block,
     * so a later consume can post again.
     */
    private fun dispatchPendingQueryNow() {
        try {
            val pending = pendingQuery ?: return
            // The login callback can arrive before the account leaves guest mode, so this waits
            // instead of dropping the query.
            if (AccountManagerService.isGuestMode()) {
                scheduleRetry("still guest mode after reward password login callback")
                return
            }
            val topActivity = ActivityHelper.getTopActivity()
            if (topActivity == null || !ComponentUtils.isActivityAlive(topActivity)) {
                scheduleRetry("topActivity not ready for reward password query")
                return
            }
            // The query is cleared only after a successful send; a false result keeps it for
            // another retry.
            if (sendToMainChat(topActivity, pending.query, pending.queryParamsJson)) {
                clearPendingQuery()
            } else {
                scheduleRetry("main chat not ready for reward password query")
            }
        } finally {
            consuming = false
        }
    }

    /**
     * Returns true when the query was sent or parked for login, and false for a blank query or a
     * failed send.
     */
    fun dispatch(
        activity: Activity,
        query: String,
        extInfo: JSONObject?,
        clipboardFatigueKey: String?
    ): Boolean {
        if (query.isBlank()) {
            logger.info("dispatch skipped, empty query")
            return false
        }

        // Example: a fatigue key of "  " trims to empty, so the trimmed query becomes the key; a
        // key of " k1 " becomes "k1".
        val queryKey = clipboardFatigueKey?.trim().orEmpty().ifEmpty { query.trim() }
        val queryParams = buildQueryParams(extInfo)

        if (RewardPasswordAccountHelper.isGuestOrLoggedOut()) {
            // 登录前先将该剪贴板口令标记为已处理
            ClipboardShareLinkRecognizer.markClipboardHandled(queryKey)
            // Any earlier pending query is replaced, and the retry count restarts at zero.
            pendingQuery = PendingRewardPasswordQuery(
                query = query,
                queryParamsJson = queryParams
            )
            retryCount = 0
            LocalBroadcastHelper.sendBroadcast("lb_show_red_envelope")
            AccountManagerService.openHalfScreenLogin(
                "clipboard_share",
                mapOf(
                    "forceFullScreen" to "yes",
                    "key_show_red_envelope" to "yes"
                )
            )
            logger.info("guest reward flow: pending query saved, waiting for login success")
            // True here means the query is parked, not yet delivered.
            return true
        }

        return sendToMainChat(activity, query, queryParams)
    }

    private fun sendToMainChat(
        activity: Activity,
        query: String,
        queryParamsJson: String
    ): Boolean {
        val hostActivity = findFragmentActivity(activity)
        if (hostActivity == null) {
            logger.error("sendToMainChat: no alive FragmentActivity")
            return false
        }
        val intent = buildMainChatIntent(hostActivity, query, queryParamsJson)
        // An existing MainActivity host handles the intent in place through SchemeDispatcher; any
        // other host launches MainActivity instead.
        return if (hostActivity is MainActivity) {
            sendToMainChatViaScheme(hostActivity, intent)
        } else {
            startMainActivity(hostActivity, intent)
        }
    }

    private fun sendToMainChatViaScheme(activity: MainActivity, intent: Intent): Boolean {
        val result = SchemeDispatcher.dispatch(activity, intent)
        logger.info("sendToMainChat SchemeDispatcher result=$result")
        return result.isSuccess()
    }

    /**
     * Success means only that startActivity did not throw; delivery to the chat happens later in
     * MainActivity.
     */
    private fun startMainActivity(activity: FragmentActivity, intent: Intent): Boolean {
        return try {
            activity.startActivity(intent)
            logger.info(
                "sendToMainChat start MainActivity, host=${activity.javaClass.simpleName}, " +
                    "pending SchemeDispatcher on newIntent"
            )
            true
        } catch (e: Exception) {
            logger.error("sendToMainChat launch MainActivity failed", e)
            false
        }
    }

    /**
     * Prefers the passed activity and falls back to the current top activity; either one must be
     * an alive FragmentActivity.
     */
    private fun findFragmentActivity(activity: Activity): FragmentActivity? {
        if (activity is FragmentActivity && ComponentUtils.isActivityAlive(activity)) {
            return activity
        }
        val topActivity = ActivityHelper.getTopActivity()
        if (topActivity is FragmentActivity && ComponentUtils.isActivityAlive(topActivity)) {
            return topActivity
        }
        return null
    }

    /**
     * Copies extInfo by re-parsing its string form, so the caller's object is not changed.
     * Example: {"a":1} yields {"a":1,"querySource":"rewardPasswordPanel"}, an existing querySource
     * is kept, and a null extInfo yields "{}" with no querySource.
     */
    private fun buildQueryParams(extInfo: JSONObject?): String {
        if (extInfo == null) return "{}"
        val merged = try {
            JSONObject(extInfo.toString())
        } catch (e: Exception) {
            JSONObject()
        }
        if (!merged.has("querySource")) {
            merged.put("querySource", "rewardPasswordPanel")
        }
        return merged.toString()
    }

    private fun buildMainChatIntent(
        context: android.app.Activity,
        query: String,
        queryParamsJson: String
    ): Intent {
        return Intent(context, MainActivity::class.java).apply {
            putExtra("target", "mainChat")
            putExtra("appId", "20002117")
            putExtra("subAction", "query")
            putExtra("queryText", query)
            putExtra("startNewChat", "false")
            putExtra("queryParams", queryParamsJson)
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, removes
            // activities above it and hands it this intent through onNewIntent instead of creating
            // a new instance.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    /**
     * The budget check runs before the already-scheduled check. Example: with retryCount at 119, a
     * call posts retry 120; the next failing call sees 120 and drops the query.
     */
    private fun scheduleRetry(reason: String) {
        if (pendingQuery == null) return
        if (retryCount >= QUERY_RETRY_MAX_COUNT) {
            logger.error("pending reward password query dropped after max retries, reason=$reason")
            clearPendingQuery()
            return
        }
        if (retryScheduled) {
            logger.info("pending reward password retry already scheduled, reason=$reason")
            return
        }
        retryCount += 1
        retryScheduled = true
        logger.info(
            "pending reward password retry scheduled, reason=$reason, " +
                "retry=$retryCount/$QUERY_RETRY_MAX_COUNT"
        )
        UiHandler.postDelayed(RewardQueryRunnable(), QUERY_RETRY_DELAY_MS)
    }

    @JvmStatic
    fun handleQueryIntent(intent: Intent?): Any = onLoginSuccess(intent)

    @JvmStatic
    fun handlePasswordIntent(intent: Intent?): Any = onLoginCancel(intent)

    @JvmStatic
    fun dispatchQuery() = dispatchPendingQueryNow()

    /**
     * Clears the scheduled-retry flag before consuming, so a failure in the resulting dispatch can
     * schedule the next retry.
     */
    @JvmStatic
    fun runQuery() = clearRetryAndConsume()

    /**
     * Unchecked cast of a listener object to a one-argument function so it can be passed to
     * subscribe; the call site infers A.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
}
