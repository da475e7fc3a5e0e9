/*
 * Handles the openLiveCall scheme in a fixed order. It first checks that LiveCall is enabled, then
 * that the host navigation view model exists. Only then does it bring MainActivity to the front,
 * store the groupId and audioType as a pending auto start, and select the homeCall tab. Either
 * failed check returns a Failure before the activity stack or any pending state is touched.
 * Exceptions in the later steps are caught and become a Failure that carries the throwable.
 */
package com.pelrilia.leopard.router.handler

import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.LiveCallTabAutoStartCoordinator
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Scheme handler for navigating to the LiveCall tab.
 *
 * Handles the `openLiveCall` action: switches to the LiveCall tab and
 * registers the `groupId` / `audioType` parameters as pending auto start
 * via [LiveCallTabAutoStartCoordinator].
 *
 * ## Supported actions
 * - `openLiveCall` - Switch to LiveCall tab and auto-start call
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OpenLiveCallHandler : TargetHandler {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("OpenLiveCallHandler")
    private val supportedActions = setOf("openLiveCall")

    override fun getActions(): Set<String> = supportedActions

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        logger.info("openLiveCall: navigate to liveCall tab and auto start")

        // This check comes before the try block, so this Failure has no throwable and nothing has
        // been navigated or stored yet.
        if (!LiveCallInstance.getLiveCallApi().isLiveCallEnable()) {
            logger.warn("openLiveCall: liveCall is disabled")
            return DispatchResult.Failure(
                errorCode = -1,
                errorMessage = "LiveCall is disabled"
            )
        }

        return try {
            val mainHostNavDispatcher = MainHostNavDispatcher
            val mainHostNavViewModel = mainHostNavDispatcher.viewModel
            // Nothing is queued for later here: a missing view model ends the call at once, and
            // the caller gets a Failure.
            if (mainHostNavViewModel == null) {
                logger.warn("openLiveCall: host nav viewModel is null")
                return DispatchResult.Failure(
                    errorCode = -1,
                    errorMessage = "MainHostNavViewModel not ready"
                )
            }
            // This runs only after both checks have passed, so a rejected scheme leaves the
            // activity stack unchanged.
            finishTopActivityIfNeeded()

            val groupId = params.extras.getString("groupId")
            val audioType = params.extras.getString("audioType")
            // The pending values are stored before the tab switch, so they are already recorded
            // when homeCall is selected.
            LiveCallTabAutoStartCoordinator.setPending(groupId, audioType)
            mainHostNavDispatcher.selectHostTab("homeCall")

            DispatchResult.Success()
        } catch (e: Exception) {
            // Any exception from the reorder, setPending or selectHostTab lands here and is mapped
            // to error code -1.
            logger.error("openLiveCall error", e)
            DispatchResult.Failure(
                errorCode = -1,
                errorMessage = "Failed to open LiveCall",
                throwable = e
            )
        }
    }

    /**
     * Brings [MainActivity] to the front when another, non-finishing activity is on top.
     */
    private fun finishTopActivityIfNeeded() {
        val topActivity = ActivityHelper.getTopActivity() ?: return
        if (topActivity is MainActivity || topActivity.isFinishing) return
        logger.info("finishTopActivityIfNeeded, reorder MainActivity to front, source: ${topActivity.javaClass.simpleName}")
        // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing
        // MainActivity. That instance then receives this intent instead of being recreated.
        val intent = Intent(topActivity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        topActivity.startActivity(intent)
    }
}
