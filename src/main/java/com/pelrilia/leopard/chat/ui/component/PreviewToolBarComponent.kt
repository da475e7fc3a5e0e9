/*
 * Builds the image preview's top toolbar: a back button, an "n/total" counter for multi-image
 * previews, a right-hand group with play and download icons, and cancel/done buttons used in
 * graffiti mode. onViewCreated caches the views, sets their first visibility from the style, the
 * activity's graffiti flags and hideToolbarDownload, and attaches debounced listeners built around
 * this component. After that, PreviewToolBarService callbacks drive it: onGraffitiModeChanged
 * swaps icons for cancel/done, onMultiSelectedPreviewImageChanged moves the counter and the
 * selected ids in param, and updateGraffitiDoneState dims done. The companion handlers act on a
 * passed component and reach other components through componentContext services.
 */
package com.pelrilia.leopard.chat.ui.component

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.ui.GraffitiModeService
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewMessenger
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.reflect.KClass
import com.pelrilia.leopard.preview2.PreviewToolBarAltClickListener
import com.pelrilia.leopard.preview2.PreviewToolBarClickListener
import com.pelrilia.leopard.preview2.PreviewToolBarClickListener2
import com.pelrilia.leopard.preview2.ToolBarClickListener
import com.pelrilia.leopard.preview2.ToolBarViewClickListener

/**
 * param is shared mutable state: onMultiSelectedPreviewImageChanged writes the selected image's
 * ids into it, and the download handler reads them together with needWatermark.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PreviewToolBarComponent(
    val activity: ImagePreViewActivity,
    val needWatermark: Boolean,
    val param: PreviewImageComponent.Param,
    private val hideToolbarDownload: Boolean = false   // hide download icon in toolbar
    ) : UIComponent(), PreviewToolBarService {
    /**
     * The !! throws at construction if no global Logger service is registered.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("PreviewToolBarComponent")

    // 当前选中图片的位置，用于计数器显示
    private var selectedPosition = param.previewPosition
    /**
     * Compared in shouldHideGraffitiPlay against PreviewStyle.STYLE_ONLY_DOWNLOAD.value; other
     * checks read param.style directly.
     */
    private val style = param.style

    // 涂鸦模式相关引用
    private var toolbarView: View? = null
    /**
     * These references, like toolbarView, stay null until onViewCreated runs, and every use goes
     * through ?., so callbacks that arrive earlier change nothing.
     */
    private var llGraffitiToolbarRight: View? = null
    private var ivGraffitiPlay: ImageView? = null
    private var ivGraffitiDownload: ImageView? = null
    private var tvGraffitiCancel: TextView? = null
    private var tvGraffitiToolbarDone: TextView? = null
    private var tvMultiTitle: TextView? = null  // 保存引用，涂鸦模式时隐藏


    /**
     * Exposes this component as PreviewToolBarService so other components can find it through
     * componentContext.
     */
    override fun defineServices(): Array<KClass<out ComponentService>>? {
        return arrayOf(
            PreviewToolBarService::class
        )
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_image_preview_toolbar
    }

    /**
     * The back button is looked up through toolbarView on each call rather than cached.
     */
    override fun onGraffitiModeChanged(isGraffitiMode: Boolean) {
        if (isGraffitiMode) {
            // 进入涂鸦模式：隐藏返回按钮和右上角图标，显示「取消 完成」
            toolbarView?.findViewById<View>(R.id.iv_image_preview_back)?.visibility = View.GONE
            llGraffitiToolbarRight?.visibility = View.GONE
            tvGraffitiCancel?.visibility = View.VISIBLE
            tvGraffitiToolbarDone?.visibility = View.VISIBLE
            // 隐藏计数器
            tvMultiTitle?.visibility = View.GONE
        } else {
            // 退出涂鸦模式：显示返回按钮，隐藏「取消 完成」
            toolbarView?.findViewById<View>(R.id.iv_image_preview_back)?.visibility = View.VISIBLE
            tvGraffitiCancel?.visibility = View.GONE
            tvGraffitiToolbarDone?.visibility = View.GONE
            // Unlike onViewCreated, this hides the group whenever auto-enter is off, without
            // checking needGraffiti; with auto-enter on and the old UI, the group stays GONE from
            // the enter branch.
            if (!activity.shouldAutoEnterGraffiti()) {
                llGraffitiToolbarRight?.visibility = View.GONE
            } else {
                // 非旧版 UI 时恢复显示右上角图标
                if (!PhotoHelper.useOldUI(param.style)) {
                    llGraffitiToolbarRight?.visibility = View.VISIBLE
                }
            }
            // 恢复计数器
            if (param.imageList.size > 1) {
                tvMultiTitle?.visibility = View.VISIBLE
            }
        }
    }

    override fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout) {
        logger.info("onMultiSelectedPreviewImageChanged, selectedImageLayout.params=${selectedImageLayout.param}")
        // Copying both ids means a later download click sends the image now shown, not the one the
        // screen opened on.
        param.creativeId = selectedImageLayout.param.creativeId
        param.imageFileId = selectedImageLayout.param.imageFileId
        selectedPosition = selectedImageLayout.param.previewPosition

        // previewPosition is zero-based, so position 0 of 3 images shows "1/3".
        val positionTitle = "${selectedPosition + 1}/${param.imageList.size}"
        tvMultiTitle?.text = positionTitle
    }

    @SuppressLint("StoragePermissionDetector")
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        toolbarView = view
        view.findViewById<View>(R.id.iv_image_preview_back).setOnClickListenerWithDebounce(PreviewToolBarClickListener2(this))
        // The as cast throws if the parent's layout params are not FrameLayout.LayoutParams; the
        // error is only logged and the layout's own margin stays.
        try {
            (view.findViewById<View>(R.id.fl_image_preview_back).layoutParams as FrameLayout.LayoutParams).topMargin =
                DisplayUtils.getStatusBarHeight(view.context)
        } catch (e: Exception) {
            logger.error("setStatusBarHeight error", e)
        }

        tvMultiTitle = view.findViewById(R.id.tv_multi_image_preview)
        if (param.imageList.size > 1) {
            tvMultiTitle?.visibility = View.VISIBLE
        } else {
            tvMultiTitle?.visibility = View.GONE
        }
        val positionTitle = "${selectedPosition + 1}/${param.imageList.size}"
        tvMultiTitle?.text = positionTitle

        // 涂鸦功能按钮
        llGraffitiToolbarRight = view.findViewById(R.id.ll_graffiti_toolbar_right)
        ivGraffitiPlay = view.findViewById(R.id.iv_graffiti_play)
        ivGraffitiDownload = view.findViewById(R.id.iv_graffiti_download)

        // The style decides the starting visibility first; the checks below can only hide views,
        // so they override it.
        llGraffitiToolbarRight?.visibility = if (PhotoHelper.useOldUI(param.style)) View.GONE else View.VISIBLE

        // Only the play icon is hidden here; the group and download icon stay as set above.
        if (shouldHideGraffitiPlay()) {
            ivGraffitiPlay?.visibility = View.GONE
        }
        // 需要涂鸦但不自动进入涂鸦模式时，隐藏右上角图标
        if (activity.needGraffiti() && !activity.shouldAutoEnterGraffiti()) {
            llGraffitiToolbarRight?.visibility = View.GONE
        }
        // 隐藏下载按钮
        if (hideToolbarDownload) {
            ivGraffitiDownload?.visibility = View.GONE
        }
        ivGraffitiPlay?.setOnClickListenerWithDebounce(PreviewToolBarAltClickListener(this))
        ivGraffitiDownload?.setOnClickListenerWithDebounce(ToolBarViewClickListener(this, view))

        tvGraffitiCancel = view.findViewById(R.id.tv_graffiti_cancel)
        tvGraffitiToolbarDone = view.findViewById(R.id.tv_graffiti_toolbar_done)

        tvGraffitiCancel?.setOnClickListenerWithDebounce(ToolBarClickListener(this))
        tvGraffitiToolbarDone?.setOnClickListenerWithDebounce(PreviewToolBarClickListener(this))
    }

    /**
     * True for the download-only style or when the activity reports that the animation should be
     * hidden.
     */
    fun shouldHideGraffitiPlay(): Boolean {
        return this.style == PreviewStyle.STYLE_ONLY_DOWNLOAD.value || activity.shouldHideAnimate()
    }

    override fun updateGraffitiDoneState(hasDoodles: Boolean) {
        // 没有涂鸦时置灰完成按钮（alpha 0.5），有涂鸦时恢复（alpha 1.0）
        tvGraffitiToolbarDone?.alpha = if (hasDoodles) 1.0f else 0.5f
        // Disabling it also stops clicks, so done cannot fire while no doodle exists.
        tvGraffitiToolbarDone?.isEnabled = hasDoodles
    }

    companion object {
        // 涂鸦模式：取消
        @JvmStatic
        fun onGraffitiCancelClick(component: PreviewToolBarComponent, view: View) {
            component.logger.info("graffiti cancel click, autoEnter=${component.activity.shouldAutoEnterGraffiti()}")
            if (component.activity.shouldAutoEnterGraffiti()) {
                // 自动进入涂鸦时：取消后直接返回
                component.activity.performBackPress()
                return
            }
            // 清除所有涂鸦草稿
            component.componentContext.findService(MultiImagePreviewMessenger::class)?.clearAllGraffitiDrafts()
            // 更新撤销/重做状态
            component.componentContext.findService(GraffitiControlService::class)?.updateUndoRedoState()
            // 退出涂鸦模式
            component.componentContext.findService(GraffitiModeService::class)?.exitGraffitiMode()
        }

        // 涂鸦模式：完成
        @JvmStatic
        fun onGraffitiDoneClick(component: PreviewToolBarComponent, view: View) {
            component.logger.info("graffiti toolbar done click")
            // Nothing happens here beyond logging if no PreviewMessenger is registered.
            component.componentContext.findService(PreviewMessenger::class)
                ?.onGraffitiDone()
        }

        // 返回键
        @JvmStatic
        fun onBackClick(component: PreviewToolBarComponent, view: View) {
            component.activity.performBackPress()
        }

        // 播放按钮
        @JvmStatic
        fun onGraffitiPlayClick(component: PreviewToolBarComponent, view: View) {
            component.logger.info("graffiti play click")
            // A separate nullable global logger, untagged, used for the login-check lines.
            val logger = ServiceLoader.findGlobalService(Logger::class)
            val accountService = AccountManagerService
            val isGuest = accountService.isGuestMode
            logger?.info("[LoginCheck] Scene: preview_graffiti_play, isGuestMode: $isGuest")

            val extras = mutableMapOf<String, String>().apply {
                put("appClearTop", "false")
            }
            // A true result means login is required: the action is dropped and MusicOnlineManager
            // playback is paused; the click is not replayed after login.
            val needLogin = accountService.checkAndLogin("preview_graffiti_play", extras)
            if (needLogin) {
                logger?.info("[LoginCheck] Scene: preview_graffiti_play, need login, action skipped")
                MusicOnlineManager.getInstance().pauseMP3()
                return
            }
            logger?.info("[LoginCheck] Scene: preview_graffiti_play, execute action")

            // Reached only after the login gate passes.
            component.componentContext.findService(PreviewMessenger::class)
                ?.navigateToCreative("video")
        }

        // 下载按钮
        @JvmStatic
        fun onGraffitiDownloadClick(component: PreviewToolBarComponent, rootView: View,
                                    view: View) {
            component.logger.info("graffiti download click")
            val logger = ServiceLoader.findGlobalService(Logger::class)
            // [LoginCheck] 登录检查
            val accountService = AccountManagerService
            val isGuest = accountService.isGuestMode
            logger?.info("[LoginCheck] Scene: preview_graffiti_download, isGuestMode: $isGuest")

            // 构建 extras 参数
            val extras = mutableMapOf<String, String>().apply {
                put("appClearTop", "false")
            }
            // Same gate as the play handler, with its own scene name and the same extras.
            val needLogin = accountService.checkAndLogin("preview_graffiti_download", extras)
            if (needLogin) {
                logger?.info("[LoginCheck] Scene: preview_graffiti_download, need login, action skipped")
                MusicOnlineManager.getInstance().pauseMP3()
                return
            }
            logger?.info("[LoginCheck] Scene: preview_graffiti_download, execute action")

            // The ids are whatever param holds now: the initial values, or the last selection
            // copied in by onMultiSelectedPreviewImageChanged.
            component.componentContext.findService(PreviewMessenger::class)
                ?.downloadImage(rootView.context, component.needWatermark, component.param.creativeId, component.param.imageFileId)
        }
    }
}
