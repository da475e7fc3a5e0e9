package com.pelrilia.leopard.appwall

import android.content.Intent
import android.os.Bundle
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.appwall.view.ShareGuideBarView
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.flashApp.VolumeUpListener
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.view.FlashAppFavoriteLottieLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ScreenShotObserver

@MpaasClassInfo(
    ExportJarName = "api", Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
)
class AppFlashDetailActivity : CandyJarActivity(), FlashAppAuthorizeExtension, AppFlashDetailService, FlashAppModifyEventService {

    private lateinit var logger: Logger
    internal lateinit var metaData: FlashMetadata
    private lateinit var flashAppFrom: String
    private lateinit var appName: String
    private lateinit var instanceId: String
    private lateinit var KEY_SHOW_SHARE_TOAST_AFTER_RECREATE: String

    internal var showPublish = false
    private var onlyShowFavorite = false
    private var hideDesktop = false
    private var pendingRecreateOnNextResume = false
    private var forceNewWebViewOnRecreate = false
    private var shouldShowSharePanelAfterRecreate = false
    private var shouldShowShareToastAfterRecreate = false
    private var sharePanelData: SharePanelFacade.SharePanelState? = null
    private var pendingDismiss: ((Boolean) -> Unit)? = null
    private var llShareView: ShareGuideBarView? = null

    override fun onDestroy() {
        logger.info("onDestroy")
        VolumeUpListener.instance.unregister()
        getBridgeDispatcher()?.unregisterAdvice(this)
        // The callback gets false and is then nulled, so a waiting caller is answered once even
        // when the activity dies first.
        pendingDismiss?.invoke(false)
        pendingDismiss = null
        // A failed unregister is only logged, so it cannot skip the listener removal and
        // super.onDestroy() below.
        try {
            ServiceLoader.unregisterService(ComponentScene.SCENE_APP_FLASH_DETAIL.scene)
        } catch (e: Exception) {
            logger.error("onDestroy", e)
        }
        FlashAppModifyEventHelper.instance.removeService(this)

        super.onDestroy()

        llShareView?.cancelHide()
        favoriteLottieLayout?.stopLottie()
        favoriteLottieLayoutNew?.stopLottie()
        muteLottieLayout?.stopLottie()
        muteLottieLayoutNew?.stopLottie()
        safeDismissDialog()
        hideReloadFlashAppLoading()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.info("onNewIntent")
    }

    override fun onPause() {
        super.onPause()
        // onResume registers the listener again when needed, so it stays active only while
        // resumed.
        VolumeUpListener.instance.unregister()
        logger.info("onPause: skip apply pending uiMode in flash detail")
    }

    override fun onResume() {
        super.onResume()
        registerVolumeUpListenerIfNeeded()

        // A recreate requested earlier runs here. The flag is cleared first so the recreated
        // instance's resume cannot loop. The early return skips the share-panel step on an
        // instance about to be torn down.
        if (pendingRecreateOnNextResume) {
            pendingRecreateOnNextResume = false
            // A finishing or destroyed activity is not recreated, and the request is dropped
            // rather than retried.
            if (!isFinishing && !isDestroyed) {
                logger.info("onResume: pendingRecreateOnNextResume=true, recreate activity")
                forceNewWebViewOnRecreate = true
                recreate()
                return
            }
        }

        // 重建后显示分享面板
        if (shouldShowSharePanelAfterRecreate) {
            logger.info("onResume: showing SharePanel after recreate")
            // The flag and data are cleared whether or not data exists, so the panel shows at most
            // once. A null sharePanelData shows nothing.
            shouldShowSharePanelAfterRecreate = false
            sharePanelData?.let { data ->
                SharePanelFacade.showSharePanel(this, data)
            }
            sharePanelData = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 保存 shouldShowShareToastAfterRecreate 状态，用于 Activity 重建后恢复分享成功提示
        // 注意：如果 shouldShowShareToastAfterRecreate 已经是 true，也要保存这个状态
        val needShowShareToast = shouldShowShareToastAfterRecreate || (llShareView?.isShowing() == true)
        outState.putBoolean(KEY_SHOW_SHARE_TOAST_AFTER_RECREATE, needShowShareToast)
        logger.info("onSaveInstanceState: shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate, llShareView.isShowing=${llShareView?.isShowing()}, needShowShareToast=$needShowShareToast")

        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        logger.info("onStop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ScreenShotObserver.reportActivityWindowFocus(this, hasFocus)
    }

    private var favoriteLottieLayout: FlashAppFavoriteLottieLayout? = null
    private var favoriteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null
    private var muteLottieLayout: FlashAppFavoriteLottieLayout? = null
    private var muteLottieLayoutNew: FlashAppFavoriteLottieLayout? = null

    /**
     * Both layouts are driven, and either one is skipped while null.
     */
    override fun animCancelFavoriteLottie() {
        favoriteLottieLayout?.animateCancelFavoriteLottie()
        favoriteLottieLayoutNew?.animateCancelFavoriteLottie()
    }

    override fun animFavoriteLottie() {
        favoriteLottieLayout?.animateFavoriteLottie()
        favoriteLottieLayoutNew?.animateFavoriteLottie()
    }

    override fun applyQueriedFlashAppMenuState(queriedInfo: FlashAppInfoVOPB) {
        // A null source from the query keeps the current one.
        metaData.source = queriedInfo.source ?: metaData.source
        showPublish = canShowPublishAfterInfoQuery(queriedInfo)
        // This only ever clears hideDesktop. With onlyShowFavorite set, or without both appName
        // and instanceId, the prior value stays.
        if (!onlyShowFavorite && !queriedInfo.appName.isNullOrEmpty() && !queriedInfo.instanceId.isNullOrEmpty()) {
            hideDesktop = false
        }
        logger.info(
            "applyQueriedFlashAppMenuState, source=${metaData.source}, dataSource=${metaData.dataSource}, " +
                "originScene=${metaData.originScene}, flashAppFrom=$flashAppFrom, showPublish=$showPublish, " +
                "hideDesktop=$hideDesktop",
        )
    }
}
