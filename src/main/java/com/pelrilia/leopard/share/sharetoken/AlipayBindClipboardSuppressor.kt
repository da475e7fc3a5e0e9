/*
 * Keeps process-wide volatile flags so clipboard-share checks can be skipped while a bind
 * navigation is under way and once after it returns, and so a failure toast can wait until the app
 * is visibly in front. beginNavigation sets the in-progress flag and clears both the one-hop skip
 * and any pending toast; endNavigation clears the in-progress flag and may arm a single skip.
 * Callers poll shouldSuppress, which reports true during navigation or consumes the armed skip
 * once. showOrDeferFailedToast either shows the toast now or stores it, and showDeferredToast
 * shows and clears it later.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ComponentUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object AlipayBindClipboardSuppressor {
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("AlipayBindClipboardSuppressor")
    @Volatile
    private var navigationInProgress = false
    // Set after returning from the bind page so the next resume check is skipped once
    @Volatile
    private var skipNextResumeHop = false
    /**
     * Holds at most one pending toast: a newer deferral overwrites an older one, and
     * beginNavigation drops it.
     */
    @Volatile
    private var deferredToastResId: Int? = null

    fun beginNavigation() {
        navigationInProgress = true
        skipNextResumeHop = false
        deferredToastResId = null
        logger.info("LP_ClipboardShare alipay bind suppress: begin navigation")
    }

    /**
     * The parameter shadows the field, so the qualified this is needed to write the field; the
     * skip is armed only if a begin call came first, so an unmatched end only logs.
     */
    fun endNavigation(skipNextResumeHop: Boolean) {
        val inProgress = navigationInProgress
        navigationInProgress = false
        if (skipNextResumeHop && inProgress) {
            this@AlipayBindClipboardSuppressor.skipNextResumeHop = true
        }
        logger.info("LP_ClipboardShare alipay bind suppress: end navigation, wasInProgress=$inProgress, skipNextResumeHop=$skipNextResumeHop")
    }

    fun isAppInBackground(): Boolean {
        return try {
            FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().baseContext).isInBackground
        } catch (e: Exception) {
            logger.warn("LP_ClipboardShare alipay bind: isInBackground check failed", e)
            false
        }
    }

    fun isTopActivityReady(): Boolean {
        val activity = ActivityHelper.getTopActivity() ?: return false
        // No top activity, a dead one or one that is finishing all count as not ready.
        return ComponentUtils.isActivityAlive(activity) && !activity.isFinishing
    }

    fun showDeferredToast() {
        val toastResId = deferredToastResId ?: return
        // Clearing before showing means repeated calls show the toast at most once.
        deferredToastResId = null
        logger.info("LP_ClipboardShare alipay bind: show deferred failed toast on foreground")
        toast(toastResId)
    }

    fun showOrDeferFailedToast(toastResId: Int) {
        val inBackground = isAppInBackground()
        val topActivityReady = isTopActivityReady()
        // Example: the app is in the foreground but the top activity is finishing, so the toast is
        // stored instead of shown.
        if (inBackground || !topActivityReady) {
            deferredToastResId = toastResId
            logger.info("LP_ClipboardShare alipay bind: defer failed toast until foreground, inBackground=$inBackground, topActivityReady=$topActivityReady")
        } else {
            logger.info("LP_ClipboardShare alipay bind: show failed toast in foreground")
            toast(toastResId)
        }
    }

    /**
     * Example: after begin, then end(true), the first call returns true and clears the skip, and
     * the second returns false.
     */
    fun shouldSuppress(logPrefix: String): Boolean {
        if (navigationInProgress) {
            logger.info("LP_ClipboardShare $logPrefix skip: alipay bind navigation in progress")
            return true
        }
        if (skipNextResumeHop) {
            skipNextResumeHop = false
            logger.info("LP_ClipboardShare $logPrefix skip: one hop after alipay bind return")
            return true
        }
        return false
    }
}
