package com.pelrilia.leopard.chat.element

import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.cognicore.rpc.base.hybridpb.EntryStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks7.HelloCapsuleShowRunnable
import com.pelrilia.leopard.callbacks.WaitingGateCallback
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.WelcomeCardModel
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class HomeHelloCapsuleViewV2Manager : IHomeHelloViewManager {
    internal lateinit var logger: Logger

    private lateinit var chatBackgroundComponent: ChatBackgroundComponent

    @Volatile
    internal var spImmediateRendered = false
    private val networkRefreshAfterCacheLock = Any()
    private var pendingRestoreRetryRunnable: Runnable? = null
    val mainChatListAutoResizeEnabled: Boolean by lazy(LazyThreadSafetyMode.PUBLICATION) {
        false
    }

    /**
     * Immediate rendering runs at most once, until spImmediateRendered is reset, and only while
     * the cache switch is on and the animation has not been stopped.
     */
    fun canRunSpImmediate(): Boolean {
        return !spImmediateRendered
            && ConfigHelper.homeRecommendUseCacheSwitch
            && !stopCapsuleViewAnim
    }

    fun consumeFirstRequestAfterInstall(): Boolean {
        return try {
            // Mode 0 is a private preferences file. Once the stored flag is false, this returns
            // true never again for that data.
            val sp = app().getSharedPreferences("home_guide_card", 0)
            val first = sp.getBoolean("first_request_after_install", true)
            if (first) {
                // The flag is cleared before the first request is reported, so a second caller
                // gets false even though apply() writes asynchronously.
                sp.edit().putBoolean("first_request_after_install", false).apply()
            }
            first
        } catch (e: Throwable) {
            logger.error("consumeFirstRequestAfterInstall error", e)
            false
        }
    }

    private var showHelloCapsuleViewV2: CapsuleGroupView? = null
    @Volatile
    internal var stopCapsuleViewAnim = false
    internal var monitorModel: HomeGuideCardMonitorModel? = null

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
                            if (isDarkInvalid) {
                                logger.info("parse templateData data error")
                                // A card with no render fields for the current dark theme drops
                                // every card, even ones already parsed, and returns the recommend
                                // text with an empty list rather than null. This return leaves the
                                // whole function because the forEach lambda is inlined.
                                return WelcomeCardModel(recommendText ?: "", emptyList())
                            }
                            val isLightInvalid = AppCompatDelegate.getUiMode() == UiMode.LIGHT &&
                                (cardTemplate.renderData?.lightBgImageUrl.isNullOrEmpty() && 
                                 cardTemplate.renderData?.lightBgImageUrl.isNullOrEmpty() &&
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

            return WelcomeCardModel(recommendText ?: "", cardTemplateList)
        } catch (e: Throwable) {
            logger.error("convertGuideCardRecResultPBToWelcomeCardModel error", e)
            return null
        }
    }

    fun createEntryStringEntry(key: String, value: String): EntryStringString {
        val entry = EntryStringString()
        entry.fillTagValue(1, key)
        entry.fillTagValue(2, value)
        return entry
    }

    fun createNetworkRefreshSchedule(reason: String): NetworkRefreshSchedule? {
        // There is no schedule until a capsule view has been assigned.
        val showHelloCapsuleViewV2 = this.showHelloCapsuleViewV2 ?: return null
        val waitingGateRef = Ref.BooleanRef()
        // A fresh gate flag is built for each schedule. Building is serialized so concurrent
        // refresh requests do not interleave.
        return synchronized(networkRefreshAfterCacheLock) {
            buildNetworkRefreshScheduleLocked(showHelloCapsuleViewV2, WaitingGateCallback(waitingGateRef))
        }
    }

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
        // Only one pending-restore retry is kept. The previous one is unposted so that the latest
        // render arguments win.
        val previousRetry = pendingRestoreRetryRunnable
        if (previousRetry != null) {
            showHelloCapsuleViewV2?.removeCallbacks(previousRetry)
        }
        val retry = HelloCapsuleShowRunnable(this, showWithoutAnimation, renderDataSource, renderIsCacheData, renderRequestTs)
        pendingRestoreRetryRunnable = retry
        postPendingRestoreRetry()
        return true
    }

    fun dispatchCapsuleRender(payload: CapsuleRenderPayload, showAnim: Boolean) {
        val runnable: Runnable = CapsuleRenderRunnable(this, payload, showAnim)
        // 已在主线程时直接渲染，否则插到主线程队列最前面
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
            return
        }
        UiHandler.postAtFrontOfQueue(runnable)
    }

    fun failEmptyCapsulePayload(event: String, reason: String): CapsuleRenderPayload? {
        logger.info("assembleData $reason")
        val model = activeMonitor()
        if (model != null) {
            model.markEmptyCard()
            // An empty list is reported with code 1004, separate from the parse failure code 1005.
            model.finishFailWithCode(1004, "guide card empty card list", "parse", "empty_card_list")
        }
        return null
    }

    fun failParseCapsulePayload(): CapsuleRenderPayload? {
        logger.info("welcomeCardModel == null")
        val model = activeMonitor()
        model?.finishFailWithCode(1005, "guide card parse exception", "parse", "parse_exception")
        return null
    }

    fun finishCapsuleRenderFailMonitor(renderRequestTs: Long) {
        val monitorModel = this.monitorModel
        // An ended monitor is left untouched, so a render failure is reported at most once.
        if (monitorModel != null && !monitorModel.hasEnded) {
            monitorModel.markRenderResult(false, "image_download_fail")
            monitorModel.finishFailWithCode(1006, "home guide card render fail", "render", "image_download_fail")
        }
    }

    fun finishCapsuleRenderSuccessMonitor(model: WelcomeCardModel, renderRequestTs: Long) {
        val monitorModel = this.monitorModel
        // A success after the monitor has already ended, for example after a failure, is ignored.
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
     * Returns the value of the first key that is non-empty. For keys "a" and "b" with a="" and
     * b="x", this yields "x". It yields "" when none match.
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

    fun handleKeyboardWindowInsetsState(isShow: Boolean, height: Int) {
        logger.info("onKeyboardWindowInsetsState${isShow} height = $height")
        if (mainChatListAutoResizeEnabled) {
            handleAutoResizeKeyboardInsets(isShow, height)
            return
        }
        handleLegacyKeyboardInsets(isShow, height)
    }

    fun handleAutoResizeKeyboardInsets(isShow: Boolean, height: Int) {
        // A shown event with height 0 changes nothing. Only a hide resets the height to 0.
        if (isShow && height > 0) {
            keyboardHeight = height
            return
        }
        if (!isShow) {
            keyboardShowUpdateHeight(0)
        }
    }

    fun handleLegacyKeyboardInsets(isShow: Boolean, height: Int) {
        // The height is recorded only when it is positive and differs from the stored one.
        if (ConfigHelper.keyboardProgressUpdateHeightSwitch && height > 0
            && height != keyboardHeight) {
            logger.info("WindowInsets up max top $height $keyboardHeight")
            keyboardHeight = height
        }
        if (!isShow && ConfigHelper.keyboardWindowInsetsUpdateHeightSwitch) {
            // On hide, the reported height is passed on as is, not 0.
            keyboardShowUpdateHeight(height)
        }
    }

    fun handleKeyboardOpened(top: Int, bottom: Int) {
        val recyclerViewAvailableHeight =
            (bottom - top).coerceAtLeast(0)
        val realScreenHeight = DisplayUtils.getRealScreenHeight(
            chatBackgroundComponent.componentContext.context
        )
        val recommendCardBottomRelockHeight = if (!mainChatListAutoResizeEnabled) {
            // This is the screen height minus the list's space. For example, 2400 - 1500 = 900.
            realScreenHeight - recyclerViewAvailableHeight
        } else {
            recyclerViewAvailableHeight
        }
        keyboardShowUpdateHeight(recommendCardBottomRelockHeight)
    }

    fun handleKeyboardProgress(visible: Boolean, height: Int, progress: Float) {
        // Visible progress that arrives after the keyboard is known to be closed is stale and must
        // not raise the card.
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

    fun handleLegacyKeyboardProgress(visible: Boolean, height: Int, progress: Float) {
        // With the switch off, every progress event updates the height, whether the keyboard is
        // shown or hidden.
        if (!ConfigHelper.keyboardProgressUpdateHeightSwitch) {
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

    private var keyboardHeight = 0

    companion object {
        @Volatile
        private var chatViewDidAppearTs: Long = 0L
    }

}
