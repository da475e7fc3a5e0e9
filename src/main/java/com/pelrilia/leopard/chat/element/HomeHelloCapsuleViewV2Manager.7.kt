package com.pelrilia.leopard.chat.element

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.HomeCapsulePrefetcher
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.WelcomeCardModel
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import java.util.HashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
// 首页胶囊引导视图管理：消费预热 / SP 缓存数据渲染胶囊，处理键盘联动与点击埋点。
internal class HomeHelloCapsuleViewV2Manager(private val showHelloCapsuleViewV2: CapsuleGroupView?) : IHomeHelloViewManager {
    lateinit var logger: Logger
    internal var monitorModel: HomeGuideCardMonitorModel? = null

    /** 下一次胶囊派发时是否跳过出现动画；派发后复位。 */
    private var showWithoutAnimation: Boolean = false

    /** 本轮胶囊渲染已被接受时置为 true，用于去重。 */
    @Volatile
    var stopCapsuleViewAnim: Boolean = false

    /** 当前卡片模型；多异步回调访问，需保证可见性。 */
    @Volatile
    private var welcomeCardModel: WelcomeCardModel? = null

    /**
     * 是否已先完成一次 SP 极速首刷。
     * 预热数据到达时据此走“缓存后网络刷新”分支。
     */
    @Volatile
    internal var spImmediateRendered: Boolean = false

    /** 当前键盘高度。 */
    private var currentKeyboardHeight = 0

    /** 引导卡上一次发起 RPC 的时间戳（毫秒）。 */
    @Volatile
    private var lastRpcStartTime = 0L

    /**
     * 由触发点预设信息（trigger/showMode），写入监控的起始状态：
     * - pendingTriggerSource：调用来源（如 startAnim）
     * - pendingShowMode：showMode（如 from_empty）
     */
    private lateinit var pendingTriggerSource: String
    private lateinit var pendingShowMode: String

    /**
     * 携带渲染参数的载荷。
     */
    data class CapsuleRenderPayload(
        val model: WelcomeCardModel,
        val dataSource: String,
        val isCacheData: Boolean
    )

    override fun showWithoutAnimation(show: Boolean) {
        logger.info("showWithoutAnimation show=$show")
        /**
         * A false value leaves the current visibility unchanged and only forwards the flag.
         */
        if (show) {
            showHelloCapsuleViewV2?.visibility = View.VISIBLE
        }
        showHelloCapsuleViewV2?.showWithoutAnimation(show)
    }

    override fun startHomeHelloViewAnim() {
        logger.info("startHomeHelloViewAnim")
        pendingTriggerSource = "startAnim"
        pendingShowMode = "from_empty"
        showCapsuleView()
    }

    // 登记预热命中的监控流水：updateUserState -> setTrigger -> updateRenderScene -> markRpcStart -> markRpcResult
    fun startPrefetchMonitor(isGuestMode: Boolean, userId: String) {
        // The monitor steps below read the lateinit pendingTriggerSource and pendingShowMode, so
        // startHomeHelloViewAnim must run first or this throws. If startMonitor yields null,
        // monitorModel becomes null and every step is skipped.
        HomeGuideCardMonitorModel.startMonitor()
            .also { monitorModel = it }
            ?.apply {
                // 1. 先锁定用户态。
                updateUserState(
                    loginTag = !isGuestMode && userId.isNotEmpty(),
                    isGuestMode = isGuestMode,
                    userId = userId,
                    firstRequestTag = consumeFirstRequestAfterInstall()
                )
                // 2. 记录本轮触发来源与 showMode。
                setTrigger(pendingTriggerSource, pendingShowMode)
                // 3. 按 showMode 映射渲染场景。
                updateRenderScene(renderSceneForShowMode(pendingShowMode))
                // 4. 登记 RPC 开始（非缓存）。
                markRpcStart(isFromCache = false)
                // 5. 预热路径直接回执成功，收敛链路闭环。
                markRpcResult(isSuccess = true, returnCode = "0")
            }
    }

    // SP 首刷：登记一条最小监控，cacheHit=sp_immediate 便于与网络 RPC 区分
    fun startSpImmediateMonitor(isGuestMode: Boolean, userId: String) {
        // This needs the same order as startPrefetchMonitor. The lateinit trigger fields must
        // already be set, and a null monitor skips all steps.
        HomeGuideCardMonitorModel.startMonitor()
            .also { monitorModel = it }
            ?.apply {
                // 同 startPrefetchMonitor：先锁状态，再绑定来源与 showMode。
                updateUserState(
                    loginTag = !isGuestMode && userId.isNotEmpty(),
                    isGuestMode = isGuestMode,
                    userId = userId,
                    firstRequestTag = consumeFirstRequestAfterInstall()
                )
                // 记录触发来源与 showMode。
                setTrigger(pendingTriggerSource, pendingShowMode)
                // 按 showMode 映射渲染场景。
                updateRenderScene(renderSceneForShowMode(pendingShowMode))
                // 快路径视作缓存分支登记 RPC 起点。
                markRpcStart(isFromCache = true)
                // 标记命中 sp_immediate。
                markCacheHit("sp_immediate")
                // 直接标记成功回调，形成完整闭环。
                markRpcResult(isSuccess = true, returnCode = "0")
            }
    }

    override fun stopHomeHelloViewAnimation() {
        // 仅打日志，不停止胶囊动画
        logger.info("stopHomeHelloViewAnimation")
    }

    /**
     * 统一胶囊投递入口：去重 → 解析打点 → 派发到 UI。
     */
    fun submitCapsuleRender(payload: CapsuleRenderPayload): Boolean {
        // Only the first caller after the flag is cleared gets through. Later payloads return
        // false and are neither parsed nor dispatched. The flag stays set until something clears
        // it again, as tryConsumePrefetchedData does.
        if (!tryAcceptCapsuleRender()) return false
        markCapsuleParseResult(payload)
        dispatchCapsuleRender(payload, showWithoutAnimation)
        // The no-animation request is reset after one dispatch, so it applies to a single render
        // only.
        showWithoutAnimation = false
        return true
    }

    /**
     * 胶囊点击埋点
     */
    fun trackCapsuleClick(cardTemplate: CardTemplate?) {
        val spmParams: MutableMap<String, String> = HashMap()
        // The id stays empty when the template, its actionData or contentId is null.
        var recommendId = ""
        val cm = cardTemplate
        if (cm?.actionData != null) {
            recommendId = cm.actionData?.contentId ?: ""
        }
        spmParams["l1_guide_id"] = recommendId
        // This is "true" only for a non-guest user with a non-empty userId.
        spmParams["newlogin"] = (!com.pelrilia.leopard.middleware.api.account.AccountManagerService.isGuestMode
                && com.pelrilia.leopard.middleware.api.account.AccountManagerService.userId!=null
            && com.pelrilia.leopard.middleware.api.account.AccountManagerService.userId!!.isNotEmpty()).toString()
        LPSpmUtil.click("a5053.b126268.c430047.d662032", spmParams)
        val bizParams = JSONObject()
        bizParams["recommendId"] = recommendId
        // These writes go into a shared map and overwrite any earlier values under the same keys.
        PerfMonitorParamsHelper.getInstance().utMonitorParams["bizParams"] =
            bizParams.toJSONString()
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "HomeTip"
    }

    /** 同步标记「本轮允许先到先渲染」，全异步回调下避免重复刷新。 */
    fun tryAcceptCapsuleRender(): Boolean {
        // The check and the set happen inside one lock, so exactly one of several concurrent
        // callers wins. The volatile flag alone would not make the read and the write atomic.
        synchronized(this) {
            if (stopCapsuleViewAnim) return false
            stopCapsuleViewAnim = true
            return true
        }
    }

    /**
     * 【预热命中】尝试消费预热的引导数据，立即渲染胶囊
     * @return true 表示命中并已处理，false 表示未命中，需走后续流程
     */
    fun tryConsumePrefetchedData(): Boolean {
        val userState = com.pelrilia.leopard.middleware.api.account.AccountManagerService
        val isGuestMode = userState.isGuestMode
        val userId = userState.userId ?: ""

        // A null result means no usable prefetch, and the caller falls through to the later flow.
        val prefetchedResult = HomeCapsulePrefetcher.consumeFreshResult(10000L, isGuestMode = isGuestMode, userId = userId)
        if (prefetchedResult == null) {
            return false
        }

        // Once the SP render has run, the prefetched result only refreshes data behind the
        // existing capsules. It still returns true, but it skips the monitor and leaves the dedup
        // flag untouched.
        if (spImmediateRendered) {
            // 首屏已由SP渲染，统一进入“先壳后数据”收敛逻辑，避免二次入场。
            prepareNetworkRefreshAfterCache(prefetchedResult)
            markCacheFirstRefreshGateReady(animationDelayMs = 0, reason = "prefetch_after_sp_immediate")
            return true
        }

        logger.info("tryConsumePrefetchedData hit, render directly")
        // This clears the dedup flag so the render that follows from this prefetched result can be
        // accepted even if an earlier round was.
        stopCapsuleViewAnim = false
        lastRpcStartTime = System.currentTimeMillis()

        // 预热路径也要补齐监控初始化
        startPrefetchMonitor(isGuestMode, userId)

        assembleData(prefetchedResult, dataSource = "prefetch", isCacheData = false)
        return true
    }

    /**
     * 【SP 极速首刷】尝试读取引导数据，立即渲染胶囊壳。
     * 内存热数据优先，其次读 SP，读到即渲染。
     */
    fun tryRenderFromSpImmediately() {
        if (!canRunSpImmediate()) {
            return
        }
        val pbFromMemory = consumeWarmedSpPb()
        // The warmed in-memory copy wins over SP. If both are null, nothing is rendered.
        val pb = pbFromMemory ?: loadGuideCardRecResultPBFromSp()
        pb ?: return
        performSpImmediateRender(pb)
    }

    /** 键盘弹起时更新胶囊按钮位置 */
    fun updateCapsuleTranslation(capsuleView: CapsuleGroupView, height: Int) {
        if (capsuleView.capsuleContainerView?.visibility == View.VISIBLE) {
            // The keyboard height beyond 90dp moves the capsules up by half. For example, at
            // density 3 with height 900px, height3 = 900 - 270 = 630 and translationY = -315.
            // Integer division drops the odd pixel.
            val height3 = height - 90.dp2px()
            if (height3 > 0) {
                logger.info("keyboardShowUpdateHeight height1 = $height height3 = $height3}")
                capsuleView.translationY = -(height3 / 2).toFloat()
            } else {
                logger.info("keyboardShowUpdateHeight height2 = 0")
                capsuleView.translationY = 0f
            }
        } else {
            // 胶囊按钮未显示时不移动
            logger.info("keyboardShowUpdateHeight height3 = 0")
            capsuleView.translationY = 0f
        }
    }

    /** 更新胶囊按钮可见性 */
    fun updateCapsuleVisibility(capsuleView: CapsuleGroupView, height: Int) {
        // The threshold of 500 is compared against the raw height with no dp conversion. Below it,
        // capsules reappear only if the container is already visible.
        if (height > 500) {
            logger.info("keyboardShowUpdateHeight height4 = $height")
            capsuleView.capsuleViewsDisappear()
        } else {
            if (capsuleView.capsuleContainerView?.visibility == View.VISIBLE) {
                logger.info("keyboardShowUpdateHeight height5 = $height")
                capsuleView.capsuleViewsAppear()
            }
        }
    }

    /** 胶囊渲染后按当前键盘高度补跑一次布局。 */
    fun updateKeyboardHeightAfterCapsuleRender() {
        // With the switch off, no relayout happens after render, even if the keyboard is up.
        if (com.pelrilia.leopard.creative.ui.process.ConfigHelper.capsuleKeyboardShowUpdateHeightSwitch) {
            keyboardShowUpdateHeight(currentKeyboardHeight)
        }
    }

    /** 渲染当前卡片模型的胶囊；若需等待挂起的恢复流程则延后。 */
    fun showCapsuleView(showWithoutAnimation: Boolean, renderDataSource: String, renderIsCacheData: Boolean) {
        // The timestamp is taken before the deferral check, so it marks when the render was
        // requested.
        val renderRequestTs = System.currentTimeMillis()
        logCapsuleRenderStart(showWithoutAnimation, renderDataSource, renderIsCacheData)
        // When the render is deferred, nothing below runs now, including the dismiss listener.
        if (delayCapsuleRenderForPendingRestore(showWithoutAnimation, renderDataSource, renderIsCacheData, renderRequestTs)) {
            return
        }
        val model = welcomeCardModel ?: return
        activeMonitor()?.markRenderStart()
        bindCapsuleRecommendConfig(model, renderRequestTs, showWithoutAnimation, renderDataSource)
        setCapsuleDismissListener()
    }

}
