package com.pelrilia.leopard.chat.element

import android.net.Uri
import android.view.View

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks7.HomeHelloCapsuleRefreshTask
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Info
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.model.ActionData
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeControl
import com.pelrilia.leopard.chat.util.PromotionBannerFatigueControl
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.pelrilia.leopard.utils.SpUserUtil
import kotlin.math.max

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class HomeHelloCapsuleViewV2Manager internal constructor(private val chatBackgroundComponent: ChatBackgroundComponent) : IHomeHelloViewManager {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null


        const val KEY_GUIDE_CARD_REC_RESULT_PB = "home_capsule_welcome_card_model"

        /**
         * This is the upper bound on keyboard items passed to the level-2 guide.
         */
        private const val MAX_L2_KEYBOARD_ITEMS = 4
    }

    private var showHelloCapsuleViewV2: CapsuleGroupView? = null
    private var isFirstShowRecommendQuery = false
    private var pendingRestoreRetryRunnable: Runnable? = null

    /** 当前键盘高度 */
    private var currentKeyboardHeight = 0

    /** 键盘状态变更监听器 */
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener

    internal lateinit var logger: Logger
    /**
     * This is lateinit, so it must be assigned before markCacheFirstRefreshGateReady runs, or
     * synchronized throws.
     */
    private lateinit var networkRefreshAfterCacheLock: Any
    private var cacheFirstRefreshGateReady = false
    private var cacheFirstAnimationEndAtMs = 0L
    private lateinit var pendingTriggerSource: String
    private lateinit var pendingShowMode: String

    fun hasPendingSessionRestore(): Boolean =
        (chatBackgroundComponent.componentContext.context as? MainActivity)?.pendingRestoreSessionId != null


    fun hideCapsuleWhenUploadRecommendShowing() {
        val guideLevel2Controller =
            chatBackgroundComponent.componentContext.findService(GuideLevel2Controller::class)
        if (guideLevel2Controller?.isUploadRecommendShowing() == true) {
            // INVISIBLE hides the capsules but keeps their layout space.
            showHelloCapsuleViewV2?.capsuleContainerView?.visibility = View.INVISIBLE
        }
    }

    override fun homeHelloViewRecommendQuery() {
        logger.info("homeHelloViewRecommendQuery rpc start")

        // A missing Messenger, list or section falls back to false, which lets the query go ahead.
        if ((chatBackgroundComponent.componentContext.findService(Messenger::class)?.luiList?.section?.isEmpty() ?: false)
            && !isFirstShowRecommendQuery
        ) {
            logger.info("showHelloCapsuleViewV2 is visible")
            return
        }

        isFirstShowRecommendQuery = false
        markChatViewDidAppear()
        // 若存在待恢复的会话，推迟到恢复完成后再展示胶囊
        if (hasPendingSessionRestore()) {
            logger.info("homeHelloViewRecommendQuery delayed: pending session restore, will retry after restore")
            // Any earlier retry is removed before the new one is posted, so only one retry stays
            // queued.
            pendingRestoreRetryRunnable?.let { showHelloCapsuleViewV2?.removeCallbacks(it) }
            pendingRestoreRetryRunnable = HomeHelloCapsuleRefreshTask(this@HomeHelloCapsuleViewV2Manager)
            postPendingRestoreRetry()
            return
        }
        showHelloCapsuleViewV2?.showWithoutAnimation(false)
        showHelloCapsuleViewV2?.visibility = View.VISIBLE
        showHelloCapsuleViewV2?.appearHeader()
        // These lateinit fields are set before showCapsuleView; reading them before the first
        // assignment throws.
        pendingTriggerSource = "recommendQuery"
        pendingShowMode = "from_empty"
        showCapsuleView()
    }

    /**
     * 初始化键盘状态监听器并注册到 KeyboardWatcher。
     */
    fun initKeyboardListener() {
        // The listener keeps a reference to this manager and is registered with the shared
        // KeyboardWatcher instance.
        listener = KeyboardStateHandler(this)
        KeyboardWatcher.instance.register(listener)
    }

    /**
     * 当前能力胶囊区是否可见（VISIBLE）。
     */
    override fun isHelloViewVisible(): Boolean {
        // Only VISIBLE counts; INVISIBLE and GONE both report false.
        return showHelloCapsuleViewV2 != null && showHelloCapsuleViewV2?.visibility == View.VISIBLE
    }


    /**
     * 判断胶囊 scheme URL 是否需要登录检查。
     * 条件：scheme 包含 checkLogin=true，且 target 不是 flashAppDetail/flashAppCenter。
     */
    fun isSchemeNeedLoginCheck(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            val uri = Uri.parse(url)
            val checkLogin = uri.getQueryParameter("checkLogin")
            // A missing checkLogin compares as not equal, so it returns false; the value match
            // ignores case.
            if (!checkLogin.equals("true", ignoreCase = true)) return false
            val target = uri.getQueryParameter("target")
            // A missing target counts as needing the check.
            target != "flashAppDetail" && target != "flashAppCenter"
        } catch (e: Exception) {
            logger.error("isSchemeNeedLoginCheck parse error: ${e.message}")
            false
        }
    }



    fun keyboardShowUpdateHeight(height: Int) {
        // The height is stored before the null check, so a view attached later can still read the
        // latest value.
        currentKeyboardHeight = height
        val capsuleView = showHelloCapsuleViewV2
        if (capsuleView == null) {
            logger.info("showHelloCapsuleViewV2 == null")
            return
        }
        // Translation and visibility are updated first, and the restore step runs last with the
        // same height.
        updateCapsuleTranslation(capsuleView, height)
        updateCapsuleVisibility(capsuleView, height)
        restoreCapsuleAfterKeyboardClosed(capsuleView, height)
    }

    /**
     * 从本地缓存加载上次保存的 GuideCardRecResultPB，无缓存时返回 null。
     */
    fun loadGuideCardRecResultPBFromSp(): GuideCardRecResultPB? {
        // With no cached string, this returns null without attempting to parse.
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

    fun markCacheFirstGateAfterRenderSuccess(
        renderDataSource: String?,
        showWithoutAnimation: Boolean
    ) {

        // Only cache-based renders open the refresh gate; any other data source, or null, leaves
        // it untouched.
        if (renderDataSource != "cache_first" && renderDataSource != "sp_immediate") return
        markCacheFirstRefreshGateReady(
            cacheFirstRefreshDelay(showWithoutAnimation),
            reason = "cache_render_success"
        )
    }

    fun markCacheFirstRefreshGateReady(
        animationDelayMs: Long,
        reason: String
    ) {
        // Negative delays are clamped to zero, so the gate end is never set earlier than the
        // current time.
        val safeDelay = animationDelayMs.coerceAtLeast(0L)
        // The ready flag and end time are read and written together under this lock, so a
        // concurrent call cannot see a half-updated pair.
        synchronized(networkRefreshAfterCacheLock) {
            // The end time only ever moves later: if a gate ending at now+500 ms is already open,
            // a new call with a 200 ms delay keeps now+500.
            val endAt = System.currentTimeMillis() + safeDelay
            cacheFirstAnimationEndAtMs = if (cacheFirstRefreshGateReady) {
                max(cacheFirstAnimationEndAtMs, endAt)
            } else {
                endAt
            }
            cacheFirstRefreshGateReady = true
        }
        // Scheduling runs after the lock is released, and on every call, including when the gate
        // was already open.
        scheduleNetworkRefreshAfterCacheIfReady(reason)
    }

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

    fun mergeActionDataWithRenderKeyboardItems(
        actionData: ActionData?,
        keyboardItemsFromRenderData: List<KeyboardItem>,
        contentId: String?
    ): ActionData? {
        // An empty render list returns actionData unchanged, even when it is null.
        if (keyboardItemsFromRenderData.isEmpty()) return actionData
        if (actionData == null) {

            return ActionData(
                contentId = contentId,
                itemList = keyboardItemsFromRenderData
            )
        }
        // A non-empty item list already present takes priority, and the render items are dropped.
        if (actionData.itemList.isNotEmpty()) return actionData

        return actionData.copy(itemList = keyboardItemsFromRenderData)
    }

    /**
     * 胶囊点击事件
     */
    fun onCapsuleClick(cardTemplate: CardTemplate?) {
        logger.info("onCapsuleClick cardTemplate=$cardTemplate")
        // This runs before the action type is checked, so an unrecognised type still suppresses
        // the next pending banner.
        PromotionBannerFatigueControl.suppressNextPending()
        when (cardTemplate?.actionType) {
            "SEND_QUERY" -> {
                val recommendQueryHint = SectionHelper.createRecommendQueryHint(cardTemplate.actionData?.itemList?.get(0)?.itemId, cardTemplate.actionData?.itemList?.get(0)?.warmup)
                var actionUrl = AssembleSchemeHelper.assembleQueryUrl(cardTemplate.actionData?.itemList?.get(0)?.query, JSON.toJSONString(cardTemplate.actionData?.itemList?.get(0)?.attachmentList), recommendQueryHint, "home", "sysRecommend")
                // 游客模式下为 leopards:// 链接追加 skipAuth=true
                if (actionUrl.startsWith("leopards://") && AccountManagerService.isGuestMode()) {
                    // Adds the flag with "&" when a query string already exists and with "?"
                    // otherwise.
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
                        if (schemeUrl != null) {
                            logger.info("onCapsuleClick SCHEME checkLogin=true, guest -> save pending and open login")
                            LeopardGuestUtil.savePendingCapsuleScheme(schemeUrl, "capsule_checkLogin")
                            accountService.openHalfScreenLogin("capsule_scheme_checkLogin", null)
                        }
                        // In guest mode this return skips the direct jump, so the scheme is never
                        // opened before login.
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
                // Caps the list at MAX_L2_KEYBOARD_ITEMS, so six items become the first four; a
                // null or empty list leads to no jump.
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
                val ctrl = chatBackgroundComponent.componentContext.findService(NewSessionCreativeModeControl::class)
                ctrl?.show(cardTemplate)
            }
            else -> {
                // 兜底：未识别的 actionType 不做任何跳转
            }
        }
    }


}
