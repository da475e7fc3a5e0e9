/*
 * Handles the login broadcasts for the bottom nav component. On success it consumes the
 * component's pending tab and pending attribution flag and invokes the dispatcher's back action.
 * It then takes only the first branch that applies, in this order: a pending reward query, a
 * pending capsule scheme, a pending scheme intent, a pending attribution, and finally a tab
 * switch. Logout returns to homeChat and removes two attribution types; cancel clears the pending
 * tab, the call-tab click record and any scheme-login pending state.
 */
package com.pelrilia.leopard.bottomnavi.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.LiveCallTabClickTimestampHolder
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavUIEvent
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.middleware.api.attribution.AttributionService
import com.pelrilia.leopard.middleware.api.attribution.AttributionType
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer
import com.pelrilia.leopard.utils.AttributionGuard
import com.pelrilia.leopard.utils.ConfigHelper
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.pelrilia.leopard.utils.OuterLinkRouterUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BottomNaviComponentLoginReceiver(component: BottomNaviComponent) : BroadcastReceiver() {
    public override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS) {
            // Both pending values are read and reset before any branch runs, so they are consumed
            // even when an earlier branch returns; a pending call tab, for example, is dropped
            // when a scheme is restored instead.
            val targetTabId = owner.pendingTabAfterLogin
            owner.pendingTabAfterLogin = null
            val pendingAttribution = owner.pendingAttributionAfterLogin
            owner.pendingAttributionAfterLogin = false
            // The back action is optional; the safe call skips it when none is set.
            MainHostNavDispatcher.onBackAction?.invoke()

            // A pending reward query takes priority: the scheme-login pending state is cleared and
            // no tab switch happens.
            if (AttributionGuard.hasPendingRewardQuery()) {
                LeopardGuestUtil.clearSchemeLoginPending("BottomNaviComponent.loginSuccess", "yield to reward password query")
                owner.logger.info("Login success, pending reward query detected, skip tab switch (pendingTab=$targetTabId)")
                return
            }

            val pendingCapsuleScheme: String? = LeopardGuestUtil.consumePendingCapsuleScheme("BottomNaviComponent.loginSuccess")
            if (pendingCapsuleScheme != null) {
                val topActivity = com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper.getTopActivity()
                // The capsule scheme was already consumed above, so without a live top activity it
                // is dropped with only a warning.
                if (topActivity == null || topActivity.isFinishing || topActivity.isDestroyed) {
                    owner.logger.warn("Login success, activity not alive, skip capsule scheme restore")
                    return
                }
                owner.logger.info("Login success, restore capsule scheme: $pendingCapsuleScheme")
                // Failures are logged rather than rethrown, and either way the receiver returns
                // without switching tabs.
                try {
                    LeopardBizSchemeUtil.goLpSchemeInner(pendingCapsuleScheme)
                } catch (e: Exception) {
                    owner.logger.error("Login success, failed to restore capsule scheme", e)
                }
                return
            }

            val pendingScheme = LeopardGuestUtil.consumePendingSchemeIntent("BottomNaviComponent.loginSuccess")
            if (pendingScheme != null) {
                // The deferred clipboard share is cleared before dispatch, whether or not the
                // routing succeeds.
                ClipboardShareLinkRecognizer.clearDeferredClipboardShare("pendingSchemeDispatched")
                try {
                    val topActivity = com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper.getTopActivity()
                    // Only a FragmentActivity can route the scheme; any other top activity leads
                    // to a warning, the return below, and the consumed scheme being discarded.
                    if (topActivity is FragmentActivity) {
                        OuterLinkRouterUtil.navigate(topActivity, pendingScheme)
                        owner.logger.info("Login success, pending scheme dispatched (pendingTab=$targetTabId)")
                        return
                    } else {
                        owner.logger.warn("Login success, topActivity is not FragmentActivity, cannot restore pending scheme")
                    }
                } catch (e: Exception) {
                    owner.logger.error("Login success, failed to restore pending scheme", e)
                }
                return
            }

            // Either the component's flag or the guard's pending attribution blocks the tab
            // switch.
            if (pendingAttribution || AttributionGuard.hasPendingAttribution()) {
                owner.logger.info("Login success, pending attribution detected, skip tab switch (pendingTab=$targetTabId)")
                return
            }

            val actualTabId = targetTabId ?: "homeChat"
            // With no pending tab, the default homeChat is dispatched only if it is not already
            // current, so pending null with homeChat current does nothing. A pending tab is always
            // dispatched, even when it is already current.
            if (actualTabId != owner.currentTabId || targetTabId != null) {
                // keepBottomNav is true only for homeOpenEye while the knowledge bubble config is
                // off.
                val keepBottomNav = actualTabId == "homeOpenEye" && !ConfigHelper.isKnowledgeBubbleEnabled()
                owner.logger.info("Login success, switch to tab: $actualTabId (pending=$targetTabId, keepBottomNav=$keepBottomNav)")
                owner.navViewModel.dispatchUIEvent(
                    MainHostNavUIEvent.ClickTab(actualTabId, keepBottomNav = keepBottomNav)
                )
            }
        }
        // These are separate ifs, but an intent has only one action, so at most one branch runs.
        if (intent?.action == LoginReceiver.LEOPARD_ALIPAY_LOGIN_OUT) {
            owner.logger.info("Login out, switch to HOME_CHAT")
            // The switch happens only when not already on homeChat, while both attribution
            // removals always run.
            if (owner.currentTabId != "homeChat") {
                owner.navViewModel.dispatchUIEvent(
                    MainHostNavUIEvent.ClickTab("homeChat", keepBottomNav = false)
                )
            }
            AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST)
            AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE)
        }
        if (intent?.action == LoginReceiver.LEOPARD_ALIPAY_LOGIN_CANCEL) {
            val cancelledTabId = owner.pendingTabAfterLogin
            owner.pendingTabAfterLogin = null
            owner.pendingAttributionAfterLogin = false
            // The call-tab click that onTabClicked recorded before opening login is cleared only
            // when the cancelled pending tab was the call tab.
            if (cancelledTabId == "homeCall") {
                LiveCallTabClickTimestampHolder.clearTab3Click()
            }
            LeopardGuestUtil.clearSchemeLoginPending("BottomNaviComponent.loginCancel", "user cancelled login")
            owner.logger.info("Login cancelled, cleared pendingTabAfterLogin=$cancelledTabId, cleared all pending schemes")
        }
    }
    /**
     * Declared after onReceive but initialized at construction, so it is set before any broadcast
     * can arrive.
     */
    private val owner: BottomNaviComponent = component
}
