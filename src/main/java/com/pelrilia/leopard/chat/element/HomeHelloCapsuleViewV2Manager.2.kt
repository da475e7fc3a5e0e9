package com.pelrilia.leopard.chat.element

import android.view.View
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.WelcomeCardModel
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import java.util.concurrent.atomic.AtomicLong

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeHelloCapsuleViewV2Manager : IHomeHelloViewManager {
    private lateinit var chatBackgroundComponent: ChatBackgroundComponent
    lateinit var logger: Logger
    private var showHelloCapsuleViewV2: CapsuleGroupView? = null
    private lateinit var pendingTriggerSource: String
    private lateinit var pendingShowMode: String

    /**
     * Volatile because the flag is read and written by delayed tasks as well as by the caller.
     */
    @Volatile
    var isRpcStart: Boolean = false

    @Volatile
    var stopCapsuleViewAnim: Boolean = false

    // 首页引导监控模型
    var monitorModel: HomeGuideCardMonitorModel? = null
        private set
    private var pendingRestoreRetryRunnable: Runnable? = null
    private var showWithoutAnimation = false
    private var pendingNetworkRefreshModel: WelcomeCardModel? = null
    private var pendingNetworkRefreshRunnable: Runnable? = null
    private var cacheFirstRefreshGateReady = false
    private var cacheFirstAnimationEndAtMs = 0L
    private var capsuleExposureSessionId = 0L

    /**
     * Null when no monitor exists or the current one has ended.
     */
    fun activeMonitor(): HomeGuideCardMonitorModel? = monitorModel?.takeIf { !it.hasEnded }

    fun assembleData(
        guideCardRecResultPB: GuideCardRecResultPB?,
        dataSource: String?,
        isCacheData: Boolean,
    ): Boolean {
        this.logger.info("ChatQueryRecResultPB success stopCapsuleViewAnim=$stopCapsuleViewAnim")
        // A payload that cannot be resolved stops here with false and nothing is submitted.
        val payload = resolveCapsuleRenderPayload(guideCardRecResultPB, dataSource, isCacheData) ?: return false
        return submitCapsuleRender(payload)
    }

    fun beginCapsuleExposureSession() {
        // Ids come from one counter shared by every manager, so a new session always gets a higher
        // id than any earlier one. The first id is 1, so 0 means no session has begun yet.
        capsuleExposureSessionId = capsuleExposureSessionGenerator.incrementAndGet()
    }

    /** 使用预先判断好的showWithoutAnimation */
    fun bindCapsuleRecommendConfig(
        model: WelcomeCardModel?,
        renderRequestTs: Long,
        showWithoutAnimation: Boolean,
        renderDataSource: String,
    ) {
        // Only the exact source "sp_immediate" marks the render as restored from
        // SharedPreferences.
        val restoredFromSp = renderDataSource == "sp_immediate"
        showHelloCapsuleViewV2?.setRecommendConfig(
            model,
            { invokeBindCapsuleRecommendConfig(this, model, renderRequestTs, renderDataSource, showWithoutAnimation) },
            { template -> applyCapsuleTemplate(this, template) },
            showWithoutAnimation,
            { notifyCapsuleRecommendConfigResult(this, renderRequestTs, renderDataSource) },
            restoredFromSp,
            capsuleExposureSessionId,
        )
    }

    fun buildNetworkRefreshScheduleLocked(
        host: CapsuleGroupView?,
        onWaitingGate: () -> Unit,
    ): NetworkRefreshSchedule? {
        // Nothing pending gives null. A closed gate also gives null, but only after onWaitingGate
        // runs, so the caller can tell the two cases apart.
        if (pendingNetworkRefreshModel == null) return null
        if (!cacheFirstRefreshGateReady) {
            // 刷新闸门未就绪时先不提交刷新任务。
            onWaitingGate()
            return null
        }
        val refreshRunnable = Runnable {
            invokeNetworkRefreshScheduleLocked(this)
        }
        // Only the newest refresh runnable is kept. The previous one goes back in the schedule so
        // the caller can cancel it before posting the new one; otherwise both could run.
        val oldRunnable = pendingNetworkRefreshRunnable
        pendingNetworkRefreshRunnable = refreshRunnable
        // Waits only for the rest of the cache-first entrance animation, clamped at zero. With the
        // end at 10_500 ms and now at 10_200 ms the delay is 300 ms; if the end has already
        // passed, the refresh runs with no delay.
        val refreshDelayMs = (cacheFirstAnimationEndAtMs - System.currentTimeMillis()).coerceAtLeast(0L)
        return NetworkRefreshSchedule(
            host,
            oldRunnable,
            refreshRunnable,
            refreshDelayMs,
        )
    }

    fun cacheFirstRefreshDelay(
        showWithoutAnimation: Boolean,
    ): Long {
        // 刷新延迟：入场动效时长 + 200ms + 额外延时。
        if (showWithoutAnimation) return 0L
        // With an animation time of 600 and an extra delay of 300, this is 600 + 200 + 300 = 1100
        // ms. The extra delay counts only when the cache switch is on, and a negative value counts
        // as 0.
        return ConfigHelper.homeCardAnimationTime + 200L + if (ConfigHelper.homeRecommendUseCacheSwitch) {
            ConfigHelper.homeCapsuleAppearExtraDelayMs.coerceAtLeast(0L)
        } else {
            0L
        }
    }

    companion object {
        private val capsuleExposureSessionGenerator = AtomicLong(0L)

        fun mainChatListAutoResizeEnabledDelegate(): Boolean = ConfigHelper.enableMainChatListAutoResize()

        fun readMainChatListAutoResizeEnabled(): Boolean = mainChatListAutoResizeEnabledDelegate()

        fun retryHomeHelloViewRecommendQuery(self: HomeHelloCapsuleViewV2Manager) = self.homeHelloViewRecommendQueryAfterRestore()

        fun HomeHelloCapsuleViewV2Manager.homeHelloViewRecommendQueryAfterRestore() {
            // 历史会话恢复完成后才继续，否则稍后重试
            val primaryActivity = chatBackgroundComponent.componentContext.context as? com.pelrilia.leopard.MainActivity
            // If the context is not a MainActivity, the cast yields null and the code goes on as
            // if the restore had finished.
            if (primaryActivity?.pendingRestoreSessionId != null) {
                logger.info("homeHelloViewRecommendQuery still pending session restore, retry later")
                postPendingRestoreRetry()
                return
            }
            logger.info("homeHelloViewRecommendQuery session restore completed, retry rpc")
            // The restore has finished, so the stored retry is dropped.
            pendingRestoreRetryRunnable = null
            // 轻量预显示
            showHelloCapsuleViewV2?.showWithoutAnimation(false)
            showHelloCapsuleViewV2?.visibility = View.VISIBLE
            showHelloCapsuleViewV2?.appearHeader()
            // These lateinit fields must be assigned before they are read, so they are set before
            // showCapsuleView().
            pendingTriggerSource = "recommendQuery"
            pendingShowMode = "from_empty"
            showCapsuleView()
        }

        fun invokeNetworkRefreshScheduleLocked(
            manager: HomeHelloCapsuleViewV2Manager,
        ) = buildNetworkRefreshScheduleLockedAction(manager)

        fun invokeBindCapsuleRecommendConfig(
            manager: HomeHelloCapsuleViewV2Manager,
            model: WelcomeCardModel?,
            renderRequestTs: Long,
            renderDataSource: String,
            showWithoutAnimation: Boolean,
        ) = bindCapsuleRecommendConfigAction(manager, model, renderRequestTs, renderDataSource, showWithoutAnimation)

        fun applyCapsuleTemplate(
            manager: HomeHelloCapsuleViewV2Manager,
            template: CardTemplate?,
        ) = bindCapsuleRecommendTemplateAction(manager, template)

        fun invokePostDeferredCapsuleHeavyWork(
            manager: HomeHelloCapsuleViewV2Manager,
        ) = postDeferredCapsuleHeavyWork(manager)

        /**
         * Both services are optional. Any that is not registered is skipped.
         */
        fun postDeferredCapsuleHeavyWork(manager: HomeHelloCapsuleViewV2Manager) {
            val componentContext = manager.chatBackgroundComponent.componentContext
            val drawer = componentContext.findService(DrawerAssembler::class)
            drawer?.ensureChatHistoryComponent()

            val backgroundControl = componentContext.findService(ChatBackgroundControl::class)
            backgroundControl?.flushDeferredVideoInit()
        }

        fun notifyCapsuleRecommendConfigResult(
            manager: HomeHelloCapsuleViewV2Manager,
            renderRequestTs: Long,
            renderDataSource: String,
        ) {
            bindCapsuleRecommendResultAction(manager, renderRequestTs, renderDataSource)
        }

        fun invokeDelayCapsuleRenderForPendingRestore(
            manager: HomeHelloCapsuleViewV2Manager,
            showWithoutAnimation: Boolean,
            renderDataSource: String,
            renderIsCacheData: Boolean,
            renderRequestTs: Long,
        ) {
            delayCapsuleRenderForPendingRestoreAction(
                manager,
                showWithoutAnimation,
                renderDataSource,
                renderIsCacheData,
                renderRequestTs,
            )
        }

        fun invokeDispatchCapsuleRender(
            manager: HomeHelloCapsuleViewV2Manager,
            payload: CapsuleRenderPayload,
            showWithoutAnimation: Boolean,
        ) {
            dispatchCapsuleRenderAction(manager, payload, showWithoutAnimation)
        }

        fun retryShowCapsuleViewAfterRestore(
            manager: HomeHelloCapsuleViewV2Manager,
        ) {
            manager.showCapsuleViewAfterRestore()
        }

        fun stopCapsuleViewAnimAfterDelay(manager: HomeHelloCapsuleViewV2Manager) = manager.stopCapsuleViewAnimLambda()

        fun HomeHelloCapsuleViewV2Manager.stopCapsuleViewAnimLambda() {
            logger.info("postDelayed stopCapsuleViewAnim=$stopCapsuleViewAnim")
            // Only moves the flag from false to true, so repeated delayed calls are harmless.
            if (!stopCapsuleViewAnim) {
                stopCapsuleViewAnim = true
            }
        }

        fun HomeHelloCapsuleViewV2Manager.showCapsuleViewAfterRestore() {
            val primaryActivity = chatBackgroundComponent.componentContext.context as? com.pelrilia.leopard.MainActivity
            // Same restore gate as the recommend query: keep retrying until
            // pendingRestoreSessionId is cleared.
            if (primaryActivity?.pendingRestoreSessionId != null) {
                logger.info("showCapsuleView() still pending session restore, retry later")
                postPendingRestoreRetry()
                return
            }
            logger.info("showCapsuleView() session restore completed, retry rpc")
            pendingRestoreRetryRunnable = null
            showCapsuleView()
        }

        fun HomeHelloCapsuleViewV2Manager.resetRpcStartAfterTimeout() {
            // Clears a start flag that was left set. It does nothing if the RPC already reset it.
            if (isRpcStart) {
                logger.info("isRpcStart safety reset after timeout")
                isRpcStart = false
            }
        }

        fun HomeHelloCapsuleViewV2Manager.setCapsuleDismissListenerAction() {
            val inputPanelControl: InputPanelControl? =
                chatBackgroundComponent.componentContext.findService(InputPanelControl::class)
            inputPanelControl?.onSwitchKeyBoardState(false)
        }

        fun HomeHelloCapsuleViewV2Manager.setVisibleAction() {
            val primaryActivity = chatBackgroundComponent.componentContext.context as? com.pelrilia.leopard.MainActivity
            // Visibility is deferred while a session restore is pending, so the capsule does not
            // show over a half-restored chat.
            if (primaryActivity?.pendingRestoreSessionId != null) {
                logger.info("setVisible still pending session restore, retry later")
                postPendingRestoreRetry()
                return
            }
            logger.info("setVisible session restore completed, set visible")
            pendingRestoreRetryRunnable = null
            showHelloCapsuleViewV2?.visibility = View.VISIBLE
        }
    }
}
