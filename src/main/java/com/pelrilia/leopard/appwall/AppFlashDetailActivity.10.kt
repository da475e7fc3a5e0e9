package com.pelrilia.leopard.appwall

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.callback.PreloadMainScriptTask
import com.pelrilia.leopard.callback.VolumeUpCallback
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.flashApp.VolumeUpListener
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigator
import com.pelrilia.leopard.flashApp.mycreation.FlashAppOrientationHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity : CandyJarActivity(), FlashAppAuthorizeExtension,
    AppFlashDetailService, FlashAppModifyEventService {

    private lateinit var logger: Logger

    // ===  当前实例的维度数据，即 instanceId 相关数据 ===
    private lateinit var instanceId: String
    private lateinit var appName: String
    private lateinit var artifactCoverImage: String
    private lateinit var metaData: FlashMetadata
    private var flashAppInfo: FlashAppInfoVOPB? = null
    private lateinit var detailEditorSource: String

    private var showFavorite = false
    private var showEdit = false
    private var showCreativeHistory = false
    private var skipPromotionOnNextBack = false

    private var hideDesktop = false
    private var hideShare = false
    private lateinit var mUrl: String

    private lateinit var visibleViews: MutableList<View>
    private var muteView : View? = null
    private var favoriteView : FrameLayout? = null
    private var favoriteViewNew : FrameLayout? = null
    private var onlyShowFavorite = false
    private var fromShortcut = false

    private var shareView : View? = null
    private var moreView : View? = null
    private var editView : View? = null
    private var desktopView : View? = null

    private var capsuleView : View? = null
    private var onlyCloseView : View?  = null
    private var backContainer : View? = null
    private var isRollbackFlashAppDetailMoreMenu = false

    fun initVisibleViews() {
        // All ten views must already be bound. If any is still null, the method returns before
        // clearing the list, so the previous layout stays on screen.
        if (favoriteView == null
            || favoriteViewNew == null
            || muteView == null
            || shareView == null
            || moreView == null
            || editView == null
            || desktopView == null
            || capsuleView == null
            || backContainer == null
            || onlyCloseView == null
        ) {
            logger.error("initVisibleViews, some view is null")
            return
        }

        // Rebuilt from scratch on every call, so calling again after a flag or info change cannot
        // leave duplicate entries.
        visibleViews.clear()

        // The flags written here and in the next block stay changed. Once showEdit is forced
        // false, a later call (and maybeRedirectToMyCreationFullscreen) still sees it as false.
        if (onlyShowFavorite) {
            showFavorite = true
            hideShare = true
            showEdit = false
            hideDesktop = true
        }
        // Edit and add-to-desktop depend on favorite. With favorite hidden, both are hidden too.
        if (!showFavorite) {
            showEdit = false
            hideDesktop = true
        }
        // 如果没有应用信息，也不显示桌面按钮
        if (onlyShowFavorite
            || (flashAppInfo?.appName.isNullOrEmpty() || flashAppInfo?.instanceId.isNullOrEmpty())) {
            logger.debug("initVisibleViews, hideDesktop, fromShortcut=$fromShortcut, onlyShowFavorite=$onlyShowFavorite, flashAppInfo.appName=${flashAppInfo?.appName}, flashAppInfo.instanceId=${flashAppInfo?.instanceId}")
            hideDesktop = true
        }
        showCreativeHistory = metaData.scene == FlashAppScene.MY_CREATIVE.scene
        logger.debug("initVisibleViews, onlyShowFavorite=$onlyShowFavorite, showFavorite=${showFavorite}, showEdit=$showEdit, hideDesktop=$hideDesktop, " +
                "hideShare=$hideShare, showCreativeHistory=$showCreativeHistory")

        // The order of adds (favorite, edit, share, desktop) is the order the actions are
        // collected in. Only the count decides the layout below.
        if (showFavorite) {
            visibleViews.add(favoriteView!!)
        }
        if (showEdit) {
            visibleViews.add(editView!!)
        }
        if (!hideShare) {
            visibleViews.add(shareView!!)
        }
        if (!hideDesktop) {
            visibleViews.add(desktopView!!)
        }
        logger.debug("initVisibleViews, visibleViews.size=${visibleViews.size}, visibleViews=$visibleViews")
        // In this layout, two or more actions collapse behind moreView and are each set GONE. A
        // single action, or none, is shown inline instead. The capsule and close-only views are
        // unused here.
        if (isRollbackFlashAppDetailMoreMenu) {
            if (visibleViews.size > 1) {
                moreView!!.visibility = View.VISIBLE
                visibleViews.forEach {
                    it.visibility = View.GONE
                }
                LPSpmUtil.expose("a5053.b142448.c455726.d717892", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
            } else {
                moreView!!.visibility = View.GONE
                visibleViews.forEach {
                    it.visibility = View.VISIBLE
                }
            }
            capsuleView!!.visibility = View.GONE
            onlyCloseView!!.visibility = View.GONE
            backContainer!!.visibility = View.VISIBLE
            favoriteViewNew!!.visibility = View.GONE
        } else {
            // The capsule shows when at least one action exists; otherwise only the close button
            // shows. The exposure is reported only when actions are offered.
            if (visibleViews.size > 0) {
                capsuleView!!.visibility = View.VISIBLE
                onlyCloseView!!.visibility = View.GONE
                LPSpmUtil.expose("a5053.b142448.c455726.d717892", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
            } else {
                capsuleView!!.visibility = View.GONE
                onlyCloseView!!.visibility = View.VISIBLE
            }
            backContainer!!.visibility = View.GONE
            favoriteViewNew!!.visibility = if (showFavorite) View.VISIBLE else View.GONE
        }

        // Runs last because mute visibility is synced after the other buttons are laid out.
        syncMuteButtonVisibility()
    }

    fun maybeRedirectToMyCreationFullscreen(): Boolean {
        if (!FlashAppConfigHelper.isEditPathOptEnable()) {
            return false
        }
        if (!showEdit) {
            logger.info("maybeRedirectToMyCreationFullscreen skipped, showEdit=false")
            return false
        }

        // Falls back to the instance id carried by flashAppInfo. If both are blank there is
        // nothing to open, so the method skips.
        val resolvedInstanceId = instanceId.ifBlank {
            flashAppInfo?.instanceId.orEmpty()
        }
        if (resolvedInstanceId.isBlank()) {
            logger.info("maybeRedirectToMyCreationFullscreen skipped, instanceId is blank")
            return false
        }

        val resolvedOrientation = FlashAppOrientationHelper.resolveOrientation(
            flashAppInfo = flashAppInfo,
            androidOrientation = webPageSetting.orientation,
            urlList = listOf(mUrl, webPageSetting.url)
        )
        // Landscape from either source skips the redirect. The resolved orientation can be
        // portrait while the device configuration is already landscape, or the reverse.
        val isLandscape = FlashAppOrientationHelper.isLandscape(resolvedOrientation)
            || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            logger.info(
                "maybeRedirectToMyCreationFullscreen skipped by landscape, " +
                    "instanceId=$resolvedInstanceId artifactId=${flashAppInfo?.artifactId} " +
                    "orientation=$resolvedOrientation configuration=${resources.configuration.orientation}"
            )
            return false
        }

        // A blank data source is reported as IMMERSIVE_EDIT.
        val sourceScene = metaData.dataSource.ifBlank { FlashAppDataSource.IMMERSIVE_EDIT.source }
        val previewQueryId = resolvePreviewQueryId()
        val previewScene = ComponentScene.SCENE_APP_FLASH_DETAIL.scene
        val navigationTarget = FlashAppMyCreationNavigator.buildRoute(
            flashAppInfo = flashAppInfo,
            metaData = metaData,
            instanceId = resolvedInstanceId,
            previewQueryId = previewQueryId,
            previewScene = previewScene,
            dataSource = sourceScene,
            editorSource = detailEditorSource,
            exitResult = false,
            fullscreen = true,
            isForegroundNavigate = true,
            launchBounds = shareWebViewLaunchBounds
        )
        // Any other route means this screen stays. Nothing has been handed off yet, so returning
        // false leaves the shared web view here.
        if (navigationTarget.path != "flashAppMyCreation") {
            logger.info(
                "maybeRedirectToMyCreationFullscreen skipped, targetPath=${navigationTarget.path} " +
                    "sourceScene=$sourceScene instanceId=$resolvedInstanceId"
            )
            return false
        }
        logger.info(
            "maybeRedirectToMyCreationFullscreen success, sourceScene=$sourceScene " +
                "instanceId=$resolvedInstanceId artifactId=${flashAppInfo?.artifactId} " +
                "previewQueryId=$previewQueryId previewScene=$previewScene"
        )
        // The web view is handed off before navigating so the target page can take it over. This
        // is done only on the success path.
        handoffSharedFlashAppWebViewToMyCreation(previewQueryId)
        FlashAppMyCreationNavigator.performNavigation(this, navigationTarget)
        // Set before finish() so the back handling triggered while finishing skips the promotion.
        skipPromotionOnNextBack = true
        finish()
        // A zero enter/exit animation makes the close-and-open read as one transition.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        return true
    }

    override fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.info("onFlashAppCoverModify, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height, curInstanceId=${this.instanceId}")
        // Modify events arrive for any instance. Only the one shown here is applied.
        if (!TextUtils.equals(this.instanceId, instanceId)) {
            logger.info("onFlashAppCoverModify, instanceId not match, return")
            return
        }
        // An empty URL is ignored so the current cover is kept rather than blanked.
        if (TextUtils.isEmpty(newImageUrl)) {
            logger.info("onFlashAppCoverModify, newImageUrl empty, return")
            return
        }
        FlashAppInfoHelper.updateCoverImage(flashAppInfo, newImageUrl, width, height)
        artifactCoverImage = newImageUrl
        updateArtifactInfo()
    }

    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.info("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName, curInstanceId=${this.instanceId}")
        if (!TextUtils.equals(this.instanceId, instanceId)) {
            logger.info("onFlashAppNameModify, instanceId not match, return")
            return
        }
        if (TextUtils.isEmpty(newAppName)) {
            logger.info("onFlashAppNameModify, newAppName empty, return")
            return
        }
        // flashAppInfo may be null. The local appName is still updated, and both copies feed the
        // refreshed header.
        flashAppInfo?.appName = newAppName
        appName = newAppName
        updateArtifactInfo()
    }

    override fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {
        logger.info("onFlashAppRemixSwitchModify, instanceId=$instanceId, remixSwitchOn=$remixSwitchOn, curInstanceId=${this.instanceId}")
        if (!TextUtils.equals(this.instanceId, instanceId)) {
            logger.info("onFlashAppRemixSwitchModify, instanceId not match, return")
            return
        }
        FlashAppInfoHelper.updateRemixSwitch(flashAppInfo, remixSwitchOn)
        updateArtifactInfo()
    }

    fun preloadMainScript() {
        LPExecutor.postToMainThread(PreloadMainScriptTask(this))
    }

    fun queryFlashAppInfo(instanceId: String) {
        Rpc.queryFlashAppInfo().assembleReq(instanceId).request2(QueryFlashAppInfoCallback(this))
    }

    fun registerVolumeUpListenerIfNeeded() {
        if (!shouldHandleMuteControl()) {
            return
        }
        VolumeUpListener.register(this, VolumeUpCallback(this))
    }

}
