package com.pelrilia.leopard.chat.element

import android.view.View
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.callbacks7.CapsuleManagerRunnable
import com.pelrilia.leopard.callbacks7.CapsuleShowRunnable
import com.pelrilia.leopard.callbacks7.CapsuleUpdateRunnable
import com.pelrilia.leopard.callbacks7.HelloCapsuleHideRunnable
import com.pelrilia.leopard.callbacks7.HelloCapsuleManagerThunk
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.Scheduler
import com.pelrilia.leopard.chat.model.WelcomeCardModel
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.SpUserUtil
import com.evdetra.account.util.LoginUtil

/**
 * 首页提示性view的管理者
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeHelloCapsuleViewV2Manager: IHomeHelloViewManager {

    companion object {
        /** 只在第一次判定渲染场景时标记 cold_launch，后续均视为 new_chat */
        @Volatile
        private var coldLaunchConsumed = false
    }

    private lateinit var chatBackgroundComponent: ChatBackgroundComponent

    internal lateinit var logger: Logger

    private var showHelloCapsuleViewV2: CapsuleGroupView? = null

    private var stopAnimRunnable: Runnable? = null

    /** Rpc 请求安全兜底 Runnable，发起请求 10 秒后执行 */
    private var rpcSafetyResetRunnable: Runnable? = null

    /** pending restore 重试 Runnable */
    private var pendingRestoreRetryRunnable: Runnable? = null

    @Volatile
    internal var isRpcStart = false

    /**
     * 是否需要立即停止胶囊动画，[showCapsuleView] 开始时置为 false
     */
    @Volatile
    internal var stopCapsuleViewAnim = false

    /**
     * 是否已从 SP 缓存立即渲染过胶囊
     */
    @Volatile
    internal var spImmediateRendered = false

    @Volatile
    private var welcomeCardModel: WelcomeCardModel? = null

    /**
     * 刷新时展示无动画
     */
    private var showWithoutAnimation = false

    /** 本轮 showCapsuleView 的触发来源，用于监控 */
    private lateinit var pendingTriggerSource: String

    /** 本轮 showCapsuleView 的入口动作 */
    private lateinit var pendingShowMode: String
    
    /** 性能监控模型 */
    internal var monitorModel: HomeGuideCardMonitorModel? = null

    /** 最近一次发起 Rpc 请求的时间戳（ms），用于 2 秒内节流 */
    @Volatile
    private var lastRpcStartTime = 0L

    /** 缓存后网络刷新门控是否已打开 */
    private var cacheFirstRefreshGateReady = false

    /** 缓存渲染动画结束时间戳（ms） */
    private var cacheFirstAnimationEndAtMs = 0L

    /** 缓存后网络刷新状态锁 */
    private lateinit var networkRefreshAfterCacheLock: Any

    /** 待在缓存之后渲染的网络最新模型 */
    private var pendingNetworkRefreshModel: WelcomeCardModel? = null

    /** 待执行的缓存后网络刷新任务 */
    private var pendingNetworkRefreshRunnable: Runnable? = null

    fun postPendingRestoreRetry() {
        val runnable = pendingRestoreRetryRunnable
        if (runnable != null) {
            // With no capsule view, nothing is posted, but the runnable stays stored for a later
            // call.
            showHelloCapsuleViewV2?.postDelayed(runnable, 200L)
        }
    }

    fun prepareNetworkRefreshAfterCache(result: GuideCardRecResultPB) {
        val model = convertGuideCardRecResultPBToWelcomeCardModel(result)
        // Null or empty results are dropped before saving, so they never overwrite the SP cache.
        if (model == null || model.cardTemplateList.isEmpty()) {
            return
        }

        // 网络数据到达时提前写入 SP
        saveGuideCardRecResultPBToSp(result)

        // The pending model is shared with render and reset, so it is written only under the same
        // lock.
        synchronized(networkRefreshAfterCacheLock) {
            pendingNetworkRefreshModel = model
        }
        scheduleNetworkRefreshAfterCacheIfReady("network_ready")
    }

    override fun refreshHomeHelloViewWithoutAnim() {
        logger.info("refreshHomeHelloViewWithoutAnim")
        if (ConfigHelper.homeRecommendRefreshSwitch) {
            showWithoutAnimation = true
            pendingTriggerSource = "refresh"
            pendingShowMode = "refresh"
            showCapsuleView()
        }
    }

    fun renderCapsulePayload(payload: CapsuleRenderPayload, showAnim: Boolean) {
        welcomeCardModel = payload.model
        showCapsuleView(showAnim, payload.dataSource, payload.isCacheData)
    }

    fun renderNetworkRefreshAfterCache() {
        val pending = synchronized(networkRefreshAfterCacheLock) {
            // This return leaves the whole function when no model is pending, so a second call
            // after a render does nothing.
            val model = pendingNetworkRefreshModel ?: return
            pendingNetworkRefreshModel = null
            pendingNetworkRefreshRunnable = null
            model
        }

        welcomeCardModel = pending
        showCapsuleView(true, "network_after_cache", false)
    }

    fun renderSceneForShowMode(showMode: String): String = when (showMode) {
        "refresh" -> "refresh"
        else -> {
            // new_chat：区分冷启动和再进入会话
            if (!coldLaunchConsumed) {
                // The flag lives in the companion object, so it is shared by every manager in the
                // process and is never reset here.
                coldLaunchConsumed = true
                "cold_launch"
            } else {
                "new_chat"
            }
        }
    }

    fun resetNetworkRefreshAfterCacheState() {
        val oldRunnable = synchronized(networkRefreshAfterCacheLock) {
            // The old runnable is captured before the fields are cleared, then removed outside the
            // lock.
            pendingNetworkRefreshRunnable.also {
                pendingNetworkRefreshModel = null
                pendingNetworkRefreshRunnable = null
                cacheFirstRefreshGateReady = false
                cacheFirstAnimationEndAtMs = 0L
            }
        }
        oldRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
    }

    /**
     * 统一归一 GuideCardRecResultPB 到可渲染 payload，供首次渲染和网络更新复用。
     */
    fun resolveCapsuleRenderPayload(
        guideCardRecResultPB: GuideCardRecResultPB,
        dataSource: String?,
        isCacheData: Boolean,
    ): CapsuleRenderPayload? {
        // welcomeCardModel is overwritten even with null or an empty model. The SP fallback below
        // may then overwrite it again.
        welcomeCardModel = convertGuideCardRecResultPBToWelcomeCardModel(guideCardRecResultPB)
        val model = welcomeCardModel ?: return failParseCapsulePayload()
        if (model.cardTemplateList.isEmpty()) {
            return resolveSpCachePayload()
        }

        val payload = CapsuleRenderPayload(
            model = model,
            dataSource = dataSource,
            isCacheData = isCacheData,
        )
        // Only results with a non-empty card list reach SP on this path.
        saveGuideCardRecResultPBToSp(guideCardRecResultPB)
        return payload
    }

    fun resolveSpCachePayload(): CapsuleRenderPayload? {

        val cachedPB: GuideCardRecResultPB = loadGuideCardRecResultPBFromSp()
            ?: return failEmptyCapsulePayload("assemble_empty_no_cache", "cardTemplateList empty and no cached data")

        welcomeCardModel = convertGuideCardRecResultPBToWelcomeCardModel(cachedPB)
        val model = welcomeCardModel
        // A cached entry that converts to nothing counts as having no cache.
        if (model == null || model.cardTemplateList.isNullOrEmpty()) {
            return failEmptyCapsulePayload("assemble_empty_sp_cache", "cached GuideCardRecResultPB convert to empty")
        }

        logger.info("assembleData use cached GuideCardRecResultPB from sp")
        return CapsuleRenderPayload(
            model = model,
            dataSource = "sp_cache",
            isCacheData = true,
        )
    }

    /**
     * 键盘收起后恢复胶囊：高度为 0 且胶囊项已不可见时重新请求显示
     */
    fun restoreCapsuleAfterKeyboardClosed(capsuleView: CapsuleGroupView, height: Int) {
        // Restore happens only with the switch on and a keyboard height of exactly 0.
        if (ConfigHelper.capsuleKeyboardShowHeightAdditionalSwitch && height == 0) {
            val capsuleVisible = capsuleView.capsuleContainerView?.visibility == View.VISIBLE
            if (!capsuleVisible) {
                logger.info("keyboardShowUpdateHeight height6 = 0")
                pendingTriggerSource = "keyboardAdditional"
                pendingShowMode = "from_empty"
                showCapsuleView()
            }
        }
    }

    /**
     * pending session restore 完成后重试胶囊渲染，仍在 restore 中则稍后再试
     */
    fun retryCapsuleRenderAfterRestore(
        showWithoutAnimation: Boolean,
        renderDataSource: String?,
        renderIsCacheData: Boolean,
        renderRequestTs: Long,
    ) {
        if (hasPendingSessionRestore()) {
            logger.info("showCapsuleView still pending session restore, retry later")
            postPendingRestoreRetry()
            return
        }

        logger.info("showCapsuleView session restore completed, retry render")
        // The runnable is cleared before rendering, so later postPendingRestoreRetry calls do
        // nothing unless a new retry is stored.
        pendingRestoreRetryRunnable = null
        showCapsuleView(showWithoutAnimation, renderDataSource, renderIsCacheData)
    }

    /**
     * 持久化 GuideCardRecResultPB 到 SP
     */
    fun saveGuideCardRecResultPBToSp(pb: GuideCardRecResultPB) {
        try {
            val json = JsonUtil.toJson(pb)
            // An empty JSON string is not written, so the previous cached value stays. Errors are
            // logged and never thrown.
            if (json.isNotEmpty()) {
                SpUserUtil.putString("home_capsule_welcome_card_model", json)
                logger.info("saveGuideCardRecResultPBToSp success")
            }
        } catch (e: Throwable) {
            logger.error("saveGuideCardRecResultPBToSp error", e)
        }
    }

    /**
     * 调度缓存之后的网络刷新：移除旧任务后重新投递
     */
    fun scheduleNetworkRefreshAfterCacheIfReady(reason: String) {
        val schedule = createNetworkRefreshSchedule(reason) ?: return
        schedule.oldRunnable?.let { schedule.host.removeCallbacks(it) }
        postNetworkRefreshAfterCache(schedule)
    }

    fun setCapsuleDismissListener() {
        showHelloCapsuleViewV2?.setDismissListener(HelloCapsuleManagerThunk(this))
    }

    override fun setVisible(visible: Boolean) {
        logger.info("setVisible visible=$visible")
        if (visible) {
            // pending session restore 期间延迟显示，restore 完成后重试
            val activity = chatBackgroundComponent.componentContext.context as? MainActivity
            if (activity?.pendingRestoreSessionId != null) {
                logger.info("setVisible delayed: pending session restore, will retry after restore")
                pendingRestoreRetryRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
                pendingRestoreRetryRunnable = HelloCapsuleHideRunnable(this)
                postPendingRestoreRetry()
                return
            }
        }
        showHelloCapsuleViewV2?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showCapsuleView() {
        warmSpCacheAsync()
        // pending restore 期间延迟胶囊请求，restore 完成后重试
        val activity = chatBackgroundComponent.componentContext.context as? MainActivity
        if (activity?.pendingRestoreSessionId != null) {
            logger.info("showCapsuleView() no-arg delayed: pending session restore, will retry after restore")
            // Only one restore retry stays posted; the previous one is removed before it is
            // replaced.
            pendingRestoreRetryRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
            pendingRestoreRetryRunnable = CapsuleManagerRunnable(this)
            postPendingRestoreRetry()
            return
        }

        // Network-after-cache state from a previous round is cleared first, so a stale pending
        // model cannot render over this round.
        resetNetworkRefreshAfterCacheState()

        beginCapsuleExposureSession()

        // This is reset before the immediate SP render, so a stop request from an earlier round
        // does not cut this round's animation.
        stopCapsuleViewAnim = false
        tryRenderFromSpImmediately()

        val secMap = mutableListOf(createEntryStringEntry("entrance", "homePage"))
        val securityInfoMap: Map<String, String> = LoginUtil.getSecurityExtInfo()
        // A missing oaid is sent as an empty deviceId.
        secMap.add(createEntryStringEntry("deviceId", securityInfoMap["oaid"] ?: ""))

        val mapStringString = MapStringString().apply {
            fillTagValue(1, secMap)
        }

        val currentTimeMillis = System.currentTimeMillis()
        // A request starts only when none is marked in flight and at least 2000 ms have passed
        // since the last start. For example, a last start at 10_000 and now at 11_500 gives 1500
        // ms elapsed, so this call takes the throttled branch.
        if(!isRpcStart && currentTimeMillis - lastRpcStartTime >= 2000L){
            // A prefetch hit returns before isRpcStart and lastRpcStartTime are set, so consuming
            // prefetched data does not open a new 2-second window.
            if (tryConsumePrefetchedData()) {
                return
            }
            isRpcStart = true
            lastRpcStartTime = currentTimeMillis
            // Monitoring starts only when the SP cache has not already rendered the capsule in
            // this round.
            if (!spImmediateRendered) {
                monitorModel = HomeGuideCardMonitorModel.startMonitor()?.also { model ->
                    val guestMode = AccountManagerService.isGuestMode
                    val isLoggedIn = !guestMode && !AccountManagerService.userId.isNullOrEmpty()
                    model.updateUserState(
                        isLoggedIn,
                        guestMode,
                        AccountManagerService.userId ?: "",
                        consumeFirstRequestAfterInstall()
                    )
                    // 记录触发来源并区分渲染场景
                    model.setTrigger(pendingTriggerSource, pendingShowMode)
                    // This consumes the process-wide cold-launch flag, so only the first
                    // non-refresh monitored round is reported as cold_launch.
                    model.updateRenderScene(renderSceneForShowMode(pendingShowMode))
                    // 记录缓存开关状态
                    model.markRpcStart(ConfigHelper.homeRecommendUseCacheSwitch)
                }
            }
            // 10 秒 Rpc 安全兜底
            rpcSafetyResetRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
            val safetyResetRunnable = CapsuleUpdateRunnable(this)
            rpcSafetyResetRunnable = safetyResetRunnable
            showHelloCapsuleViewV2?.postDelayed(safetyResetRunnable, 10000L)
            // 添加访客模式请求头
            com.pelrilia.leopard.utils.LoginUtil.addGuestModeHeaderGuideContentRpcFacade()
            Rpc.recommendQueryV2()
                .assembleReq(mapStringString)
                .cache()
                .observeOn(Scheduler.IO)
                .request2(ShowCapsuleViewRpcCallback(this))
            stopAnimRunnable?.let {
                showHelloCapsuleViewV2?.removeCallbacks(it)
            }
            // The animation is stopped 5 seconds after the request, and any earlier stop task is
            // replaced.
            val stopRunnable = CapsuleShowRunnable(this)
            stopAnimRunnable = stopRunnable
            showHelloCapsuleViewV2?.postDelayed(stopRunnable, 5_000L)
        } else {
            logger.info("homeHelloViewRecommendQuery rpc throttled, isRpcStart=$isRpcStart, elapsed=${currentTimeMillis - lastRpcStartTime}ms")
            // The throttled branch clears isRpcStart, so a later call made 2 s after the last
            // start can issue a new request.
            isRpcStart = false
            val hasCachedModel = welcomeCardModel != null
            if (hasCachedModel) { // 节流期间已有模型时直接渲染
                // During throttling, an existing model is re-rendered instead of being fetched
                // again. With no model, nothing is shown.
                showCapsuleView(true)
                // The no-animation flag is one-shot: in this class it is cleared only after a
                // throttled re-render.
                showWithoutAnimation = false
            }
        }
    }

}
