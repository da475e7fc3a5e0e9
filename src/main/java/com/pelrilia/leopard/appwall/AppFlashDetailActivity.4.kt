package com.pelrilia.leopard.appwall

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.dialog.PromotionBottomSheetDialog
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.appwall.util.FlashAppScriptCache
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.util.PromotionBannerHelper
import com.pelrilia.leopard.chat.widget.LoadingStrDialog
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.FlashAppAuthManager
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.FlashAuthorize
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.NavigationBarUtils
import java.util.HashMap

/**
 * Flash App 详情页Activity
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity : CandyJarActivity(), AppFlashDetailService, FlashAppAuthorizeExtension,
    FlashAppModifyEventService {

    private val TAG = "FlashAppDetail::"

    private val KEY_SHOW_SHARE_TOAST_AFTER_RECREATE = "show_share_toast_after_recreate"

    private val logger: Logger = Logger(TAG)
    var instanceId: String = ""
    var metaData: FlashMetadata = FlashMetadata()

    // 当前 Flash App 详情数据
    var flashAppInfo: FlashAppInfoVOPB? = null

    // 记录上一次的夜间模式
    private var lastKnownNightMode = 0

    // 重建时是否强制使用新的 WebView
    private var forceNewWebViewOnRecreate = false

    // 重建后是否需要展示分享提示
    private var shouldShowShareToastAfterRecreate = false

    // 下一次返回时是否跳过推广弹窗
    private var skipPromotionOnNextBack = false

    var schemeTarget = ""

    //更多能力popmenu
    private var morePopMenu: IFlashAppMorePopMenu<FlashAppInfoVOPB>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The share-toast flag comes back only from saved state; a fresh start with a null bundle
        // gives false.
        shouldShowShareToastAfterRecreate = savedInstanceState?.getBoolean(KEY_SHOW_SHARE_TOAST_AFTER_RECREATE, false) ?: false
        logger.info("onCreate: savedInstanceState=$savedInstanceState, shouldShowShareToastAfterRecreate=$shouldShowShareToastAfterRecreate")
        // Only the night bits of uiMode are kept, so a later comparison with lastKnownNightMode
        // ignores the other uiMode flags.
        lastKnownNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        super.onCreate(savedInstanceState)

        // When the page redirects, the service, the modify-event listener and the authorize advice
        // below are never registered for this instance.
        if (maybeRedirectToMyCreationFullscreen()) {
            return
        }

        // A normal create clears the flag, so only a reload started through reloadFlashApp forces
        // a new WebView.
        forceNewWebViewOnRecreate = false

        // 注册 Service
        ServiceLoader.registerService(ComponentScene.SCENE_APP_FLASH_DETAIL.scene, AppFlashDetailService::class, this)
        FlashAppModifyEventHelper.addService(this)

        // 注册授权扩展，返回自定义授权层
        if (getBridgeDispatcher() != null) {
            // The authorize advice goes to the bridge dispatcher when there is one, otherwise to
            // the fragment, never to both.
            getBridgeDispatcher()!!.registerAdvice(this, 0)
        } else {
            fragment.registerAdvice(this, 0)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is also handed to ShareManager so that share flows started from this page
        // receive their callback.
        ShareManager.getInstance(this@AppFlashDetailActivity)
            .onActivityResult(requestCode, resultCode, data)
    }

    private var mUrl = ""
    private var mPerfMap: HashMap<String, String> = HashMap<String, String>()

    private var loadingDialog: LoadingStrDialog? = null

    private fun showDialog() {
        logger.info("showDialog")
        // The loading dialog only appears when there is no shared WebView reference, but the perf
        // count below is recorded on every call.
        if (shareWebViewRef == null) {
            loadingDialog = LoadingStrDialog()
            loadingDialog?.setLoadingStr("加载中")
            loadingDialog?.show(this)
        }
        //增加性能指标
        mPerfMap["url"] = mUrl
        PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_FLASH_APP_DETAIL_COUNT, 1, mPerfMap)
    }

    override fun onBackPressed() {
        // 未设置跳过标记且目标为 Flash App 详情时，优先展示推广弹窗
        if (!skipPromotionOnNextBack && schemeTarget == "flashAppDetail") {
            val helper = PromotionBannerHelper
            if (helper.shouldShowPromotion()) {
                helper.consumePending()
                logger.info("onBackPressed: show promotion dialog")
                val dialog = PromotionBottomSheetDialog()
                dialog.show(this)
                return
            }
        }
        // 重置标志，下一次返回时正常处理
        skipPromotionOnNextBack = false
        super.onBackPressed()
        //回退上报
        if (metaData.dataSource == FlashAppDataSource.FEEDS.source) {
            LPSpmUtil.click("a5053.b142448.c455726.d665571", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
    }

    /**
     * 分享按钮点击，未登录时先拉起登录
     */
    private fun onShareClick(view: View) {
        // When checkAndLogin returns true, the share is dropped and not resumed after login.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        doShare()
    }

    /**
     * 添加到桌面按钮点击，未登录时先拉起登录
     */
    private fun onAddToDesktopClick(view: View) {
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        doAddToDesktop()
    }

    private fun onCloseClick(view: View) {
        tryCloseWithPromotion()
    }

    private fun onBackClick(view: View) {
        tryCloseWithPromotion()
    }

    /**
     * 分享提示点击
     */
    private fun onShareToastClick() {
        doShare(LeopardShareFrom.TOAST)
    }

    /**
     * 导航栏显隐变化时，横屏下根据导航栏高度调整右边距
     */
    private fun onNavigationBarVisibilityChanged(view: View, isVisible: Boolean) {
        // Visibility callbacks can arrive after the page starts closing, so layout is left
        // untouched then.
        if (isFinishing || isDestroyed) {
            return
        }
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        // For example, at density 3, 6dp is 18px; with a 126px bar the end margin is 144px, and
        // with the bar hidden it is 18px.
        val navigationBarHeight = if (isVisible) NavigationBarUtils.getNavigationBarHeight(this) else 0
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val marginEnd = 6.dp2px() + navigationBarHeight
        // layoutParams is only reassigned when the margin actually changes, which avoids needless
        // relayout.
        if (marginEnd != params.marginEnd) {
            params.marginEnd = marginEnd
            view.layoutParams = params
            logger.info("setupNavigationBarListener, isVisible=$isVisible, height=$navigationBarHeight")
        }
    }

    /**
     * 授权层确认点击，记录授权结果
     */
    private fun onAuthLayerConfirmClick(custom: FlashAuthorize.Custom, view: View) {
        logger.info("authLayer: ok clicked, instanceId=$instanceId, typeName=${custom.typeName}")
        // Without an instanceId nothing is recorded, yet the layer is still dismissed as
        // confirmed.
        if (instanceId.isNotEmpty()) {
            FlashAppAuthManager.setAuthorized(instanceId, custom.type, true)
        }
        dismissAuthLayer(true)
    }

    /**
     * 授权层拒绝点击
     */
    private fun onAuthLayerDenyClick(view: View) {
        logger.info("authLayer: deny clicked")
        dismissAuthLayer(false)
    }

    /**
     * 更多菜单关闭后释放引用
     */
    private fun onMorePopMenuDismiss(popMenu: IFlashAppMorePopMenu<FlashAppInfoVOPB>) {
        // The reference is kept while the menu still reports itself as showing.
        if (!popMenu.isShowing()) {
            morePopMenu = null
        }
    }

    /**
     * 预加载 mainScript 脚本，缓存到 FlashAppScriptCache。
     */
    private fun preloadMainScript() = ui {
        logger.info("preloadMainScript instanceId=$instanceId mainScript=${flashAppInfo?.mainScript.orEmpty()}")
        // A null mainScript counts as empty, so nothing is cached without both an instanceId and a
        // script.
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(flashAppInfo?.mainScript.orEmpty())) {
            return@ui
        }
        FlashAppScriptCache.loadScript(instanceId, flashAppInfo?.mainScript.orEmpty())
    }

    /**
     * 注册音量键监听
     */
    private fun registerVolumeUpListenerIfNeeded() {
        // defaultMute is only consulted when isDefaultMute is set.
        if (!AudioMuteManager.isDefaultMute) return

        // 默认静音时，按音量键取消静音
        if (AudioMuteManager.defaultMute) {
            AudioMuteManager.userUnmute()
            renderMuteState(false)
            logger.info("registerVolumeUpListenerIfNeeded: unmute via volume key")
        }
    }

    /**
     * 重启加载Flash App
     * @param orientation 目标横竖屏方向
     */
    override fun reloadFlashApp(orientation: ScreenOrientationState, newLoadSceneId: String) {
        // This makes the next recreate use a new WebView instead of the shared one.
        forceNewWebViewOnRecreate = true
        // Only LANDSCAPE maps to landscape; every other state reloads in portrait.
        val orientationChange = if (orientation == ScreenOrientationState.LANDSCAPE) ORIENTATION_LANDSCAPE else ORIENTATION_PORTRAIT
        showReloadFlashAppLoading()
        shareWebViewRef?.get()?.startLoadCache(orientationChange,
            // 重启加载回调，必须设置一个，保证刷新结束后，在合适的时机隐藏loading
            null, newLoadSceneId) { success ->
            logger.debug("reloadFlashApp, startLoadCache, success=$success")
            hideReloadFlashAppLoading()
            val toastContent = if (success) "切换成功" else "切换失败，请重试"
            showToast(success, toastContent)
        }
    }
}
