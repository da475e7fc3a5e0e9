package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.WelcomeCardModel
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.atomic.AtomicLong
import kotlin.Lazy
import kotlin.Unit
import kotlin.jvm.internal.Ref

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class HomeHelloCapsuleViewV2Manager(
    showHelloCapsuleViewV2: CapsuleGroupView?,
    chatBackgroundComponent: ChatBackgroundComponent
) : IHomeHelloViewManager {

    companion object {
        private const val SP_NAME_HOME_GUIDE_CARD = "home_guide_card"
        private const val SP_KEY_HOME_CAPSULE_WELCOME_CARD = "home_capsule_welcome_card_model"
        private const val KEY_FIRST_REQUEST_AFTER_INSTALL = "first_request_after_install"
        private const val PENDING_RESTORE_RETRY_INTERVAL_MS = 200L
        private const val CAPSULE_ANIMATION_STAGGER_MAX_DELAY_MS = 200L
        private const val PREFETCH_MAX_AGE_MS = 10_000L
        private const val RPC_MIN_INTERVAL_MS = 2_000L
        private const val DATA_SOURCE_SP_IMMEDIATE = "sp_immediate"
        private const val DATA_SOURCE_CACHE_FIRST = "cache_first"
        private const val DATA_SOURCE_NETWORK_AFTER_CACHE = "network_after_cache"

        // 渲染场景：三态
        private const val RENDER_SCENE_COLD_LAUNCH = "cold_launch"
        private const val RENDER_SCENE_NEW_CHAT = "new_chat"
        private const val RENDER_SCENE_REFRESH = "refresh"

        /** 当前进程内是否已发起过 SP 预热。 */
        @Volatile
        private var spWarmScheduled: Boolean = false
        /** ChatView 出现时的时间戳 */
        @Volatile
        private var chatViewDidAppearTs: Long = 0
        /** cold_launch 场景是否已被消费。 */
        @Volatile
        private var coldLaunchConsumed: Boolean = false
        /** 预热得到的 PB */
        @Volatile
        private var warmedSpPb: GuideCardRecResultPB? = null

        /** 热修复补丁入口 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** 胶囊曝光会话号生成器 */
        private val capsuleExposureSessionGenerator = AtomicLong(0L)

        /**
         * Each wrapper first offers the call to an installed patch. If the patch reports
         * isSupported, its result stands in for the body and the original code below never runs.
         * With no patch installed, the call goes straight to the original body.
         */
        @JvmStatic
        fun callSetVisible(manager: HomeHelloCapsuleViewV2Manager) {
            changeQuickRedirect?.let { redirect ->
                if (PatchProxy.proxy(
                        manager,
                        null,
                        redirect,
                        "2",
                        HomeHelloCapsuleViewV2Manager::class.java,
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
            }

            `setVisible$lambda$37`(manager)
        }

        @JvmStatic
        fun callSetCapsuleDismissListener(manager: HomeHelloCapsuleViewV2Manager): Unit {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(
                    manager,
                    null,
                    redirect,
                    "23",
                    HomeHelloCapsuleViewV2Manager::class.java,
                    Unit::class.java
                )
                if (result.isSupported) {
                    // A patched result must be castable to Unit, or this cast throws.
                    return result.result as Unit
                }
            }

            return `setCapsuleDismissListener$lambda$34`(manager)
        }

        @JvmStatic
        fun bindRenderSuccess(
            manager: HomeHelloCapsuleViewV2Manager,
            model: WelcomeCardModel,
            renderRequestTs: Long,
            dataSource: String,
            showWithoutAnimation: Boolean
        ): Unit {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        manager,
                        model,
                        renderRequestTs,
                        dataSource,
                        showWithoutAnimation,
                        HomeHelloCapsuleViewV2Manager::class.java,
                        WelcomeCardModel::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Unit::class.java
                    ),
                    null,
                    redirect,
                    "26"
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
            }

            manager.onCapsuleRenderSuccess(model, renderRequestTs, dataSource, showWithoutAnimation)
            return Unit
        }

        @JvmStatic
        fun bindRecommendClick(manager: HomeHelloCapsuleViewV2Manager, template: CardTemplate): Unit {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        manager,
                        template,
                        HomeHelloCapsuleViewV2Manager::class.java,
                        CardTemplate::class.java,
                        Unit::class.java
                    ),
                    null,
                    redirect,
                    "27"
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
            }

            manager.onCapsuleRecommendClick(template)
            return Unit
        }

        @JvmStatic
        fun bindRenderFail(manager: HomeHelloCapsuleViewV2Manager, renderRequestTs: Long, dataSource: String): Unit {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        manager,
                        renderRequestTs,
                        dataSource,
                        HomeHelloCapsuleViewV2Manager::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Unit::class.java
                    ),
                    null,
                    redirect,
                    "28"
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
            }

            manager.onCapsuleRenderFail(renderRequestTs, dataSource)
            return Unit
        }

        @JvmStatic
        fun renderScheduledNetworkRefresh(manager: HomeHelloCapsuleViewV2Manager) {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(manager, null, redirect, "30", HomeHelloCapsuleViewV2Manager::class.java, Void.TYPE)
                if (result.isSupported) {
                    return
                }
            }

            manager.renderNetworkRefreshAfterCache()
        }

        @JvmStatic
        fun callShowCapsuleView(manager: HomeHelloCapsuleViewV2Manager) {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(manager, null, redirect, "31", HomeHelloCapsuleViewV2Manager::class.java, Void.TYPE)
                if (result.isSupported) {
                    return
                }
            }

            `showCapsuleView$lambda$17`(manager)
        }

        @JvmStatic
        fun markRefTrue(ref: Ref.BooleanRef): Unit {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(ref, null, redirect, "38", Ref.BooleanRef::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }

            ref.element = true
            return Unit
        }

        @JvmStatic
        fun callSetRefFlag(ref: Ref.BooleanRef): Unit {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(ref, null, redirect, "39", Ref.BooleanRef::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }

            // Routes through markRefTrue, so a patch on either id can take over setting the flag.
            return markRefTrue(ref)
        }

        @JvmStatic
        fun retryDelayedCapsuleRender(
            manager: HomeHelloCapsuleViewV2Manager,
            showWithoutAnimation: Boolean,
            renderDataSource: String,
            renderIsCacheData: Boolean,
            renderRequestTs: Long
        ) {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        manager,
                        showWithoutAnimation,
                        renderDataSource,
                        renderIsCacheData,
                        renderRequestTs,
                        HomeHelloCapsuleViewV2Manager::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "41"
                )
                if (result.isSupported) {
                    return
                }
            }

            manager.retryCapsuleRenderAfterRestore(
                showWithoutAnimation,
                renderDataSource = renderDataSource,
                renderIsCacheData = renderIsCacheData,
                renderRequestTs = renderRequestTs
            )
        }

        @JvmStatic
        fun renderDispatchedPayload(
            manager: HomeHelloCapsuleViewV2Manager,
            payload: CapsuleRenderPayload,
            showWithoutAnimation: Boolean
        ) {
            changeQuickRedirect?.let { redirect ->
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        manager,
                        payload,
                        showWithoutAnimation,
                        HomeHelloCapsuleViewV2Manager::class.java,
                        CapsuleRenderPayload::class.java,
                        Boolean::class.javaPrimitiveType,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "43"
                )
                if (result.isSupported) {
                    return
                }
            }

            manager.renderCapsulePayload(payload, showWithoutAnimation)
        }
    }

    private var showHelloCapsuleViewV2: CapsuleGroupView? = null
    private lateinit var chatBackgroundComponent: ChatBackgroundComponent
    /** 日志 */
    private lateinit var logger: Logger
    private lateinit var mainChatListAutoResizeEnabledDelegate: Lazy<Boolean>

    /**
     * Forces the lazy delegate on first read. Before init has assigned the delegate, this throws.
     */
    private val mainChatListAutoResizeEnabled: Boolean
        get() = mainChatListAutoResizeEnabledDelegate.value
    private var showWithoutAnimation: Boolean = false
    private var isFirstShowRecommendQuery: Boolean = false
    /** 胶囊曝光链路的会话号 */
    private var capsuleExposureSessionId: Long = 0L
    // 待处理的触发来源与展示模式
    private lateinit var pendingTriggerSource: String
    private lateinit var pendingShowMode: String
    private var pendingNetworkRefreshRunnable: Runnable? = null
    private var pendingRestoreRetryRunnable: Runnable? = null
    // network_after_cache 刷新相关状态的锁
    private lateinit var networkRefreshAfterCacheLock: Any
    // cache_first 首渲动画结束时刻
    private var cacheFirstAnimationEndAtMs: Long = 0L
    // cache_first 刷新门闸是否已就绪
    private var cacheFirstRefreshGateReady: Boolean = false
    private var pendingNetworkRefreshModel: WelcomeCardModel? = null
    private var stopAnimRunnable: Runnable? = null
    @Volatile
    private var stopCapsuleViewAnim: Boolean = false
    /** 当前问候卡数据。 */
    @Volatile
    private var welcomeCardModel: WelcomeCardModel? = null
    /** 是否已渲染过 SP 缓存。 */
    @Volatile
    private var spImmediateRendered: Boolean = false
    private var monitorModel: HomeGuideCardMonitorModel? = null
    @Volatile
    private var isRpcStart: Boolean = false
    @Volatile
    private var lastRpcStartTime: Long = 0L
    // RPC 状态兜底重置任务
    private var rpcSafetyResetRunnable: Runnable? = null

    /** 键盘状态监听器 */
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener
    private var keyboardHeight: Int = 0
    private var currentKeyboardHeight: Int = 0

    init {
        val redirect = changeQuickRedirect
        // 热修复补丁接管构造时，跳过原有初始化。
        val constructorCode: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "1", arrayOf<Any?>(showHelloCapsuleViewV2, chatBackgroundComponent))
        } else {
            null
        }
        // When a patch returns a ConstructorCode, only afterSuper runs and none of the assignments
        // below happen. Every lateinit field (logger, lock, pending source and mode, the delegate,
        // the keyboard listener) then stays unset unless the patch assigns it, and reading one
        // throws UninitializedPropertyAccessException.
        if (constructorCode != null) {
            constructorCode.afterSuper(this)
        } else {
            // The constructor arguments are plain parameters, not properties, so they must be
            // copied into the fields here.
            this.showHelloCapsuleViewV2 = showHelloCapsuleViewV2
            this.chatBackgroundComponent = chatBackgroundComponent
            logger = ServiceLoader.findGlobalService(Logger::class)
                .tag("HomeHelloCapsuleViewV2Manager")
            isFirstShowRecommendQuery = true
            // A fresh lock for each instance, so network_after_cache work on different managers
            // never contends.
            networkRefreshAfterCacheLock = Any()
            pendingTriggerSource = "recommendQuery"
            pendingShowMode = "from_empty"
            // Both heights start at -1, outside any real pixel height, so the first measured value
            // differs from the initial state, including a measured zero.
            keyboardHeight = -1
            currentKeyboardHeight = -1
            // Read once on first access and cached for this manager's lifetime, so later changes
            // to the ChatView setting are not picked up. Kotlin's default lazy is synchronized, so
            // concurrent first reads evaluate it only once.
            mainChatListAutoResizeEnabledDelegate = lazy {
                ChatView.isMainChatListAutoResizeEnabled()
            }
            // Runs last, after every field above has its value.
            initKeyboardListener()
        }
    }
}
