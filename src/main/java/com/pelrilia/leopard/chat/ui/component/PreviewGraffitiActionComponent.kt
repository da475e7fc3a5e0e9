/*
 * Builds the bottom action bar of the image preview screen, with brush, to-video and download
 * buttons, and registers itself as PreviewGraffitiActionService so other components can reach it.
 * onViewCreated binds debounced click listeners and hides the brush or to-video button when the
 * activity asks. Clicks come back through the companion's static handlers into private methods,
 * and each of these runs the same login gate before it acts. The creativeId and imageFileId fields
 * are shared state: selection changes overwrite them, and a later download reads them.
 */
package com.pelrilia.leopard.chat.ui.component

import android.view.View
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.ui.GraffitiModeService
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PreviewMessenger
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import com.pelrilia.leopard.preview2.GraffitiActionClickListener
import com.pelrilia.leopard.preview2.GraffitiActionViewClickListener
import com.pelrilia.leopard.preview2.PreviewGraffitiClickListener

/**
 * creativeId and imageFileId start as the image the screen opened with, and are vars so they can
 * follow a different selected image later.
 */
class PreviewGraffitiActionComponent(
    val activity: ImagePreViewActivity,
    val needWatermark: Boolean,
    var creativeId: String,
    var imageFileId: String
) : UIComponent(), PreviewGraffitiActionService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PreviewGraffitiActionComponent")
    
    /**
     * PreviewGraffitiActionService is the one service type this component declares.
     */
    override fun defineServices(): Array<KClass<out ComponentService>>? {
        return arrayOf(PreviewGraffitiActionService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_preview_graffiti_action_bottom
    }

    /**
     * Hides the whole bar while graffiti mode is on and shows it again when the mode ends; if the
     * container view is still null, nothing changes.
     */
    override fun onGraffitiModeChanged(isGraffitiMode: Boolean) {
        containerView?.visibility = if (isGraffitiMode) View.GONE else View.VISIBLE
    }

    /**
     * Overwrites both ids with the selected layout's values, so a download after a page switch
     * targets the newly selected image instead of the one the screen opened with.
     */
    override fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout) {
        logger.info("onMultiSelectedPreviewImageChanged, creativeId=${selectedImageLayout.param.creativeId}, imageFileId=${selectedImageLayout.param.imageFileId}")
        creativeId = selectedImageLayout.param.creativeId
        imageFileId = selectedImageLayout.param.imageFileId
    }

    /**
     * When shouldHideBrush is true, the brush button is hidden and never gets a listener, so
     * onBrushClick cannot be reached from it. The download button is always bound, and it is given
     * the root view so the handler later has a context.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val llPreviewBrush =
            view.findViewById<View>(R.id.ll_preview_brush)
        if (activity.shouldHideBrush()) {
            llPreviewBrush.visibility = View.GONE
        } else {
            llPreviewBrush.setOnClickListenerWithDebounce(GraffitiActionClickListener(this))
        }

        bindToVideoAction(view)

        val llPreviewDownload =
            view.findViewById<View>(R.id.ll_preview_download)
        llPreviewDownload.setOnClickListenerWithDebounce(GraffitiActionViewClickListener(this, view))
    }

    /**
     * Uses the same hide-or-bind choice as the brush button, driven by shouldHideAnimate.
     */
    private fun bindToVideoAction(containerView: View) {
        val llPreviewToVideo = containerView.findViewById<View>(R.id.ll_preview_to_video)
        if (activity.shouldHideAnimate()) {
            llPreviewToVideo.visibility = View.GONE
        } else {
            llPreviewToVideo.setOnClickListenerWithDebounce(PreviewGraffitiClickListener(this))
        }
    }

    /**
     * checkAndLogin runs before enterGraffitiMode. On the login path, music playback is paused and
     * graffiti mode is not entered. If no GraffitiModeService is registered, the ?. call makes the
     * click do nothing.
     */
    private fun onBrushClick() {
        logger.info("preview brush click")
        val logger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val accountManagerService = AccountManagerService
        val isGuest = accountManagerService.isGuestMode()
        logger?.info("[LoginCheck] Scene: preview_brush, isGuestMode: $isGuest")
        
        // checkAndLogin returns true when login is required, so the action is skipped
        val needLogin = accountManagerService.checkAndLogin(
            "preview_brush",
            mutableMapOf("appClearTop" to "false")
        )
        
        if (needLogin) {
            logger?.info("[LoginCheck] Scene: preview_brush, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        
        logger?.info("[LoginCheck] Scene: preview_brush, execute action")
        componentContext.findService(GraffitiModeService::class)
            ?.enterGraffitiMode()
    }

    /**
     * Passes the root view's context, needWatermark from construction, and the current creativeId
     * and imageFileId to PreviewMessenger.downloadImage, after the same login gate as
     * onBrushClick.
     */
    private fun onDownloadClick(view: View) {
        logger.info("preview download click")
        val logger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val accountManagerService = AccountManagerService
        val isGuest = accountManagerService.isGuestMode()
        logger?.info("[LoginCheck] Scene: preview_download, isGuestMode: $isGuest")
        
        // checkAndLogin returns true when login is required, so the action is skipped
        val needLogin = accountManagerService.checkAndLogin(
            "preview_download",
            mutableMapOf("appClearTop" to "false")
        )
        
        if (needLogin) {
            logger?.info("[LoginCheck] Scene: preview_download, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        
        logger?.info("[LoginCheck] Scene: preview_download, execute action")
        componentContext.findService(PreviewMessenger::class)?.downloadImage(
            view.context, needWatermark, creativeId, imageFileId
        )
    }

    /**
     * Calls PreviewMessenger.navigateToCreative with the fixed string "video" once the login gate
     * passes; if no PreviewMessenger is found, the click does nothing.
     */
    private fun onToVideoClick() {
        logger.info("preview to_video click")
        val logger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val accountManagerService = AccountManagerService
        val isGuest = accountManagerService.isGuestMode()
        logger?.info("[LoginCheck] Scene: preview_to_video, isGuestMode: $isGuest")
        
        // checkAndLogin returns true when login is required, so the action is skipped
        val needLogin = accountManagerService.checkAndLogin(
            "preview_to_video",
            mutableMapOf("appClearTop" to "false")
        )
        
        if (needLogin) {
            logger?.info("[LoginCheck] Scene: preview_to_video, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        
        logger?.info("[LoginCheck] Scene: preview_to_video, execute action")
        componentContext.findService(PreviewMessenger::class)
            ?.navigateToCreative("video")
    }

    /**
     * Static entry points that take the component explicitly and forward to its private handlers.
     * The clicked view argument is ignored, and download uses the container view passed in at
     * binding time instead.
     */
    companion object {
        @JvmStatic fun handleBrushClick(c: PreviewGraffitiActionComponent, view: View?) = c.onBrushClick()
        @JvmStatic fun handleDownloadClick(c: PreviewGraffitiActionComponent, containerView: View, view: View?) = c.onDownloadClick(containerView)
        @JvmStatic fun handleVideoClick(c: PreviewGraffitiActionComponent, view: View?) = c.onToVideoClick()
    }
}
