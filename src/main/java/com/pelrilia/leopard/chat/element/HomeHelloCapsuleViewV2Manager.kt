/*
 * Drives the home-screen greeting capsule strip on one CapsuleGroupView: it gets guide-card
 * recommendation results, turns them into a WelcomeCardModel, renders it and keeps the strip
 * placed above the keyboard. Each show round goes through showCapsuleView(), which first tries an
 * instant render from the stored or memory-warmed result and then uses a fresh prefetched result
 * or starts a throttled RPC. The first payload to pass tryAcceptCapsuleRender is rendered; a
 * network result that arrives after a cached render is held and replayed without animation once
 * the cached render's entry animation has had time to end. While MainActivity reports a pending
 * session restore, every show path parks one retry runnable that re-checks every 200 ms. The
 * companion holds process-wide state (warm cache, cold-launch flag, exposure counter) and static
 * entry points for posted runnables and callbacks, and a HomeGuideCardMonitorModel records each
 * round from trigger to render result.
 */
package com.pelrilia.leopard.chat.element

import com.pelrilia.leopard.callbacks7.HelloCapsuleFunction0
import com.pelrilia.leopard.callbacks7.HelloCapsuleHelperThunk
import com.pelrilia.leopard.callbacks7.HelloCapsuleLoadFunction
import com.pelrilia.leopard.callbacks7.HelloCapsuleManagerRunnable
import com.pelrilia.leopard.callbacks7.HelloCapsuleTemplateFunction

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
import android.view.View
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.pelrilia.leopard.callbacks7.HelloCapsuleShowRunnable
import com.pelrilia.leopard.callbacks.WaitingGateCallback
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks7.HomeHelloCapsuleRefreshTask
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Info
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.model.ActionData
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeControl
import com.pelrilia.leopard.chat.util.PromotionBannerFatigueControl
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.pelrilia.leopard.utils.SpUserUtil
import kotlin.math.max
import com.alibaba.fastjson.JSONArray
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.pelrilia.leopard.callbacks7.HomeHelloCapsuleRunnable
import com.pelrilia.leopard.chat.model.Attachment
import com.pelrilia.leopard.chat.model.ItemGroupInfo
import com.pelrilia.leopard.chat.model.RenderData
import com.pelrilia.leopard.chat.model.TagItemData
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.callbacks7.CapsuleManagerRunnable
import com.pelrilia.leopard.callbacks7.CapsuleShowRunnable
import com.pelrilia.leopard.callbacks7.CapsuleUpdateRunnable
import com.pelrilia.leopard.callbacks7.HelloCapsuleHideRunnable
import com.pelrilia.leopard.callbacks7.HelloCapsuleManagerThunk
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.Scheduler
import com.evdetra.account.util.LoginUtil
import com.pelrilia.leopard.chat.conversation.rpc.HomeCapsulePrefetcher
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import java.util.HashMap
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.utils.ImageUtils

/**
 * Owns one nullable CapsuleGroupView, so every view call is guarded with ?., and a
 * ChatBackgroundComponent whose componentContext supplies MainActivity and the services looked up
 * on demand (InputPanelControl, GuideLevel2Controller, Messenger and others). The constructor
 * parameters are not properties; the init block copies them into the fields below, and until it
 * runs the view field holds null.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class HomeHelloCapsuleViewV2Manager(
    showHelloCapsuleViewV2: CapsuleGroupView?,
    chatBackgroundComponent: ChatBackgroundComponent
) : IHomeHelloViewManager {

    companion object {
        /**
         * consumeFirstRequestAfterInstall opens this preferences file and reads
         * KEY_FIRST_REQUEST_AFTER_INSTALL by their literal strings, so renaming a constant here
         * does not change what that method reads.
         */
        private const val SP_NAME_HOME_GUIDE_CARD = "home_guide_card"
        /**
         * Same string as KEY_GUIDE_CARD_REC_RESULT_PB, SP_WARM_KEY and the literal in
         * saveGuideCardRecResultPBToSp, so the writer, the SP warm-up and
         * loadGuideCardRecResultPBFromSp all share one stored entry; changing one spelling alone
         * splits reader from writer.
         */
        private const val SP_KEY_HOME_CAPSULE_WELCOME_CARD = "home_capsule_welcome_card_model"
        private const val KEY_FIRST_REQUEST_AFTER_INSTALL = "first_request_after_install"
        /**
         * 200 ms, the spacing postPendingRestoreRetry uses between session-restore checks.
         */
        private const val PENDING_RESTORE_RETRY_INTERVAL_MS = 200L
        private const val CAPSULE_ANIMATION_STAGGER_MAX_DELAY_MS = 200L
        /**
         * 10 s, the age limit tryConsumePrefetchedData passes to
         * HomeCapsulePrefetcher.consumeFreshResult.
         */
        private const val PREFETCH_MAX_AGE_MS = 10_000L
        /**
         * 2 s: showCapsuleView only starts an RPC when at least this long has passed since
         * lastRpcStartTime, and onResume applies the same 2000 ms test before refreshing.
         */
        private const val RPC_MIN_INTERVAL_MS = 2_000L
        /**
         * Source tags carried in CapsuleRenderPayload.dataSource; the code compares against the
         * same strings inline, and markCacheFirstGateAfterRenderSuccess opens the refresh gate
         * only for sp_immediate and cache_first renders.
         */
        private const val DATA_SOURCE_SP_IMMEDIATE = "sp_immediate"
        private const val DATA_SOURCE_CACHE_FIRST = "cache_first"
        private const val DATA_SOURCE_NETWORK_AFTER_CACHE = "network_after_cache"

        // 渲染场景：三态
        private const val RENDER_SCENE_COLD_LAUNCH = "cold_launch"
        /**
         * renderSceneForShowMode yields these three values: refresh for show mode refresh,
         * cold_launch for the first other call in the process, new_chat for every later one.
         */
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
        // Entry points of the callbacks7 pieces (Java) under their names, joined to the bodies below
        @JvmStatic
        fun runCapsuleUpdate(manager: HomeHelloCapsuleViewV2Manager) = manager.resetRpcStartAfterTimeout()

        /**
         * Forwards to callSetVisible, so it runs setVisibleAction, which makes the strip VISIBLE
         * once no session restore is pending; nothing on this path hides the view.
         */
        @JvmStatic
        fun hideCapsule(manager: HomeHelloCapsuleViewV2Manager) = callSetVisible(manager)

        /**
         * Returns the Unit from callSetCapsuleDismissListener; the only effect is
         * setCapsuleDismissListenerAction switching the input panel's keyboard state off.
         */
        @JvmStatic
        fun getHelloCapsuleManager(manager: HomeHelloCapsuleViewV2Manager): Any? = callSetCapsuleDismissListener(manager)

        @JvmStatic
        fun callSetVisible(manager: HomeHelloCapsuleViewV2Manager) {
            // Void-returning form: a supported proxy result ends the call without running
            // setVisibleAction, and the patch's result is not read because there is nothing to
            // pass back.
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
            // Unlike callSetVisible, this wrapper passes the patch's result back, cast to Unit; a
            // patch returning any other type makes the cast throw ClassCastException.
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
                    return result.result as Unit
                }
            }

            return `setCapsuleDismissListener$lambda$34`(manager)
        }

        /**
         * Takes the same five values that bindCapsuleRecommendConfig gives HelloCapsuleFunction0
         * and, unpatched, forwards them unchanged to onCapsuleRenderSuccess, so the monitor and
         * gate logic see the render's own request time and source tag rather than current state.
         */
        @JvmStatic
        fun bindRenderSuccess(
            manager: HomeHelloCapsuleViewV2Manager,
            model: WelcomeCardModel,
            renderRequestTs: Long,
            dataSource: String,
            showWithoutAnimation: Boolean
        ): Unit {
            // The proxy array lists the five argument values, then their classes in the same
            // order, then the Unit return class; adding a parameter means extending both halves in
            // step.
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

            // onCapsuleRenderSuccess closes the monitor, may open the cache-first refresh gate,
            // replays the keyboard layout and applies the upload-recommend hide, in that order.
            manager.onCapsuleRenderSuccess(model, renderRequestTs, dataSource, showWithoutAnimation)
            return Unit
        }

        /**
         * Takes the card the user tapped and, unpatched, runs onCapsuleRecommendClick for it,
         * which performs the click action and then records tracking.
         */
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

        /**
         * Carries only the request time and source tag because a failed render has no model to
         * report.
         */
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

            // onCapsuleRenderFail reports monitor code 1006 and, only for a cache_first render,
            // opens the refresh gate with no wait.
            manager.onCapsuleRenderFail(renderRequestTs, dataSource)
            return Unit
        }

        /**
         * Replays the held network model; if renderNetworkRefreshAfterCache finds nothing held,
         * for example after resetNetworkRefreshAfterCacheState, it returns without rendering.
         */
        @JvmStatic
        fun renderScheduledNetworkRefresh(manager: HomeHelloCapsuleViewV2Manager) {
            // Single-object proxy form: the manager is the only argument and Void.TYPE the return,
            // so a supported result just ends the call.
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

            // Runs the no-argument showCapsuleView, which re-checks the pending restore and either
            // re-parks a retry or starts a full show round.
            `showCapsuleView$lambda$17`(manager)
        }

        /**
         * Writes true into the caller-owned BooleanRef; repeated calls leave it true.
         */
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

            // Goes through markRefTrue, so both layers are patchable and either one reporting
            // isSupported stops the write.
            return markRefTrue(ref)
        }

        /**
         * Takes the same four render values, in the same order, that
         * delayCapsuleRenderForPendingRestore gives HelloCapsuleShowRunnable, so a render parked
         * during session restore resumes with its original flag, source and cache marker.
         */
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

            // retryCapsuleRenderAfterRestore calls showCapsuleView, which takes a new request
            // timestamp, so renderRequestTs only travels this far.
            manager.retryCapsuleRenderAfterRestore(
                showWithoutAnimation,
                renderDataSource = renderDataSource,
                renderIsCacheData = renderIsCacheData,
                renderRequestTs = renderRequestTs
            )
        }

        /**
         * Takes the same payload and flag that dispatchCapsuleRender gives CapsuleRenderRunnable;
         * unpatched, renderCapsulePayload stores the model as welcomeCardModel and shows it.
         */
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

        // Bodies behind the entry points above (posted runnables and callbacks).
        private fun `setVisible$lambda$37`(manager: HomeHelloCapsuleViewV2Manager) = manager.setVisibleAction()

        private fun `setCapsuleDismissListener$lambda$34`(manager: HomeHelloCapsuleViewV2Manager) = manager.setCapsuleDismissListenerAction()

        private fun `showCapsuleView$lambda$17`(manager: HomeHelloCapsuleViewV2Manager) = manager.showCapsuleView()

        /**
         * Calls renderScheduledNetworkRefresh, so this body renders the held network model; it
         * builds no schedule.
         */
        private fun buildNetworkRefreshScheduleLockedAction(manager: HomeHelloCapsuleViewV2Manager) = renderScheduledNetworkRefresh(manager)

        private fun bindCapsuleRecommendConfigAction(
            manager: HomeHelloCapsuleViewV2Manager,
            model: WelcomeCardModel?,
            renderRequestTs: Long,
            renderDataSource: String,
            showWithoutAnimation: Boolean,
        ) {
            // A null model skips the success path entirely; no failure is reported for it either.
            model?.let { bindRenderSuccess(manager, it, renderRequestTs, renderDataSource, showWithoutAnimation) }
        }

        private fun bindCapsuleRecommendTemplateAction(manager: HomeHelloCapsuleViewV2Manager, template: CardTemplate?) {
            // A null template is ignored, so no click action or tracking runs.
            template?.let { bindRecommendClick(manager, it) }
        }

        private fun bindCapsuleRecommendResultAction(manager: HomeHelloCapsuleViewV2Manager, renderRequestTs: Long, renderDataSource: String) =
            bindRenderFail(manager, renderRequestTs, renderDataSource)

        private fun delayCapsuleRenderForPendingRestoreAction(
            manager: HomeHelloCapsuleViewV2Manager,
            showWithoutAnimation: Boolean,
            renderDataSource: String,
            renderIsCacheData: Boolean,
            renderRequestTs: Long,
        ) = retryDelayedCapsuleRender(manager, showWithoutAnimation, renderDataSource, renderIsCacheData, renderRequestTs)

        private fun dispatchCapsuleRenderAction(manager: HomeHelloCapsuleViewV2Manager, payload: CapsuleRenderPayload, showWithoutAnimation: Boolean) =
            renderDispatchedPayload(manager, payload, showWithoutAnimation)

        /**
         * Reads ConfigHelper on every call, unlike the instance property
         * mainChatListAutoResizeEnabled, which keeps whatever its lazy initializer first returned.
         */
        fun mainChatListAutoResizeEnabledDelegate(): Boolean = ConfigHelper.enableMainChatListAutoResize()

        fun readMainChatListAutoResizeEnabled(): Boolean = mainChatListAutoResizeEnabledDelegate()

        @JvmStatic
        fun isMainChatListAutoResizeEnabled(): Boolean = readMainChatListAutoResizeEnabled()

        /**
         * Companion form of the restore-retry body; the extension below does the work on the given
         * manager.
         */
        fun retryHomeHelloViewRecommendQuery(self: HomeHelloCapsuleViewV2Manager) = self.homeHelloViewRecommendQueryAfterRestore()

        fun HomeHelloCapsuleViewV2Manager.homeHelloViewRecommendQueryAfterRestore() {
            // 历史会话恢复完成后才继续，否则稍后重试
            val primaryActivity = chatBackgroundComponent.componentContext.context as? com.pelrilia.leopard.MainActivity
            // A non-null pendingRestoreSessionId on MainActivity means a restore is still running;
            // if the context is not a MainActivity the safe cast gives null and the query proceeds
            // at once.
            if (primaryActivity?.pendingRestoreSessionId != null) {
                logger.info("homeHelloViewRecommendQuery still pending session restore, retry later")
                // Re-posts whatever runnable currently fills pendingRestoreRetryRunnable, so the
                // slot stays set and polling continues every 200 ms until a check succeeds.
                postPendingRestoreRetry()
                return
            }
            logger.info("homeHelloViewRecommendQuery session restore completed, retry rpc")
            // Clearing the slot before showing means a later postPendingRestoreRetry posts nothing
            // unless a new retry has been stored.
            pendingRestoreRetryRunnable = null
            // 轻量预显示
            showHelloCapsuleViewV2?.showWithoutAnimation(false)
            showHelloCapsuleViewV2?.visibility = View.VISIBLE
            showHelloCapsuleViewV2?.appearHeader()
            pendingTriggerSource = "recommendQuery"
            pendingShowMode = "from_empty"
            showCapsuleView()
        }

        /**
         * Unchecked casts of the callbacks7 objects to Kotlin function types: the object must
         * implement Function1 or Function0 or the cast throws, while parameter and return types
         * are not checked until the function is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        @JvmStatic
        fun invokeNetworkRefreshScheduleLocked(
            manager: HomeHelloCapsuleViewV2Manager,
        ) = buildNetworkRefreshScheduleLockedAction(manager)

        @JvmStatic
        fun invokeBindCapsuleRecommendConfig(
            manager: HomeHelloCapsuleViewV2Manager,
            model: WelcomeCardModel?,
            renderRequestTs: Long,
            renderDataSource: String,
            showWithoutAnimation: Boolean,
        ) = bindCapsuleRecommendConfigAction(manager, model, renderRequestTs, renderDataSource, showWithoutAnimation)

        @JvmStatic
        fun applyCapsuleTemplate(
            manager: HomeHelloCapsuleViewV2Manager,
            template: CardTemplate?,
        ) = bindCapsuleRecommendTemplateAction(manager, template)

        fun invokePostDeferredCapsuleHeavyWork(
            manager: HomeHelloCapsuleViewV2Manager,
        ) = postDeferredCapsuleHeavyWork(manager)

        /**
         * Work kept out of the first render: makes sure the chat-history component exists through
         * DrawerAssembler and flushes the background control's deferred video init; a service
         * missing from the context just skips its step.
         */
        fun postDeferredCapsuleHeavyWork(manager: HomeHelloCapsuleViewV2Manager) {
            val componentContext = manager.chatBackgroundComponent.componentContext
            val drawer = componentContext.findService(DrawerAssembler::class)
            drawer?.ensureChatHistoryComponent()

            val backgroundControl = componentContext.findService(ChatBackgroundControl::class)
            backgroundControl?.flushDeferredVideoInit()
        }

        @JvmStatic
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

        /**
         * Closing this flag also blocks tryAcceptCapsuleRender and canRunSpImmediate, so after it
         * runs no further payload or SP instant render is accepted until showCapsuleView or
         * tryConsumePrefetchedData clears it.
         */
        fun HomeHelloCapsuleViewV2Manager.stopCapsuleViewAnimLambda() {
            logger.info("postDelayed stopCapsuleViewAnim=$stopCapsuleViewAnim")
            if (!stopCapsuleViewAnim) {
                stopCapsuleViewAnim = true
            }
        }

        fun HomeHelloCapsuleViewV2Manager.showCapsuleViewAfterRestore() {
            val primaryActivity = chatBackgroundComponent.componentContext.context as? com.pelrilia.leopard.MainActivity
            if (primaryActivity?.pendingRestoreSessionId != null) {
                logger.info("showCapsuleView() still pending session restore, retry later")
                postPendingRestoreRetry()
                return
            }
            logger.info("showCapsuleView() session restore completed, retry rpc")
            pendingRestoreRetryRunnable = null
            showCapsuleView()
        }

        /**
         * Clears isRpcStart only if it is still set, so a request that already finished is
         * unaffected; while the flag stays true every showCapsuleView takes the throttled branch
         * and onResume skips its refresh.
         */
        fun HomeHelloCapsuleViewV2Manager.resetRpcStartAfterTimeout() {
            if (isRpcStart) {
                logger.info("isRpcStart safety reset after timeout")
                isRpcStart = false
            }
        }

        /**
         * Asks the InputPanelControl found in the component context to switch the keyboard state
         * off; does nothing if that service is absent.
         */
        fun HomeHelloCapsuleViewV2Manager.setCapsuleDismissListenerAction() {
            val inputPanelControl: InputPanelControl? =
                chatBackgroundComponent.componentContext.findService(InputPanelControl::class)
            inputPanelControl?.onSwitchKeyBoardState(false)
        }

        /**
         * Restore-retry body for setVisible(true): keeps re-posting every 200 ms while a restore
         * is pending, then clears the slot and shows the strip.
         */
        fun HomeHelloCapsuleViewV2Manager.setVisibleAction() {
            val primaryActivity = chatBackgroundComponent.componentContext.context as? com.pelrilia.leopard.MainActivity
            if (primaryActivity?.pendingRestoreSessionId != null) {
                logger.info("setVisible still pending session restore, retry later")
                postPendingRestoreRetry()
                return
            }
            logger.info("setVisible session restore completed, set visible")
            pendingRestoreRetryRunnable = null
            showHelloCapsuleViewV2?.visibility = View.VISIBLE
        }

        /**
         * Public name of the stored guide-card result entry; loadGuideCardRecResultPBFromSp reads
         * with it.
         */
        const val KEY_GUIDE_CARD_REC_RESULT_PB = "home_capsule_welcome_card_model"

        /**
         * ACTIVE_L2_QUERY clicks pass no more than this many keyboard items to
         * GuideLevel2Controller.
         */
        private const val MAX_L2_KEYBOARD_ITEMS = 4

        /**
         * Key the SP warm-up reads; the same entry as KEY_GUIDE_CARD_REC_RESULT_PB.
         */
        private const val SP_WARM_KEY = "home_capsule_welcome_card_model"

        /**
         * The flag is set before the IO task runs, so a later call returns at once even if the
         * task finds nothing; an empty or unparsable entry is not read again by this path in the
         * same process.
         */
        fun warmSpCacheAsync() {
            if (spWarmScheduled) return
            spWarmScheduled = true
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute(Runnable { doSpWarm() })
        }

        /**
         * Runs on the IO executor; a null or empty stored string ends the warm-up with warmedSpPb
         * left as it was.
         */
        fun doSpWarm() {
            val json = SpUserUtil.getString(SP_WARM_KEY)
            if (json.isNullOrEmpty()) return

            handleSpWarmParsed(json)
        }

        /**
         * Publishes the parsed result for tryRenderFromSpImmediately to take and starts loading
         * the capsule images ahead of the first render.
         */
        fun handleSpWarmParsed(json: String) {
            val pb = parseSpJsonToPb(json) ?: return
            warmedSpPb = pb
            prefetchCapsuleImages(pb)
        }

        /**
         * Any exception from JsonUtil becomes null, so bad stored JSON just means no warm data.
         */
        fun parseSpJsonToPb(json: String): GuideCardRecResultPB? {
            return runCatching {
                JsonUtil.getObject(json, GuideCardRecResultPB::class.java)
            }.getOrNull()
        }

        /**
         * Each distinct URL gets its own IO task, and load errors are swallowed per URL, so one
         * bad image does not stop the others.
         */
        fun prefetchCapsuleImages(pb: GuideCardRecResultPB) {
            val urls = collectCapsuleImageUrls(pb)
            if (urls.isEmpty()) return

            val executor = ServiceLoader.findGlobalService(TaskExecutor::class)
            urls.forEach { url ->
                executor.with(TaskType.IO).execute(Runnable {
                    runCatching {
                        ImageUtils.loadImage(url, null, null, null)
                    }
                })
            }
        }

        /**
         * Collects up to four image fields from each card's templateData.renderData. Example: two
         * cards sharing one lightIcon plus a card with only darkBgImageUrl give two URLs in
         * first-seen order, because the LinkedHashSet drops the duplicate.
         */
        fun collectCapsuleImageUrls(pb: GuideCardRecResultPB): Set<String> {
            val keys = listOf("darkBgImageUrl", "lightBgImageUrl", "darkIcon", "lightIcon")
            return LinkedHashSet<String>().apply {
                pb.contentCardList?.forEach { card ->
                    val tpl = card.templateData ?: return@forEach
                    // Empty templateData or a missing renderData object skips just that card; a
                    // JSON parse error is caught by runCatching and also skips only that card.
                    if (tpl.isEmpty()) return@forEach
                    runCatching {
                        val obj = JSON.parseObject(tpl)
                        val render = obj?.getJSONObject("renderData") ?: return@forEach
                        keys.forEach {
                            // Null and empty strings are not added.
                            render.getString(it)?.takeIf { s -> s.isNotEmpty() }?.let { s -> add(s) }
                        }
                    }
                }
            }
        }

        /**
         * Stamps when the chat view appeared; finishCapsuleRenderSuccessMonitor passes it to the
         * monitor. The field is process-wide, so the latest call from any manager wins.
         */
        @JvmStatic
        fun markChatViewDidAppear() {
            chatViewDidAppearTs = System.currentTimeMillis()
        }

        // Hands out the warmed card data once and clears it.
        @JvmStatic
        fun consumeWarmedSpPb(): GuideCardRecResultPB? {
            // A warm-up finishing after this call stores a new value, which the next caller
            // receives.
            return warmedSpPb.also { warmedSpPb = null }
        }
    }

    /**
     * Null when the constructor got no view; every use goes through ?., so keyboard and render
     * calls become no-ops and postPendingRestoreRetry cannot post retries.
     */
    private var showHelloCapsuleViewV2: CapsuleGroupView? = null
    /**
     * Set only by the unpatched init branch; a patched constructor has to set it before any method
     * here reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var chatBackgroundComponent: ChatBackgroundComponent
    /** 日志 */
    lateinit var logger: Logger
    /**
     * Lazy with the default synchronized mode: the first read evaluates HelloCapsuleHelperThunk
     * and that value stays for this manager's lifetime, so a later config change does not switch
     * keyboard handling mid-session.
     */
    private lateinit var mainChatListAutoResizeEnabledDelegate: Lazy<Boolean>

    /**
     * Each read goes through the lazy delegate, which must have been assigned in init before any
     * keyboard callback arrives.
     */
    private val mainChatListAutoResizeEnabled: Boolean
        get() = mainChatListAutoResizeEnabledDelegate.value
    /**
     * One-shot flag: refreshHomeHelloViewWithoutAnim sets it true, the next accepted
     * submitCapsuleRender uses it and resets it to false, and the throttled branch of
     * showCapsuleView also resets it after its own cached render.
     */
    private var showWithoutAnimation: Boolean = false
    /**
     * True lets the next homeHelloViewRecommendQuery run even when the chat list section is empty
     * and lets onResume refresh; set by init, onPause, onResumeStartHomeHelloAnimation and
     * onResume, cleared when a query starts or onResume skips a refresh.
     */
    private var isFirstShowRecommendQuery: Boolean = false
    /** 胶囊曝光链路的会话号 */
    private var capsuleExposureSessionId: Long = 0L
    // 待处理的触发来源与展示模式
    private lateinit var pendingTriggerSource: String
    /**
     * Paired with pendingTriggerSource: both are set just before each showCapsuleView() and read
     * when a monitor starts; refresh maps to the refresh scene, any other mode to cold_launch or
     * new_chat.
     */
    private lateinit var pendingShowMode: String
    /**
     * The network-after-cache runnable currently posted on the view; swapped under
     * networkRefreshAfterCacheLock so the previous one can be removed before the new one is
     * posted.
     */
    private var pendingNetworkRefreshRunnable: Runnable? = null
    /**
     * Single slot for the session-restore retry: whichever show path ran last owns it, each new
     * delay removes the previous runnable from the view first, and a retry body that finds the
     * restore done clears it.
     */
    private var pendingRestoreRetryRunnable: Runnable? = null
    // network_after_cache 刷新相关状态的锁
    private lateinit var networkRefreshAfterCacheLock: Any
    // cache_first 首渲动画结束时刻
    private var cacheFirstAnimationEndAtMs: Long = 0L
    // cache_first 刷新门闸是否已就绪
    private var cacheFirstRefreshGateReady: Boolean = false
    /**
     * Network model waiting for the cached render's animation; set by
     * prepareNetworkRefreshAfterCache and taken, then cleared, by renderNetworkRefreshAfterCache,
     * both under the lock.
     */
    private var pendingNetworkRefreshModel: WelcomeCardModel? = null
    /**
     * The 5 s runnable posted after each RPC start; removed and replaced on the next start so only
     * one is pending.
     */
    private var stopAnimRunnable: Runnable? = null
    /**
     * false opens the render gate for one payload: tryAcceptCapsuleRender sets it true on the
     * first accepted render, showCapsuleView and tryConsumePrefetchedData set it false, and a true
     * value also stops canRunSpImmediate.
     */
    @Volatile
    var stopCapsuleViewAnim: Boolean = false
    /** 当前问候卡数据。 */
    @Volatile
    private var welcomeCardModel: WelcomeCardModel? = null
    /** 是否已渲染过 SP 缓存。 */
    @Volatile
    var spImmediateRendered: Boolean = false
    /**
     * Current monitor round; activeMonitor hides it once hasEnded is true, so late results for a
     * finished round are not reported. Each new round replaces it, with null if startMonitor
     * returns null.
     */
    var monitorModel: HomeGuideCardMonitorModel? = null
    /**
     * True from an RPC start until something clears it, such as resetRpcStartAfterTimeout; while
     * true, showCapsuleView takes the throttled branch and onResume skips its refresh.
     */
    @Volatile
    internal var isRpcStart: Boolean = false
    /**
     * 0 means no RPC start and no prefetch hit yet in this manager, which onResume treats as never
     * started; set on each RPC start and on a prefetch hit without an SP render.
     */
    @Volatile
    private var lastRpcStartTime: Long = 0L
    // RPC 状态兜底重置任务
    private var rpcSafetyResetRunnable: Runnable? = null

    /** 键盘状态监听器 */
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener
    /**
     * -1 until the keyboard listener reports a height. Example:
     * updateKeyboardHeightAfterCapsuleRender before any keyboard event passes -1, so height minus
     * 90 dp is negative and translation becomes 0, -1 is not above 500 so visible items reappear,
     * and the reopen check, which needs exactly 0, does nothing.
     */
    private var keyboardHeight: Int = 0
    /**
     * Last height given to keyboardShowUpdateHeight, replayed after each render; keyboardHeight
     * instead records insets heights compared in the legacy progress path.
     */
    private var currentKeyboardHeight: Int = 0

    init {
        // Read once into a local so the null check and the proxy call see the same patch object.
        val redirect = changeQuickRedirect
        // 热修复补丁接管构造时，跳过原有初始化。
        val constructorCode: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "1", arrayOf<Any?>(showHelloCapsuleViewV2, chatBackgroundComponent))
        } else {
            null
        }
        if (constructorCode != null) {
            // afterSuper hands the new object to the patch, and none of the field setup below
            // runs, so the lateinit fields then depend on the patch.
            constructorCode.afterSuper(this)
        } else {
            this.showHelloCapsuleViewV2 = showHelloCapsuleViewV2
            this.chatBackgroundComponent = chatBackgroundComponent
            logger = ServiceLoader.findGlobalService(Logger::class)
                .tag("HomeHelloCapsuleViewV2Manager")
            isFirstShowRecommendQuery = true
            // Fresh lock per manager guarding pendingNetworkRefreshModel,
            // pendingNetworkRefreshRunnable, cacheFirstRefreshGateReady and
            // cacheFirstAnimationEndAtMs together.
            networkRefreshAfterCacheLock = Any()
            pendingTriggerSource = "recommendQuery"
            pendingShowMode = "from_empty"
            keyboardHeight = -1
            currentKeyboardHeight = -1
            @Suppress("UNCHECKED_CAST")
            mainChatListAutoResizeEnabledDelegate = lazy(HelloCapsuleHelperThunk() as () -> Boolean)
            // Registers with KeyboardWatcher from the constructor; onDestroy unregisters this same
            // listener.
            initKeyboardListener()
        }
    }

    /**
     * Null when there is no monitor or the current one has ended; parse- and render-stage marks go
     * through it, so they are skipped once hasEnded is true.
     */
    fun activeMonitor(): HomeGuideCardMonitorModel? = monitorModel?.takeIf { !it.hasEnded }

    /**
     * Shared entry from a recommendation result to a render, used by the SP instant render and the
     * prefetch hit: null input returns false, otherwise the result is normalized by
     * resolveCapsuleRenderPayload and submitted. False also comes from a parse failure, an empty
     * list with no usable stored fallback, or a closed render gate.
     */
    fun assembleData(
        guideCardRecResultPB: GuideCardRecResultPB?,
        dataSource: String?,
        isCacheData: Boolean,
    ): Boolean {
        this.logger.info("ChatQueryRecResultPB success stopCapsuleViewAnim=$stopCapsuleViewAnim")
        val payload = resolveCapsuleRenderPayload(guideCardRecResultPB ?: return false, dataSource, isCacheData) ?: return false
        return submitCapsuleRender(payload)
    }

    /**
     * Ids rise by one per call and are shared by all managers in the process; each show round gets
     * a new one, which bindCapsuleRecommendConfig hands to the view with the render.
     */
    fun beginCapsuleExposureSession() {
        capsuleExposureSessionId = capsuleExposureSessionGenerator.incrementAndGet()
    }

    /** 使用预先判断好的showWithoutAnimation */
    fun bindCapsuleRecommendConfig(
        model: WelcomeCardModel?,
        renderRequestTs: Long,
        showWithoutAnimation: Boolean,
        renderDataSource: String,
    ) {
        // True only for sp_immediate; a payload built by resolveSpCachePayload carries sp_cache
        // and counts as not restored from SP.
        val restoredFromSp = renderDataSource == "sp_immediate"
        // The view gets the model plus three callbacks built from callbacks7 classes: success
        // (holding model, request time, source and flag), template click, and failure (request
        // time and source), followed by the exposure session id of the current round.
        showHelloCapsuleViewV2?.setRecommendConfig(
            model,
            fn0(HelloCapsuleFunction0(this, model, renderRequestTs, renderDataSource, showWithoutAnimation)),
            fn1(HelloCapsuleTemplateFunction(this)),
            showWithoutAnimation,
            fn0(HelloCapsuleLoadFunction(this, renderRequestTs, renderDataSource)),
            restoredFromSp,
            capsuleExposureSessionId,
        )
    }

    /**
     * Must run holding networkRefreshAfterCacheLock, as createNetworkRefreshSchedule does. Returns
     * null when no network model waits, or calls onWaitingGate and returns null while the gate is
     * closed; otherwise swaps in a new runnable and returns the old one for removal. Example: gate
     * end 11 100 ms, now 10 500 gives a 600 ms delay; now 11 500 gives 0.
     */
    fun buildNetworkRefreshScheduleLocked(
        host: CapsuleGroupView?,
        onWaitingGate: () -> Unit,
    ): NetworkRefreshSchedule? {
        if (pendingNetworkRefreshModel == null) return null
        if (!cacheFirstRefreshGateReady) {
            // 刷新闸门未就绪时先不提交刷新任务。
            onWaitingGate()
            return null
        }
        val refreshRunnable = HelloCapsuleManagerRunnable(this)
        val oldRunnable = pendingNetworkRefreshRunnable
        pendingNetworkRefreshRunnable = refreshRunnable
        val refreshDelayMs = (cacheFirstAnimationEndAtMs - System.currentTimeMillis()).coerceAtLeast(0L)
        return NetworkRefreshSchedule(
            host ?: return null,
            oldRunnable,
            refreshRunnable,
            refreshDelayMs,
        )
    }

    /**
     * Example: animation time 600 ms with the use-cache switch on and an extra delay of 300 gives
     * 600 + 200 + 300 = 1100 ms; a negative extra delay counts as 0, the switch off gives 800, and
     * a render without animation needs no wait.
     */
    fun cacheFirstRefreshDelay(
        showWithoutAnimation: Boolean,
    ): Long {
        // 刷新延迟：入场动效时长 + 200ms + 额外延时。
        if (showWithoutAnimation) return 0L
        return ConfigHelper.getHomeCardAnimationTime() + 200L + if (ConfigHelper.getHomeRecommendUseCacheSwitch()) {
            ConfigHelper.getHomeCapsuleAppearExtraDelayMs().toLong().coerceAtLeast(0L)
        } else {
            0L
        }
    }

    /**
     * Once spImmediateRendered is true the instant render does not run again unless the flag is
     * set back; it also needs the use-cache switch and an open render gate.
     */
    fun canRunSpImmediate(): Boolean {
        return !spImmediateRendered
            && ConfigHelper.getHomeRecommendUseCacheSwitch()
            && !stopCapsuleViewAnim
    }

    /**
     * Returns true on the first call after the preferences file has no stored flag and writes
     * false, so later calls return false; mode 0 is MODE_PRIVATE. Each monitor start calls it, so
     * only the first monitored round reports true, and any exception reports false.
     */
    fun consumeFirstRequestAfterInstall(): Boolean {
        return try {
            val sp = app().getSharedPreferences("home_guide_card", 0)
            val first = sp.getBoolean("first_request_after_install", true)
            if (first) {
                sp.edit().putBoolean("first_request_after_install", false).apply()
            }
            first
        } catch (e: Throwable) {
            logger.error("consumeFirstRequestAfterInstall error", e)
            false
        }
    }

    /**
     * Builds the model card by card: empty templateData, a failed parse or an exception skips that
     * card, but a card that parses with empty icon, background and title for the current theme
     * makes the whole result an empty list. An error outside the loop returns null.
     */
    fun convertGuideCardRecResultPBToWelcomeCardModel(guideCardRecResultPB: GuideCardRecResultPB): WelcomeCardModel? {
        System.currentTimeMillis()
        guideCardRecResultPB.contentCardList?.size
        try {
            val recommendText = guideCardRecResultPB.recommendText
            val cardTemplateList = mutableListOf<CardTemplate>()
            
            guideCardRecResultPB.contentCardList?.forEach { card ->
                try {
                    val templateData = card.templateData
                    if (!templateData.isNullOrEmpty()) {
                        val cardTemplate = parseTemplateData(card)
                        if (cardTemplate != null) {
                            // 预校验：当前主题下的渲染字段全部为空时视为坏数据。
                            val isDarkInvalid = AppCompatDelegate.getUiMode() == UiMode.DARK &&
                                (cardTemplate.renderData?.darkBgImageUrl.isNullOrEmpty() && 
                                 cardTemplate.renderData?.darkIcon.isNullOrEmpty() &&
                                 cardTemplate.renderData?.title.isNullOrEmpty())
                            // Returns from the whole function, not just this card. Example: card A
                            // valid and card B in dark mode with all three dark fields empty give
                            // the recommend text with no cards, and resolveCapsuleRenderPayload
                            // then falls back to the stored result.
                            if (isDarkInvalid) {
                                logger.info("parse templateData data error")
                                return WelcomeCardModel(recommendText ?: "", emptyList())
                            }
                            // Only DARK and LIGHT are checked; any other UiMode skips validation
                            // and keeps the card.
                            val isLightInvalid = AppCompatDelegate.getUiMode() == UiMode.LIGHT &&
                                (cardTemplate.renderData?.lightBgImageUrl.isNullOrEmpty() && 
                                 cardTemplate.renderData?.lightIcon.isNullOrEmpty() &&
                                 cardTemplate.renderData?.title.isNullOrEmpty())
                            if (isLightInvalid) {
                                logger.info("light parse templateData data error")
                                return WelcomeCardModel(recommendText ?: "", emptyList())
                            }
                            
                            cardTemplateList.add(cardTemplate)
                            logger.info("parse templateData success, renderType=${cardTemplate.renderType}, actionType=${cardTemplate.actionType}")
                        } else {
                            logger.warn("parse templateData failed, templateData=${card.templateData}")
                        }
                    } else {
                        logger.warn("templateData is null or empty")
                    }
                } catch (e: Throwable) {
                    logger.error("parse templateData error, templateData=${card.templateData}", e)
                }
            }

            // A null recommendText becomes an empty string; the list is empty if every card was
            // skipped.
            return WelcomeCardModel(recommendText ?: "", cardTemplateList)
        } catch (e: Throwable) {
            logger.error("convertGuideCardRecResultPBToWelcomeCardModel error", e)
            return null
        }
    }

    /**
     * Fills the entry by tag number: tag 1 gets the key, tag 2 the value.
     */
    fun createEntryStringEntry(key: String, value: String): EntryStringString {
        val entry = EntryStringString()
        entry.fillTagValue(1, key)
        entry.fillTagValue(2, value)
        return entry
    }

    /**
     * No view means no schedule. The builder runs under the lock so the held model, the gate and
     * the runnable slot are read and swapped together against prepareNetworkRefreshAfterCache and
     * resetNetworkRefreshAfterCacheState.
     */
    fun createNetworkRefreshSchedule(reason: String): NetworkRefreshSchedule? {
        val showHelloCapsuleViewV2 = this.showHelloCapsuleViewV2 ?: return null
        val waitingGateRef = Ref.BooleanRef()
        return synchronized(networkRefreshAfterCacheLock) {
            buildNetworkRefreshScheduleLocked(showHelloCapsuleViewV2, WaitingGateCallback(waitingGateRef))
        }
    }

    /**
     * Returns false when no restore is pending, so the caller renders now; otherwise replaces any
     * queued retry with a HelloCapsuleShowRunnable holding the four render values, posts it 200 ms
     * later and returns true.
     */
    fun delayCapsuleRenderForPendingRestore(
        showWithoutAnimation: Boolean,
        renderDataSource: String,
        renderIsCacheData: Boolean,
        renderRequestTs: Long,
    ): Boolean {
        if (!hasPendingSessionRestore()) {
            return false
        }
        logger.info("showCapsuleView delayed: pending session restore, will retry after restore")
        val previousRetry = pendingRestoreRetryRunnable
        if (previousRetry != null) {
            showHelloCapsuleViewV2?.removeCallbacks(previousRetry)
        }
        val retry = HelloCapsuleShowRunnable(this, showWithoutAnimation, renderDataSource, renderIsCacheData, renderRequestTs)
        pendingRestoreRetryRunnable = retry
        postPendingRestoreRetry()
        return true
    }

    /**
     * assembleData may run off the main thread, since the RPC observes on Scheduler.IO. Off main,
     * postAtFrontOfQueue puts the render ahead of UI messages already queued instead of behind
     * them.
     */
    fun dispatchCapsuleRender(payload: CapsuleRenderPayload, showAnim: Boolean) {
        val runnable: Runnable = CapsuleRenderRunnable(this, payload, showAnim)
        // 已在主线程时直接渲染，否则插到主线程队列最前面
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
            return
        }
        UiHandler.postAtFrontOfQueue(runnable)
    }

    /**
     * Reports code 1004 at the parse stage and marks the empty card list; it returns null so
     * callers can return its result directly.
     */
    fun failEmptyCapsulePayload(event: String, reason: String): CapsuleRenderPayload? {
        logger.info("assembleData $reason")
        val model = activeMonitor()
        if (model != null) {
            model.markEmptyCard()
            model.finishFailWithCode(1004, "guide card empty card list", "parse", "empty_card_list")
        }
        return null
    }

    /**
     * Reports code 1005 at the parse stage; returns null for the same reason.
     */
    fun failParseCapsulePayload(): CapsuleRenderPayload? {
        logger.info("welcomeCardModel == null")
        val model = activeMonitor()
        model?.finishFailWithCode(1005, "guide card parse exception", "parse", "parse_exception")
        return null
    }

    /**
     * Reports a render failure as image_download_fail with code 1006, only if the current monitor
     * has not ended.
     */
    fun finishCapsuleRenderFailMonitor(renderRequestTs: Long) {
        val monitorModel = this.monitorModel
        if (monitorModel != null && !monitorModel.hasEnded) {
            monitorModel.markRenderResult(false, "image_download_fail")
            monitorModel.finishFailWithCode(1006, "home guide card render fail", "render", "image_download_fail")
        }
    }

    /**
     * Ends the round: stamps the chat-view appear time, records render success and card count,
     * finishes, then queues the deferred heavy work. If the monitor is missing or ended nothing
     * here runs, including the heavy work.
     */
    fun finishCapsuleRenderSuccessMonitor(model: WelcomeCardModel, renderRequestTs: Long) {
        val monitorModel = this.monitorModel
        if (monitorModel == null || monitorModel.hasEnded) {
            return
        }
        monitorModel.updateViewDidAppearTs(chatViewDidAppearTs)
        monitorModel.markRenderResult(true)
        monitorModel.markShowSuccess(model.cardTemplateList.size)
        monitorModel.finishSuccess()
        postDeferredCapsuleHeavyWork()
    }

    /**
     * Example: {a: "", b: "x"} with keys a, b gives "x"; when no key has a non-empty value the
     * result is "" rather than null.
     */
    fun firstNonEmptyJsonString(obj: JSONObject, vararg keys: String): String {
        for (key in keys) {
            val value = obj.getString(key)
            if (!value.isNullOrEmpty()) {
                return value
            }
        }
        return ""
    }

    /**
     * Routes by the auto-resize value this manager read once at first use.
     */
    fun handleKeyboardWindowInsetsState(isShow: Boolean, height: Int) {
        logger.info("onKeyboardWindowInsetsState${isShow} height = $height")
        if (mainChatListAutoResizeEnabled) {
            handleAutoResizeKeyboardInsets(isShow, height)
            return
        }
        handleLegacyKeyboardInsets(isShow, height)
    }

    /**
     * Auto-resize: a show with a positive height only records keyboardHeight; a hide moves the
     * strip back as if the height were 0; a show with height 0 or less does nothing.
     */
    fun handleAutoResizeKeyboardInsets(isShow: Boolean, height: Int) {
        if (isShow && height > 0) {
            keyboardHeight = height
            return
        }
        if (!isShow) {
            keyboardShowUpdateHeight(0)
        }
    }

    /**
     * Legacy: with the progress switch on, records a new positive insets height; on hide with the
     * insets switch on, passes the reported height, not 0, to keyboardShowUpdateHeight.
     */
    fun handleLegacyKeyboardInsets(isShow: Boolean, height: Int) {
        if (ConfigHelper.getKeyboardProgressUpdateHeightSwitch() && height > 0
            && height != keyboardHeight) {
            logger.info("WindowInsets up max top $height $keyboardHeight")
            keyboardHeight = height
        }
        if (!isShow && ConfigHelper.getKeyboardWindowInsetsUpdateHeightSwitch()) {
            keyboardShowUpdateHeight(height)
        }
    }

    /**
     * Example: top 300 and bottom 1800 give 1500 px available; legacy mode on a 2400 px screen
     * passes 2400 - 1500 = 900, auto-resize passes 1500. A negative span counts as 0.
     */
    fun handleKeyboardOpened(top: Int, bottom: Int) {
        val recyclerViewAvailableHeight =
            (bottom - top).coerceAtLeast(0)
        val realScreenHeight = DisplayUtils.getRealScreenHeight(
            chatBackgroundComponent.componentContext.context
        )
        val recommendCardBottomRelockHeight = if (!mainChatListAutoResizeEnabled) {
            realScreenHeight - recyclerViewAvailableHeight
        } else {
            recyclerViewAvailableHeight
        }
        keyboardShowUpdateHeight(recommendCardBottomRelockHeight)
    }

    /**
     * A visible event arriving after KeyboardWatcher reports the keyboard closed is dropped as
     * stale. In auto-resize mode only visible events move the strip; hide is handled by the insets
     * path.
     */
    fun handleKeyboardProgress(visible: Boolean, height: Int, progress: Float) {
        if (visible && KeyboardWatcher.getInstance().keyboardClosed) {
            logger.info("skip stale visible progress, keyboardClosed=true height=$height")
            return
        }
        if (mainChatListAutoResizeEnabled) {
            if (visible) {
                keyboardShowUpdateHeight(height)
            }
            return
        }
        handleLegacyKeyboardProgress(visible, height, progress)
    }

    /**
     * With the progress switch off every event moves the strip. With it on, only visible events
     * whose progress is above 0 and at most 2 move it: 0.5 moves it, 0 or 2.5 only log, and hide
     * events only log.
     */
    fun handleLegacyKeyboardProgress(visible: Boolean, height: Int, progress: Float) {
        if (!ConfigHelper.getKeyboardProgressUpdateHeightSwitch()) {
            keyboardShowUpdateHeight(height)
            return
        }
        if (!visible) {
            logger.info("down bottom")
        } else if (progress > 0.0f && progress <= 2.0f) {
            logger.info("ChatFragment# up........................${height}  ")
            keyboardShowUpdateHeight(height)
        } else {
            if (keyboardHeight != height) {
                logger.info("ChatFragment# down........................${height} getInputPanelFocused:")
            } else {
                logger.info("ChatFragment# up top........................${keyboardHeight} ${height} ")
            }
        }
    }

    /**
     * True only when the context is a MainActivity whose pendingRestoreSessionId is set.
     */
    fun hasPendingSessionRestore(): Boolean =
        (chatBackgroundComponent.componentContext.context as? MainActivity)?.pendingRestoreSessionId != null


    /**
     * INVISIBLE keeps the container's layout space, and the strip view itself keeps its
     * visibility.
     */
    fun hideCapsuleWhenUploadRecommendShowing() {
        val guideLevel2Controller =
            chatBackgroundComponent.componentContext.findService(GuideLevel2Controller::class)
        if (guideLevel2Controller?.isUploadRecommendShowing() == true) {
            showHelloCapsuleViewV2?.capsuleContainerView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns early when the Messenger list's section reports isEmpty and a query already ran
     * since the last pause or new chat; a missing Messenger or section counts as not empty and the
     * query goes on.
     */
    override fun homeHelloViewRecommendQuery() {
        logger.info("homeHelloViewRecommendQuery rpc start")

        if ((chatBackgroundComponent.componentContext.findService(Messenger::class)?.luiList?.section?.isEmpty() ?: false)
            && !isFirstShowRecommendQuery
        ) {
            logger.info("showHelloCapsuleViewV2 is visible")
            return
        }

        // Cleared before the restore check, so a query deferred by restore still counts as the
        // first query.
        isFirstShowRecommendQuery = false
        // Process-wide timestamp later given to the monitor on render success.
        markChatViewDidAppear()
        // 若存在待恢复的会话，推迟到恢复完成后再展示胶囊
        if (hasPendingSessionRestore()) {
            logger.info("homeHelloViewRecommendQuery delayed: pending session restore, will retry after restore")
            // Replaces any earlier retry in the shared slot with HomeHelloCapsuleRefreshTask.
            pendingRestoreRetryRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
            pendingRestoreRetryRunnable = HomeHelloCapsuleRefreshTask(this@HomeHelloCapsuleViewV2Manager)
            postPendingRestoreRetry()
            return
        }
        // Pre-shows the strip with animation enabled before data arrives; the trigger and mode set
        // next feed this round's monitor.
        showHelloCapsuleViewV2?.showWithoutAnimation(false)
        showHelloCapsuleViewV2?.visibility = View.VISIBLE
        showHelloCapsuleViewV2?.appearHeader()
        pendingTriggerSource = "recommendQuery"
        pendingShowMode = "from_empty"
        showCapsuleView()
    }

    /**
     * 初始化键盘状态监听器并注册到 KeyboardWatcher。
     */
    fun initKeyboardListener() {
        listener = HomeHelloKeyboardStateListener(this)
        KeyboardWatcher.instance.register(listener)
    }

    /**
     * 当前能力胶囊区是否可见（VISIBLE）。
     */
    override fun isHelloViewVisible(): Boolean {
        return showHelloCapsuleViewV2 != null && showHelloCapsuleViewV2?.visibility == View.VISIBLE
    }


    /**
     * 判断胶囊 scheme URL 是否需要登录检查。
     * 条件：scheme 包含 checkLogin=true，且 target 不是 flashAppDetail/flashAppCenter。
     */
    fun isSchemeNeedLoginCheck(url: String?): Boolean {
        // Examples: ?checkLogin=TRUE&target=chat gives true since the comparison ignores case; the
        // same with target=flashAppCenter gives false; no checkLogin gives false; an exception
        // while parsing gives false.
        if (url.isNullOrEmpty()) return false
        return try {
            val uri = Uri.parse(url)
            val checkLogin = uri.getQueryParameter("checkLogin")
            if (!checkLogin.equals("true", ignoreCase = true)) return false
            val target = uri.getQueryParameter("target")
            target != "flashAppDetail" && target != "flashAppCenter"
        } catch (e: Exception) {
            logger.error("isSchemeNeedLoginCheck parse error: ${e.message}")
            false
        }
    }



    /**
     * Records the height first, even without a view, so updateKeyboardHeightAfterCapsuleRender can
     * replay it. Translation, item visibility and the reopen check then run in that order, so the
     * reopen check sees the container after capsuleViewsAppear or capsuleViewsDisappear.
     */
    fun keyboardShowUpdateHeight(height: Int) {
        currentKeyboardHeight = height
        val capsuleView = showHelloCapsuleViewV2
        if (capsuleView == null) {
            logger.info("showHelloCapsuleViewV2 == null")
            return
        }
        updateCapsuleTranslation(capsuleView, height)
        updateCapsuleVisibility(capsuleView, height)
        restoreCapsuleAfterKeyboardClosed(capsuleView, height)
    }

    /**
     * 从本地缓存加载上次保存的 GuideCardRecResultPB，无缓存时返回 null。
     */
    fun loadGuideCardRecResultPBFromSp(): GuideCardRecResultPB? {
        // A missing entry returns null; unlike parseSpJsonToPb, an exception from JsonUtil here is
        // not caught and reaches the caller.
        val cached = SpUserUtil.getString(KEY_GUIDE_CARD_REC_RESULT_PB) ?: return null
        return JsonUtil.getObject(cached, GuideCardRecResultPB::class.java)
    }

    fun logCapsuleRenderStart(
        showWithoutAnimation: Boolean,
        renderDataSource: String?,
        renderIsCacheData: Boolean
    ) {
        logger.info(
            "showCapsuleView showWithoutAnimation=$showWithoutAnimation renderDataSource=$renderDataSource"
        )
    }

    /**
     * Only cache_first and sp_immediate renders open the gate; network, prefetch and sp_cache
     * renders leave it as it is, so a held network model keeps waiting until a qualifying render
     * or a reset.
     */
    fun markCacheFirstGateAfterRenderSuccess(
        renderDataSource: String?,
        showWithoutAnimation: Boolean
    ) {

        if (renderDataSource != "cache_first" && renderDataSource != "sp_immediate") return
        markCacheFirstRefreshGateReady(
            cacheFirstRefreshDelay(showWithoutAnimation),
            reason = "cache_render_success"
        )
    }

    /**
     * Sets the earliest time a held network model may render. With the gate already open the later
     * end time wins: end at 11 100 ms, then a call at 10 500 with 0 delay keeps 11 100. Scheduling
     * runs after the lock is released.
     */
    fun markCacheFirstRefreshGateReady(
        animationDelayMs: Long,
        reason: String
    ) {
        val safeDelay = animationDelayMs.coerceAtLeast(0L)
        synchronized(networkRefreshAfterCacheLock) {
            val endAt = System.currentTimeMillis() + safeDelay
            cacheFirstAnimationEndAtMs = if (cacheFirstRefreshGateReady) {
                max(cacheFirstAnimationEndAtMs, endAt)
            } else {
                endAt
            }
            cacheFirstRefreshGateReady = true
        }
        scheduleNetworkRefreshAfterCacheIfReady(reason)
    }

    /**
     * Records the card count and source tag of the payload about to be rendered; skipped when no
     * monitor is active.
     */
    fun markCapsuleParseResult(payload: CapsuleRenderPayload) {
        val model = activeMonitor()
        if (model != null) {
            model.markParseStart()
            model.markParseResult(payload.model.cardTemplateList.size)
            model.markDataSource(
                payload.dataSource,
                payload.isCacheData
            )
        }
    }

    /**
     * Cases: no render items returns actionData unchanged, even null; null actionData becomes a
     * new ActionData with contentId (null gives "") and the render items; actionData with its own
     * items wins; otherwise a copy takes the render items.
     */
    fun mergeActionDataWithRenderKeyboardItems(
        actionData: ActionData?,
        keyboardItemsFromRenderData: List<KeyboardItem>,
        contentId: String?
    ): ActionData? {
        if (keyboardItemsFromRenderData.isEmpty()) return actionData
        if (actionData == null) {

            return ActionData(
                contentId = contentId.orEmpty(),
                itemList = keyboardItemsFromRenderData
            )
        }
        if (actionData.itemList.isNotEmpty()) return actionData

        return actionData.copy(itemList = keyboardItemsFromRenderData)
    }

    /**
     * 胶囊点击事件
     */
    fun onCapsuleClick(cardTemplate: CardTemplate?) {
        logger.info("onCapsuleClick cardTemplate=$cardTemplate")
        // Runs for every click, including unrecognized action types.
        PromotionBannerFatigueControl.suppressNextPending()
        when (cardTemplate?.actionType) {
            "SEND_QUERY" -> {
                // Only the first item of actionData.itemList drives the query; with no item, nulls
                // go to the helpers.
                val firstItem = cardTemplate.actionData?.itemList?.firstOrNull()
                val recommendQueryHint = SectionHelper.createRecommendQueryHint(firstItem?.itemId, firstItem?.warmup)
                var actionUrl = AssembleSchemeHelper.assembleQueryUrl(firstItem?.query, JSON.toJSONString(firstItem?.attachmentList), recommendQueryHint, "home", "sysRecommend")
                // 游客模式下为 leopards:// 链接追加 skipAuth=true
                if (actionUrl.startsWith("leopards://") && AccountManagerService.isGuestMode()) {
                    actionUrl = if (actionUrl.contains("?")) {
                        "$actionUrl&skipAuth=true"
                    } else {
                        "$actionUrl?skipAuth=true"
                    }
                }
                logger.info("onCapsuleClick SEND_QUERY actionUrl=$actionUrl")
                LeopardBizSchemeUtil.goLpSchemeInner(actionUrl)
            }
            "SCHEME" -> {
                val schemeUrl = cardTemplate.actionData?.appActionUrl
                logger.info("onCapsuleClick SCHEME appActionUrl=$schemeUrl")
                // 需要登录检查且为游客时：保存待跳转的 scheme 并打开半屏登录
                if (isSchemeNeedLoginCheck(schemeUrl)) {
                    val accountService = AccountManagerService
                    if (accountService.isGuestMode()) {
                        // A guest with a null scheme URL returns without navigating or opening
                        // login.
                        if (schemeUrl != null) {
                            logger.info("onCapsuleClick SCHEME checkLogin=true, guest -> save pending and open login")
                            LeopardGuestUtil.savePendingCapsuleScheme(schemeUrl, "capsule_checkLogin")
                            accountService.openHalfScreenLogin("capsule_scheme_checkLogin", null)
                        }
                        return
                    }
                }
                LeopardBizSchemeUtil.goLpSchemeInner(schemeUrl)
            }
            "ACTIVE_L2_QUERY" -> {
                val guideLevel2Info = GuideLevel2Info().apply {
                    defaultHint = cardTemplate.actionData?.shadowWord
                        ?: getResourceString(R.string.input_hint_default_leopard)
                    inputText = ""
                    recommendParams = ""
                }
                // Example: six items are cut to the first four through subList, a view of the
                // original list; an empty or missing list gives no items and no jump.
                val keyboardItemList = cardTemplate.actionData?.itemList?.takeIf { !it.isNullOrEmpty() }?.let { raw ->
                    if (raw.size > MAX_L2_KEYBOARD_ITEMS) raw.subList(0, MAX_L2_KEYBOARD_ITEMS) else raw
                }.orEmpty()
                if (keyboardItemList.isNotEmpty()) {
                    val guideLevel2Controller =
                        chatBackgroundComponent.componentContext.findService(GuideLevel2Controller::class)
                    guideLevel2Controller?.jump(guideLevel2Info, keyboardItemList)
                }
            }
            "ACTIVE_L2_VIEW" -> {
                // Hands the whole card to NewSessionCreativeModeControl; nothing happens if that
                // service is absent.
                val ctrl = chatBackgroundComponent.componentContext.findService(NewSessionCreativeModeControl::class)
                ctrl?.show(cardTemplate)
            }
            else -> {
                // 兜底：未识别的 actionType 不做任何跳转
            }
        }
    }

    /**
     * The click action runs before logging and tracking, so an exception in the action skips the
     * tracking.
     */
    fun onCapsuleRecommendClick(cardTemplate: CardTemplate) {
        onCapsuleClick(cardTemplate)
        logger.info("onCapsuleClick cardTemplate=$cardTemplate")
        trackCapsuleClick(cardTemplate)
    }

    fun onCapsuleRenderFail(renderRequestTs: Long, renderDataSource: String) {
        finishCapsuleRenderFailMonitor(renderRequestTs)
        if (renderDataSource == "cache_first") {
            markCacheFirstRefreshGateReady(0L, "cache_render_fail")
        }
    }

    /**
     * Monitor first, then the gate, which may post the held network render, then the keyboard
     * replay, then the upload-recommend check, so the INVISIBLE set last is not undone by the
     * replay's capsuleViewsAppear.
     */
    fun onCapsuleRenderSuccess(
        model: WelcomeCardModel,
        renderRequestTs: Long,
        renderDataSource: String,
        showWithoutAnimation: Boolean
    ) {
        finishCapsuleRenderSuccessMonitor(model, renderRequestTs)
        markCacheFirstGateAfterRenderSuccess(renderDataSource, showWithoutAnimation)
        updateKeyboardHeightAfterCapsuleRender()
        hideCapsuleWhenUploadRecommendShowing()
    }

    override fun onDestroy() {
        logger.info("onDestroy")
        pendingRestoreRetryRunnable?.let { r -> showHelloCapsuleViewV2?.removeCallbacks(r) }
        pendingRestoreRetryRunnable = null
        KeyboardWatcher.getInstance().unregister(listener)
    }

    /**
     * Arms the refresh that onResume may run.
     */
    override fun onPause() {
        logger.info("onPause")
        isFirstShowRecommendQuery = true
    }

    /**
     * Shows the nickname again only while the strip is visible, then decides whether the resume
     * needs a refresh.
     */
    override fun onResume() {
        logger.info("onResume")
        //刷新昵称
        showHelloCapsuleViewV2?.let { capsule ->
            if (capsule.visibility == View.VISIBLE) {
                capsule.showNickName()
            }
        }
        // 胶囊已显示且需要刷新：不在 RPC 请求中，且距上次发起已超过 2 秒，才发起新的刷新
        if (showHelloCapsuleViewV2?.visibility == View.VISIBLE && isFirstShowRecommendQuery) {
            val elapsed = System.currentTimeMillis() - lastRpcStartTime
            // Example: resumed 1.5 s after an RPC started is skipped and the flag cleared; resumed
            // 3 s after with no RPC in flight refreshes without animation.
            if (!isRpcStart && (lastRpcStartTime <= 0 || elapsed >= 2000L)) {
                refreshHomeHelloViewWithoutAnim()
                return
            }
            logger.info("skip refreshHomeHelloViewWithoutAnim onResume, isRpcStart=$isRpcStart, elapsed=${elapsed}ms")
            isFirstShowRecommendQuery = false
            return
        }
        // 尚未发起过 RPC 时，标记为需要刷新
        if (lastRpcStartTime == 0L) {
            isFirstShowRecommendQuery = true
        }
    }

    /**
     * A new chat re-arms the first-query flag so homeHelloViewRecommendQuery passes its
     * empty-section check.
     */
    override fun onResumeStartHomeHelloAnimation(isNewChat: Boolean) {
        logger.info("onResumeStartHomeHelloAnimation isNewChat=$isNewChat")
        if (isNewChat) {
            isFirstShowRecommendQuery = true
            homeHelloViewRecommendQuery()
        }
    }

    /**
     * 解析 ActionData
     */
    fun parseActionData(
        actionDataJson: JSONObject,
        contentId: String
    ): ActionData {
        // Every missing string becomes ""; attachment entries that are not objects are skipped;
        // contentId comes from the card, not from this JSON.
        val appActionUrl = actionDataJson.getString("appActionUrl") ?: ""
        val webActionUrl = actionDataJson.getString("webActionUrl") ?: ""
        val displayQuery = actionDataJson.getString("displayQuery") ?: ""
        val query = actionDataJson.getString("query") ?: ""
        val icon = actionDataJson.getString("icon") ?: ""
        val itemId = actionDataJson.getString("itemId") ?: ""
        val warmup = actionDataJson.getString("warmup") ?: ""
        val shadowWord = actionDataJson.getString("shadowWord") ?: ""

        val attachmentList = mutableListOf<Attachment>()
        val attachmentListArray = actionDataJson.getJSONArray("attachmentList")
        if (attachmentListArray != null) {
            for (i in 0 until attachmentListArray.size) {
                val attachmentJson = attachmentListArray.getJSONObject(i)
                if (attachmentJson != null) {
                    attachmentList.add(
                        Attachment(
                            type = attachmentJson.getString("type") ?: "",
                            fileId = attachmentJson.getString("fileId") ?: "",
                            fileUrl = attachmentJson.getString("fileUrl") ?: "",
                            action = attachmentJson.getString("action") ?: ""
                        )
                    )
                }
            }
        }

        val itemList = parseKeyboardItemList(actionDataJson.getJSONArray("itemList"))
        val itemGroupList = parseItemGroupInfoList(actionDataJson.getJSONArray("itemGroupList"))

        return ActionData(
            appActionUrl = appActionUrl,
            webActionUrl = webActionUrl,
            displayQuery = displayQuery,
            query = query,
            icon = icon,
            itemId = itemId,
            warmup = warmup,
            contentId = contentId,
            shadowWord = shadowWord,
            attachmentList = attachmentList,
            itemList = itemList,
            itemGroupList = itemGroupList,
        )
    }

    /**
     * 解析 ItemGroupInfo 列表
     */
    fun parseItemGroupInfoList(itemGroupListArray: JSONArray?): List<ItemGroupInfo> {
        // itemIdList is kept as the raw string value; non-object entries are skipped.
        if (itemGroupListArray == null || itemGroupListArray.isEmpty()) {
            return emptyList()
        }

        val itemGroupList = mutableListOf<ItemGroupInfo>()
        for (i in 0 until itemGroupListArray.size) {
            val itemGroupJson = itemGroupListArray.getJSONObject(i)
            if (itemGroupJson != null) {
                val title = itemGroupJson.getString("title") ?: ""
                val playType = itemGroupJson.getString("playType") ?: ""
                val itemIdList = itemGroupJson.getString("itemIdList") ?: ""

                itemGroupList.add(
                    ItemGroupInfo(
                        title = title,
                        playType = playType,
                        itemIdList = itemIdList
                    )
                )
            }
        }

        return itemGroupList
    }

    /**
     * 从 itemList 项解析 imageCount：支持字符串（如 "0"）或数字，解析失败时返回 0。
     */
    fun parseItemListImageCount(itemJson: JSONObject): Int {
        // Examples: "12" gives 12, "x" gives 0; a missing or empty value falls to getIntValue, and
        // any exception there gives 0.
        val imageCountRaw = itemJson.getString("imageCount")
        if (imageCountRaw != null && imageCountRaw.isNotEmpty()) {
            return imageCountRaw.toIntOrNull() ?: 0
        }
        // 字符串为空时，尝试按数字解析
        return runCatching { itemJson.getIntValue("imageCount") }.getOrElse { 0 }
    }

    /**
     * 解析 KeyboardItem 列表
     */
    fun parseKeyboardItemList(itemListArray: JSONArray?): List<KeyboardItem> {
        // Null or non-object entries are skipped, so positions in the result can differ from the
        // source array.
        if (itemListArray == null || itemListArray.isEmpty()) {
            return emptyList()
        }

        val itemList = mutableListOf<KeyboardItem>()
        for (i in 0 until itemListArray.size) {
            val itemJson = itemListArray.getJSONObject(i)
            if (itemJson != null) {
                itemList.add(parseSingleKeyboardItem(itemJson))
            }
        }

        return itemList
    }

    /**
     * Same defaults as parseActionData: each missing string becomes "" and non-object attachments
     * are skipped.
     */
    fun parseSingleKeyboardItem(itemJson: JSONObject): KeyboardItem {
        val attachmentListInItem = mutableListOf<Attachment>()
        val attachmentListInItemArray = itemJson.getJSONArray("attachmentList")
        if (attachmentListInItemArray != null) {
            for (j in 0 until attachmentListInItemArray.size) {
                val attJson = attachmentListInItemArray.getJSONObject(j)
                if (attJson != null) {
                    attachmentListInItem.add(
                        Attachment(
                            type = attJson.getString("type") ?: "",
                            fileId = attJson.getString("fileId") ?: "",
                            fileUrl = attJson.getString("fileUrl") ?: "",
                            action = attJson.getString("action") ?: ""
                        )
                    )
                }
            }
        }
        val itemDisplayQuery = itemJson.getString("displayQuery") ?: ""
        val itemQuery = itemJson.getString("query") ?: ""
        val itemIcon = itemJson.getString("icon") ?: ""
        val itemType = itemJson.getString("itemType") ?: ""
        val itemItemId = itemJson.getString("itemId") ?: ""
        val itemWarmup = itemJson.getString("warmup") ?: ""
        val itemItemActionType = itemJson.getString("itemActionType") ?: ""
        val itemConfigType = itemJson.getString("configType") ?: ""
        val itemOriginalImageUrl = itemJson.getString("originalImageUrl") ?: ""
        val itemVisualResultUrl = itemJson.getString("visualResultUrl") ?: ""
        val itemBgImageUrl = itemJson.getString("bgImageUrl") ?: ""
        val itemVisualName = itemJson.getString("visualName") ?: ""
        val itemImageCount = parseItemListImageCount(itemJson)
        val itemFileType = itemJson.getString("fileType") ?: ""
        val itemToast = itemJson.getString("toast") ?: ""
        val itemModelParam = itemJson.getString("modelParam") ?: ""

        return KeyboardItem(
            displayQuery = itemDisplayQuery,
            query = itemQuery,
            icon = itemIcon,
            itemType = itemType,
            itemId = itemItemId,
            attachmentList = attachmentListInItem,
            warmup = itemWarmup,
            itemActionType = itemItemActionType,
            configType = itemConfigType,
            originalImageUrl = itemOriginalImageUrl,
            bgImageUrl = itemBgImageUrl,
            visualResultUrl = itemVisualResultUrl,
            visualName = itemVisualName,
            imageCount = itemImageCount,
            fileType = itemFileType,
            toast = itemToast,
            modelParam = itemModelParam,
        )
    }

    /**
     * 解析 contentCardItem 的 templateData，仅处理 IMAGE_ICON_TEXT 渲染类型或 ACTIVE_L2_VIEW 动作类型，
     * 注意 renderData 中的 itemList 与 actionData 中的 itemList 做区分，二者会合并。
     */
    fun parseTemplateData(contentCardItemVOPB: ContentCardItemVOPB): CardTemplate? {
        try {
            // A null templateData parses to null; both type strings are then "" and the early
            // return below fires, so templateJson is non-null after it.
            val templateJson = JSON.parseObject(contentCardItemVOPB.templateData)
            val renderType = templateJson?.getString("renderType") ?: ""
            val actionType = templateJson?.getString("actionType") ?: ""

            // Example: renderType TEXT with actionType SCHEME gives null; renderType TEXT with
            // actionType ACTIVE_L2_VIEW is parsed.
            if (renderType != "IMAGE_ICON_TEXT" && actionType != "ACTIVE_L2_VIEW") {
                return null
            }

            val renderDataJson = templateJson.getJSONObject("renderData")
            val renderData = if (renderDataJson != null) {
                val tagItemList = mutableListOf<TagItemData>()
                val tagItemListArray = renderDataJson.getJSONArray("tagItemList")
                if (tagItemListArray != null) {
                    for (i in 0 until tagItemListArray.size) {
                        val tagItemJson = tagItemListArray.getJSONObject(i)
                        if (tagItemJson != null) {
                            tagItemList.add(
                                TagItemData(
                                    tagId = tagItemJson.getString("tagId") ?: "",
                                    title = tagItemJson.getString("title") ?: "",
                                    fatigue = tagItemJson.getString("fatigue") ?: "",
                                    lightIcon = tagItemJson.getString("lightIcon") ?: "",
                                    darkIcon = tagItemJson.getString("darkIcon") ?: "",
                                    startTime = tagItemJson.getString("startTime") ?: "",
                                    endTime = tagItemJson.getString("endTime") ?: ""
                                )
                            )
                        }
                    }
                }

                // A missing extInfo becomes an empty JSONObject, never null.
                val extInfo: JSONObject =
                    renderDataJson.getJSONObject("extInfo") ?: JSONObject()

                RenderData(
                    lightBgImageUrl = renderDataJson.getString("lightBgImageUrl") ?: "",
                    darkBgImageUrl = renderDataJson.getString("darkBgImageUrl") ?: "",
                    lightIcon = renderDataJson.getString("lightIcon") ?: "",
                    darkIcon = renderDataJson.getString("darkIcon") ?: "",
                    title = renderDataJson.getString("title") ?: "",
                    tagItemList = tagItemList,
                    extInfo = extInfo,
                    itemGroupInfo = parseItemGroupInfoList(renderDataJson.getJSONArray("itemGroupInfo"))
                )
            } else {
                null
            }

            val parsedActionType = templateJson.getString("actionType") ?: ""

            val actionData = templateJson.getJSONObject("actionData")?.let {
                parseActionData(it, contentCardItemVOPB.contentId)
            }

            // renderData.itemList is parsed even when renderData is absent, giving an empty list,
            // and merged into actionData only where actionData lacks its own items.
            val renderDataItemList = parseKeyboardItemList(renderDataJson?.getJSONArray("itemList"))
            val finalActionData =
                mergeActionDataWithRenderKeyboardItems(actionData, renderDataItemList, contentCardItemVOPB.contentId)

            return CardTemplate(
                renderType = renderType,
                renderData = renderData,
                actionType = parsedActionType,
                actionData = finalActionData
            )
        } catch (e: Throwable) {
            logger.error("parseTemplateData error, templateData=" + contentCardItemVOPB.templateData, e)
            return null
        }
    }

    /**
     * Marks the SP render done before anything else, so a later canRunSpImmediate check fails;
     * then starts its own monitor and submits the result tagged sp_immediate as cache data.
     */
    fun performSpImmediateRender(pb: GuideCardRecResultPB) {
        spImmediateRendered = true
        val isGuestMode = AccountManagerService.isGuestMode()
        startSpImmediateMonitor(isGuestMode, AccountManagerService.getUserId() ?: "")
        assembleData(pb, "sp_immediate", true)
    }

    /**
     * 将胶囊渲染后的重活投递到主线程消息队列中延后执行。
     */
    fun postDeferredCapsuleHeavyWork() {
        UiHandler.post(HomeHelloCapsuleRunnable(this))
    }

    /**
     * 缓存渲染后安排网络刷新：有延迟时挂到宿主上延迟执行，否则插到主线程队列最前。
     */
    fun postNetworkRefreshAfterCache(schedule: NetworkRefreshSchedule) {
        // A positive delay posts on the host view, where the next schedule or a reset can remove
        // it; no delay jumps ahead of queued UI messages.
        if (schedule.delayMs > 0L) {
            schedule.host.postDelayed(schedule.runnable, schedule.delayMs)
            return
        }
        UiHandler.postAtFrontOfQueue(schedule.runnable)
    }

    /**
     * Posts the current slot runnable 200 ms later on the view without removing earlier copies, so
     * callers remove the old runnable when they replace it; no view or an empty slot posts
     * nothing.
     */
    fun postPendingRestoreRetry() {
        val runnable = pendingRestoreRetryRunnable
        if (runnable != null) {
            showHelloCapsuleViewV2?.postDelayed(runnable, 200L)
        }
    }

    /**
     * A failed or empty conversion drops the network result without saving it or touching the held
     * model. Otherwise the result is saved to SP before rendering, then held and offered to the
     * scheduler, which waits while the gate is closed.
     */
    fun prepareNetworkRefreshAfterCache(result: GuideCardRecResultPB) {
        val model = convertGuideCardRecResultPBToWelcomeCardModel(result)
        if (model == null || model.cardTemplateList.isEmpty()) {
            return
        }

        // 网络数据到达时提前写入 SP
        saveGuideCardRecResultPBToSp(result)

        synchronized(networkRefreshAfterCacheLock) {
            pendingNetworkRefreshModel = model
        }
        scheduleNetworkRefreshAfterCacheIfReady("network_ready")
    }

    /**
     * Does nothing when the refresh switch is off; otherwise the next accepted render runs without
     * animation.
     */
    override fun refreshHomeHelloViewWithoutAnim() {
        logger.info("refreshHomeHelloViewWithoutAnim")
        if (ConfigHelper.getHomeRecommendRefreshSwitch()) {
            showWithoutAnimation = true
            pendingTriggerSource = "refresh"
            pendingShowMode = "refresh"
            showCapsuleView()
        }
    }

    /**
     * Stores the model first because the three-argument showCapsuleView renders welcomeCardModel,
     * not the payload.
     */
    fun renderCapsulePayload(payload: CapsuleRenderPayload, showAnim: Boolean) {
        welcomeCardModel = payload.model
        showCapsuleView(showAnim, payload.dataSource, payload.isCacheData)
    }

    /**
     * The return inside synchronized leaves the function when nothing is held. Clearing the
     * runnable slot here keeps a later schedule from removing a task that already ran; the render
     * uses no animation and the network_after_cache tag, which does not reopen the gate.
     */
    fun renderNetworkRefreshAfterCache() {
        val pending = synchronized(networkRefreshAfterCacheLock) {
            val model = pendingNetworkRefreshModel ?: return
            pendingNetworkRefreshModel = null
            pendingNetworkRefreshRunnable = null
            model
        }

        welcomeCardModel = pending
        showCapsuleView(true, "network_after_cache", false)
    }

    /**
     * Side effect shared by the process: the first non-refresh call uses up cold_launch. Example:
     * first new chat gives cold_launch, the second new_chat, and refresh never uses it up.
     */
    fun renderSceneForShowMode(showMode: String): String = when (showMode) {
        "refresh" -> "refresh"
        else -> {
            // new_chat：区分冷启动和再进入会话
            if (!coldLaunchConsumed) {
                coldLaunchConsumed = true
                "cold_launch"
            } else {
                "new_chat"
            }
        }
    }

    /**
     * Clears all cached-render refresh state at the start of each show round and removes the
     * posted runnable outside the lock, so a network model from an earlier round is dropped.
     */
    fun resetNetworkRefreshAfterCacheState() {
        val oldRunnable = synchronized(networkRefreshAfterCacheLock) {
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
        // Writes welcomeCardModel before validating, so a failed conversion leaves it null and an
        // empty list is overwritten by the stored fallback below.
        welcomeCardModel = convertGuideCardRecResultPBToWelcomeCardModel(guideCardRecResultPB)
        val model = welcomeCardModel ?: return failParseCapsulePayload()
        if (model.cardTemplateList.isEmpty()) {
            // An empty card list tries the stored result instead of rendering nothing.
            return resolveSpCachePayload()
        }

        val payload = CapsuleRenderPayload(
            model = model,
            dataSource = dataSource.orEmpty(),
            isCacheData = isCacheData,
        )
        // Saved only after conversion yields cards, so an empty or bad response never overwrites
        // the stored copy.
        saveGuideCardRecResultPBToSp(guideCardRecResultPB)
        return payload
    }

    /**
     * The payload is tagged sp_cache and cache data whatever source the caller had; isNullOrEmpty
     * on the list acts as isEmpty here.
     */
    fun resolveSpCachePayload(): CapsuleRenderPayload? {

        val cachedPB: GuideCardRecResultPB = loadGuideCardRecResultPBFromSp()
            ?: return failEmptyCapsulePayload("assemble_empty_no_cache", "cardTemplateList empty and no cached data")

        welcomeCardModel = convertGuideCardRecResultPBToWelcomeCardModel(cachedPB)
        val model = welcomeCardModel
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
        // Example: the keyboard closes with height 0 while the capsule container is INVISIBLE or
        // GONE, so a new show round starts with trigger keyboardAdditional.
        if (ConfigHelper.getCapsuleKeyboardShowHeightAdditionalSwitch() && height == 0) {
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
        // Polls the same way as the other restore-retry bodies and re-posts the current slot
        // runnable.
        if (hasPendingSessionRestore()) {
            logger.info("showCapsuleView still pending session restore, retry later")
            postPendingRestoreRetry()
            return
        }

        logger.info("showCapsuleView session restore completed, retry render")
        pendingRestoreRetryRunnable = null
        showCapsuleView(showWithoutAnimation, renderDataSource.orEmpty(), renderIsCacheData)
    }

    /**
     * 持久化 GuideCardRecResultPB 到 SP
     */
    fun saveGuideCardRecResultPBToSp(pb: GuideCardRecResultPB) {
        // An empty JSON string is not stored; errors are logged and leave the old entry in place.
        try {
            val json = JsonUtil.toJson(pb)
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
        // Removes the previous runnable from the host before posting the new one, so only one
        // held-model render is queued.
        val schedule = createNetworkRefreshSchedule(reason) ?: return
        schedule.oldRunnable?.let { schedule.host.removeCallbacks(it) }
        postNetworkRefreshAfterCache(schedule)
    }

    fun setCapsuleDismissListener() {
        // Unchecked cast: HelloCapsuleManagerThunk has to implement Function0 or this throws; the
        // listener is set again on each render.
        showHelloCapsuleViewV2?.setDismissListener(HelloCapsuleManagerThunk(this) as () -> Unit)
    }

    /**
     * Hiding takes effect at once; only showing waits for a pending restore.
     */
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
        // The warm-up is requested before the restore check, so the IO read can proceed while a
        // restore finishes.
        warmSpCacheAsync()
        // pending restore 期间延迟胶囊请求，restore 完成后重试
        val activity = chatBackgroundComponent.componentContext.context as? MainActivity
        if (activity?.pendingRestoreSessionId != null) {
            logger.info("showCapsuleView() no-arg delayed: pending session restore, will retry after restore")
            pendingRestoreRetryRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
            pendingRestoreRetryRunnable = CapsuleManagerRunnable(this)
            postPendingRestoreRetry()
            return
        }

        // Each round starts with no held network model and a closed refresh gate.
        resetNetworkRefreshAfterCacheState()

        beginCapsuleExposureSession()

        // Opens the render gate for this round; the SP instant render right after may take it at
        // once.
        stopCapsuleViewAnim = false
        tryRenderFromSpImmediately()

        // Request extras: entrance homePage and deviceId from the oaid security value, or "" when
        // it is absent.
        val secMap = mutableListOf(createEntryStringEntry("entrance", "homePage"))
        val securityInfoMap: Map<String, String> = LoginUtil.getSecurityExtInfo()
        secMap.add(createEntryStringEntry("deviceId", securityInfoMap["oaid"] ?: ""))

        val mapStringString = MapStringString().apply {
            fillTagValue(1, secMap)
        }

        val currentTimeMillis = System.currentTimeMillis()
        // Example: last start at 10 000 ms, now 11 500 is throttled; now 12 000 is allowed if no
        // RPC is in flight.
        if(!isRpcStart && currentTimeMillis - lastRpcStartTime >= 2000L){
            // A prefetch hit replaces the RPC: isRpcStart stays false and neither timer is posted.
            if (tryConsumePrefetchedData()) {
                return
            }
            isRpcStart = true
            lastRpcStartTime = currentTimeMillis
            // When the SP render already ran, its monitor stays current and no RPC monitor is
            // started.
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
                    model.updateRenderScene(renderSceneForShowMode(pendingShowMode))
                    // 记录缓存开关状态
                    model.markRpcStart(ConfigHelper.getHomeRecommendUseCacheSwitch())
                }
            }
            // 10 秒 Rpc 安全兜底
            rpcSafetyResetRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
            // 10 s timer, replaced on each start so only the newest one is pending.
            val safetyResetRunnable = CapsuleUpdateRunnable(this)
            rpcSafetyResetRunnable = safetyResetRunnable
            showHelloCapsuleViewV2?.postDelayed(safetyResetRunnable, 10000L)
            // 添加访客模式请求头
            com.pelrilia.leopard.utils.LoginUtil.addGuestModeHeaderGuideContentRpcFacade()
            // The result goes to CapsuleRecCallback on the IO scheduler; the request also uses the
            // RPC cache option.
            Rpc.recommendQueryV2()
                .assembleReq(mapStringString)
                .cache()
                .observeOn(Scheduler.IO)
                .request2(CapsuleRecCallback(this))
            stopAnimRunnable?.let {
                showHelloCapsuleViewV2?.removeCallbacks(it)
            }
            // 5 s runnable, replaced on each start so only the newest is pending.
            val stopRunnable = CapsuleShowRunnable(this)
            stopAnimRunnable = stopRunnable
            showHelloCapsuleViewV2?.postDelayed(stopRunnable, 5_000L)
        } else {
            logger.info("homeHelloViewRecommendQuery rpc throttled, isRpcStart=$isRpcStart, elapsed=${currentTimeMillis - lastRpcStartTime}ms")
            // The throttled branch leaves isRpcStart as is; it is cleared when the request ends or
            // by the safety reset.
            val hasCachedModel = welcomeCardModel != null
            // Throttled: re-renders the last model without animation, tagged cache, through
            // showCapsuleView directly, so tryAcceptCapsuleRender is not consulted.
            if (hasCachedModel) { // 节流期间已有模型时直接渲染
                showCapsuleView(true, "cache", true)
                showWithoutAnimation = false
            }
        }
    }

    /**
     * 携带渲染参数的载荷。
     */
    data class CapsuleRenderPayload(
        val model: WelcomeCardModel,
        val dataSource: String,
        val isCacheData: Boolean
    )

    /**
     * true forces the strip VISIBLE before forwarding; false only forwards.
     */
    override fun showWithoutAnimation(show: Boolean) {
        logger.info("showWithoutAnimation show=$show")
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
        // also assigns before ?.apply, so a null from startMonitor clears monitorModel and later
        // marks for this round are skipped.
        HomeGuideCardMonitorModel.startMonitor()
            .also { monitorModel = it }
            ?.apply {
                // 1. 先锁定用户态。
                updateUserState(
                    isLogin = !isGuestMode && userId.isNotEmpty(),
                    isGuestMode = isGuestMode,
                    masterUserId = userId,
                    isFirstRequestAfterInstall = consumeFirstRequestAfterInstall()
                )
                // 2. 记录本轮触发来源与 showMode。
                setTrigger(pendingTriggerSource, pendingShowMode)
                // 3. 按 showMode 映射渲染场景。
                updateRenderScene(renderSceneForShowMode(pendingShowMode))
                // 4. 登记 RPC 开始（非缓存）。
                markRpcStart(useCache = false)
                // 5. 预热路径直接回执成功，收敛链路闭环。
                markRpcResult(networkSuccess = true, rpcCode = "0")
            }
    }

    // SP 首刷：登记一条最小监控，cacheHit=sp_immediate 便于与网络 RPC 区分
    fun startSpImmediateMonitor(isGuestMode: Boolean, userId: String) {
        // Same order as startPrefetchMonitor, but records useCache true and a sp_immediate cache
        // hit.
        HomeGuideCardMonitorModel.startMonitor()
            .also { monitorModel = it }
            ?.apply {
                // 同 startPrefetchMonitor：先锁状态，再绑定来源与 showMode。
                updateUserState(
                    isLogin = !isGuestMode && userId.isNotEmpty(),
                    isGuestMode = isGuestMode,
                    masterUserId = userId,
                    isFirstRequestAfterInstall = consumeFirstRequestAfterInstall()
                )
                // 记录触发来源与 showMode。
                setTrigger(pendingTriggerSource, pendingShowMode)
                // 按 showMode 映射渲染场景。
                updateRenderScene(renderSceneForShowMode(pendingShowMode))
                // 快路径视作缓存分支登记 RPC 起点。
                markRpcStart(useCache = true)
                // 标记命中 sp_immediate。
                markCacheHit("sp_immediate")
                // 直接标记成功回调，形成完整闭环。
                markRpcResult(networkSuccess = true, rpcCode = "0")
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
        // The accept gate is checked first, so a losing payload records no parse marks and does
        // not use up the showWithoutAnimation flag.
        if (!tryAcceptCapsuleRender()) return false
        markCapsuleParseResult(payload)
        dispatchCapsuleRender(payload, showWithoutAnimation)
        showWithoutAnimation = false
        return true
    }

    /**
     * 胶囊点击埋点
     */
    fun trackCapsuleClick(cardTemplate: CardTemplate?) {
        // l1_guide_id is actionData.contentId or ""; newlogin is "true" only for a non-guest with
        // a non-empty user id.
        val spmParams: MutableMap<String, String> = HashMap()
        var recommendId = ""
        val cm = cardTemplate
        if (cm?.actionData != null) {
            recommendId = cm.actionData?.contentId ?: ""
        }
        spmParams["l1_guide_id"] = recommendId
        spmParams["newlogin"] = (!com.pelrilia.leopard.middleware.api.account.AccountManagerService.isGuestMode
                && com.pelrilia.leopard.middleware.api.account.AccountManagerService.userId!=null
            && com.pelrilia.leopard.middleware.api.account.AccountManagerService.userId!!.isNotEmpty()).toString()
        LPSpmUtil.click("a5053.b126268.c430047.d662032", spmParams)
        val bizParams = JSONObject()
        bizParams["recommendId"] = recommendId
        // Writes the click context into shared perf-monitor parameters, replacing values from
        // earlier clicks.
        PerfMonitorParamsHelper.getInstance().utMonitorParams["bizParams"] =
            bizParams.toJSONString()
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "HomeTip"
    }

    /** 同步标记「本轮允许先到先渲染」，全异步回调下避免重复刷新。 */
    fun tryAcceptCapsuleRender(): Boolean {
        // The lock makes the check and the set one step, so of callbacks racing on different
        // threads only the first one after the gate opens gets true.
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

        // Passes 10 000 ms with the current guest flag and user id; a null result means no usable
        // prefetch, and showCapsuleView then starts the RPC.
        val prefetchedResult = HomeCapsulePrefetcher.consumeFreshResult(10000L, currentIsGuest = isGuestMode, currentUserId = userId)
        if (prefetchedResult == null) {
            return false
        }

        // After an SP render the prefetched result is held as a network refresh and the gate
        // opened with no extra wait, so it replays once the SP render's animation window ends.
        if (spImmediateRendered) {
            // 首屏已由SP渲染，统一进入“先壳后数据”收敛逻辑，避免二次入场。
            prepareNetworkRefreshAfterCache(prefetchedResult)
            markCacheFirstRefreshGateReady(animationDelayMs = 0, reason = "prefetch_after_sp_immediate")
            return true
        }

        logger.info("tryConsumePrefetchedData hit, render directly")
        // Reopens the render gate and stamps the start time, which makes a showCapsuleView within
        // the next 2 s take the throttled branch.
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
        // The memory copy is tried first and is handed out only once; if the warm-up has not
        // finished, SP is read on the calling thread instead.
        if (!canRunSpImmediate()) {
            return
        }
        val pbFromMemory = consumeWarmedSpPb()
        val pb = pbFromMemory ?: loadGuideCardRecResultPBFromSp()
        pb ?: return
        performSpImmediateRender(pb)
    }

    /** 键盘弹起时更新胶囊按钮位置 */
    fun updateCapsuleTranslation(capsuleView: CapsuleGroupView, height: Int) {
        // Example: a 900 px keyboard at 3x density gives 900 - 270 = 630 and translationY -315;
        // 200 px gives a negative value and 0. A hidden container is never moved.
        if (capsuleView.capsuleContainerView?.visibility == View.VISIBLE) {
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
        // Above 500 the items disappear even if the container is hidden; at 500 or less they
        // reappear only when the container is visible.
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
        // Replays the last keyboard height so a strip rendered while the keyboard was up is placed
        // correctly.
        if (com.pelrilia.leopard.creative.ui.process.ConfigHelper.getCapsuleKeyboardShowUpdateHeightSwitch()) {
            keyboardShowUpdateHeight(currentKeyboardHeight)
        }
    }

    /** 渲染当前卡片模型的胶囊；若需等待挂起的恢复流程则延后。 */
    fun showCapsuleView(showWithoutAnimation: Boolean, renderDataSource: String, renderIsCacheData: Boolean) {
        // This timestamp goes to the render callbacks; a render delayed by restore gets a new one
        // when it is retried.
        val renderRequestTs = System.currentTimeMillis()
        logCapsuleRenderStart(showWithoutAnimation, renderDataSource, renderIsCacheData)
        if (delayCapsuleRenderForPendingRestore(showWithoutAnimation, renderDataSource, renderIsCacheData, renderRequestTs)) {
            return
        }
        // No model yet means nothing to render and no monitor mark.
        val model = welcomeCardModel ?: return
        activeMonitor()?.markRenderStart()
        bindCapsuleRecommendConfig(model, renderRequestTs, showWithoutAnimation, renderDataSource)
        setCapsuleDismissListener()
    }

    /**
     * host is the view to post on, oldRunnable the earlier task to remove first (may be null),
     * delayMs zero or more.
     */
    data class NetworkRefreshSchedule(
        val host: CapsuleGroupView,
        val oldRunnable: Runnable?,
        val runnable: Runnable,
        val delayMs: Long
    )
}
