package com.pelrilia.leopard.chat.input

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class InputPanelComponent(private var noStreamVoiceMarsView: NoStreamVoiceMarsView?, private var voiceMarsAllView: FrameLayout?): UIComponent(), InputPanelControl,
    SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber,
    OnWindowFocusChangedListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var btnSelectPlus: Button? = null
    private var btnVoiceDelete: Button? = null

    private var lastRecommendImageCount = 0

    private var imageUploadPanel: ImageUploadPanelView? = null
    private var enterCamera = false

    private var flSelectPlus: View? = null

    private var lastRecommendItems: List<KeyboardItem> = emptyList()

    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("InputPanelComponent_")

    private val visualLogger = (ServiceLoader.findGlobalService(VisualLogger::class) as VisualLogger).tag("InputPanelComponent")

    private var voiceMarsLifecycleFixEnabled = ConfigHelper.enableVoiceMarsLifecycleFix()

    internal val initMarsAsrRunnable: Runnable = Runnable {
        initMarsAsr()
    }.also { DexAOPEntry.java_lang_Runnable_newInstance_Created(it) }

    private var inputPlusStarLottieAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            logger.info("inputPlusStarLottie onAnimationEnd")
        }
    }

    private var isFirstChat = true

    private var drawableCache: MutableMap<Int, Drawable> = mutableMapOf()



    internal val perfMonitorId = "-1"

    private var defaultHint = "问一问灵光"

    private var isSupportLongClickVoice = true

    private var longClickAsrResult = ""

    private var inputPanelModel = InputPanelModel.MAIN_CHAT

    private var finalHint = ""

    internal var startMicMarsDelayTime = 200L

    private var loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            logger.info("loginReceiver onReceive action=${intent?.action}")
        }
    }

    private var activeLensOpenSphereMode = NSphereAnimationController.Mode.OPEN_EYES

    internal val handlerStartMicLoadingMarsRunnable: Runnable = Runnable {
        startMicLoadingMars()
    }.also { DexAOPEntry.java_lang_Runnable_newInstance_Created(it) }

    private var openEyeText = ""

    private var isVideoViewVisible = true


    fun syncInputPlusStarLottieSize(starView: View, starLayout: View, plusButton: View) {
        // When changeQuickRedirect is set and PatchProxy reports the call as supported, the body
        // below is skipped. Every method here opens with the same guard, and methods that return a
        // value return the proxy's result instead.
        val thiz = changeQuickRedirect
        if (thiz != null ) {
            val arrayOfObject = arrayOfNulls<Any>(7)
            arrayOfObject[0] = starView
            arrayOfObject[1] = starLayout
            arrayOfObject[2] = plusButton
            arrayOfObject[3] = View::class.java
            arrayOfObject[4] = View::class.java
            arrayOfObject[5] = View::class.java
            arrayOfObject[6] = java.lang.Void.TYPE
            if (PatchProxy.proxy(arrayOfObject, this, thiz, "569").isSupported) {
                return
            }
        }
        val layoutParams = plusButton.layoutParams
        // Size source, in priority order: the measured width, then a positive layout width
        // (MATCH_PARENT and WRAP_CONTENT are negative and fall through), then a default of 36dp or
        // 19dp depending on isImageThumbEnabled().
        val plusSize = when {
            plusButton.width > 0 -> plusButton.width
            layoutParams?.width ?: -1 > 0 -> layoutParams!!.width
            else -> DisplayUtils.dpToPx(if (isImageThumbEnabled()) 36f else 19f)
        }
        // Example: a 108px plus button with thumbnails enabled gives 108 * 0.64 = 69.12, so 69px.
        // coerceAtLeast(1) keeps a tiny button from giving a zero-sized star.
        val starSize = (plusSize * if (isImageThumbEnabled()) 0.64f else 0.85f).toInt().coerceAtLeast(1)
        val starLp = starView.layoutParams as? FrameLayout.LayoutParams
        // If the params already match, return without replacing them, so repeated calls do not
        // keep requesting layout.
        if (starLp != null && starLp.width == starSize && starLp.height == starSize && starLp.gravity == Gravity.CENTER) {
            return
        }
        starView.layoutParams = FrameLayout.LayoutParams(starSize, starSize, Gravity.CENTER)
        starView.requestLayout()
        starLayout.requestLayout()
    }

    fun syncSendAreaForShortcutLayout() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "570", java.lang.Void.TYPE).isSupported) {
            return
        }
        val selectPlus = flSelectPlus ?: view?.findViewById<View>(
            R.id.fl_select_plus)
        val showRightShortcut = isRightShortcutVisible(selectPlus)
            val sendArea = view?.findViewById<View>(R.id.send_area)
            val sendAreaLp = sendArea?.layoutParams as? RelativeLayout.LayoutParams
            if (sendAreaLp != null) {
                // These are RelativeLayout.START_OF, LEFT_OF, ALIGN_PARENT_END and
                // ALIGN_PARENT_RIGHT. Both the relative and the absolute variants are cleared
                // first so rules from an earlier call cannot remain alongside the new one.
                removeRelativeRules(sendAreaLp, 16, 0, 21, 11)
                if (showRightShortcut) {
                    sendAreaLp.addRule(16, R.id.fl_select_plus)
                    // The 6dp gap applies only while the voice-delete button is shown next to the
                    // plus area.
                    sendAreaLp.marginEnd = if (btnVoiceDelete?.visibility == View.VISIBLE) { DisplayUtils.dpToPx(6f) } else { 0 }
                } else {
                    sendAreaLp.addRule(21)
                    sendAreaLp.marginEnd = 0
                }
                // The params are assigned back so the changed rules and margin take effect on the
                // next layout.
                sendArea?.layoutParams = sendAreaLp
            }

    }

    private var lastHomeCreatePanelTapAt = 0L


    fun tryAcquireHomeCreatePanelTap(): Boolean {
        val thiz = changeQuickRedirect
        if (thiz != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, thiz, "572", java.lang.Boolean.TYPE)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot open or close the window.
        val now = SystemClock.elapsedRealtime()
        val diff = now - lastHomeCreatePanelTapAt
        // Rejected taps do not move the timestamp, so the 800ms window is measured from the last
        // accepted tap. Example: taps at 0, 500 and 900ms are accepted, skipped and accepted.
        if (diff < 800L) {
            logger.info("home_create_panel_show_skip reason=fast_repeat diff=$diff")
            return false
        }
        lastHomeCreatePanelTapAt = now
        return true
    }

    private var flCameraIcon: View? = null


    fun updateCameraIconVisibility() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "574", java.lang.Void.TYPE).isSupported) {
            return
        }
        val cameraEnabled = isCameraShortcutEnabled()
        val cameraIcon = flCameraIcon ?: view?.findViewById(R.id.fl_camera_icon)
        val selectPlus = view?.findViewById<View>(R.id.fl_select_plus)
        val inputBar = view?.findViewById<View>(R.id.fl_input_bar)
        val sendArea = view?.findViewById<View>(R.id.send_area)
        // Returns without changes until all four views can be found.
        if (cameraIcon == null || selectPlus == null || inputBar == null || sendArea == null) {
            return
        }
        if (shouldHideSelectPlusForInputState()) {
            updateCameraShortcutOnlyVisibility()
            stopInputPlusStarLottie()
            btnSelectPlus?.visibility = View.GONE
            // In this state the plus container stays visible only to host the voice-delete button.
            selectPlus.visibility = if (btnVoiceDelete?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            refreshInputBarStartAnchor()
            // This runs last because it reads the plus container's visibility, which was just set.
            syncSendAreaForShortcutLayout()
            return
        }
        selectPlus.visibility = View.VISIBLE
        if (cameraEnabled) {
            applyCameraIconEnabledLayout(cameraIcon, inputBar, selectPlus, sendArea)
        } else {
            applyCameraIconDisabledLayout(cameraIcon, inputBar, selectPlus, sendArea)
        }
        refreshInputBarStartAnchor()

        // This runs after the camera layout is applied, for the same reason as in the branch
        // above.
        syncSendAreaForShortcutLayout()
    }

    fun updateCameraShortcutOnlyVisibility() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "575", java.lang.Void.TYPE).isSupported) {
            return
        }
        val cameraIcon = flCameraIcon ?: view?.findViewById(R.id.fl_camera_icon)
        cameraIcon?.visibility = if (isCameraShortcutEnabled()) View.VISIBLE else View.GONE
    }




    fun updateImageUploadPanelVisibility(imageCount: Int) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(imageCount, this, thiz,
                "577", java.lang.Integer.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }
        logger.info(
            "updateImageUploadPanelVisibility imageCount=$imageCount, stacktrace: ${
                Thread.currentThread().stackTrace.take(6).drop(2).joinToString(" <- ") { "${it.className}.${it.methodName}" }
            }"
        )
        val askPanelContainer =
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)
        val uploadPanelContainer = getImageUploadPanelContainer(imageCount > 0)
        val dividerLine = view?.findViewById<TextView>(R.id.tv_divider_line)

        if (imageCount > 0) {

            askPanelContainer?.visibility = View.VISIBLE
            uploadPanelContainer?.visibility = View.VISIBLE
            dividerLine?.visibility = View.VISIBLE

        } else {

            uploadPanelContainer?.visibility = View.GONE
            dividerLine?.visibility = View.GONE
            // The ask container is shared with other ask panels, so it is hidden only when none of
            // them is visible.
            if (!hasVisibleAskPanel()) {
                askPanelContainer?.visibility = View.GONE
            }
        }
    }


    fun updateRecommendOptionsVisibility(animate: Boolean = false) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(animate, this, thiz,
                "580", java.lang.Boolean.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }
        // Recommendations are managed only in thumbnail mode and outside AIGC create mode.
        // Otherwise the state is left untouched.
        if (!isImageThumbEnabled() || isAigcCreateMode()) {
            return
        }
        val imageCount = imageUploadPanel?.imageCount ?: 0
        val shouldShow = shouldShowUploadRecommend(imageCount)
        val recommendService = componentContext.findService(GuideLevel2Controller::class)

        if (!shouldShow) {
            // 图片数量不满足推荐条件，隐藏推荐
            lastRecommendImageCount = 0
            hideRecommendOptions()

            return
        }

        val needRefresh = needRefreshUploadRecommend(recommendService, imageCount)

        if (needRefresh) {
            refreshUploadRecommend(recommendService, imageCount, animate)
        }

        // Recorded whether or not a refresh happened, so the next call compares against the
        // current count.
        lastRecommendImageCount = imageCount
    }

    /**
     * 更新 selectPlus 按钮的宽度
     *
     * @param widthDp 目标宽度（dp 单位）
     */
    fun updateSelectPlusIconSize(widthDp: Float) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(widthDp, this, thiz,
                "582", java.lang.Float.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }


        btnSelectPlus?.let { button ->
            val layoutParams = button.layoutParams
            // Nothing changes if the button has no layout params yet.
            layoutParams?.let {
                it.width = DisplayUtils.dpToPx(widthDp)
                // The height is fixed at 36dp. Only the width follows the argument.
                it.height = DisplayUtils.dpToPx(36f)
                button.layoutParams = it

                // Button's default minimum size and padding would otherwise override a small
                // width.
                button.minWidth = 0
                button.minHeight = 0

                button.setPadding(0, 0, 0, 0)
            }
        }
    }


    /**
     * 涂鸦层路径非空时上传涂鸦层。
     */
    fun uploadGraffitiLayerIfNeeded(
        panel: ImageUploadPanelView,
        originImageUrl: String,
        layerPath: String
    ) {
        val thiz = changeQuickRedirect
        if (thiz != null) {
            val arrayOfObject = arrayOfNulls<Any>(7)
            arrayOfObject[0] = panel
            arrayOfObject[1] = originImageUrl
            arrayOfObject[2] = layerPath
            arrayOfObject[3] = ImageUploadPanelView::class.java
            arrayOfObject[4] = String::class.java
            arrayOfObject[5] = String::class.java
            arrayOfObject[6] = java.lang.Void.TYPE
            if (PatchProxy.proxy(arrayOfObject, this, thiz, "583").isSupported) {
                return
            }
        }
        // An empty path means there is no graffiti layer, so nothing is uploaded.
        if (layerPath.isEmpty()) {
            logger.info("uploadGraffitiLayerIfNeeded: layerPath empty, skip")
            return
        }
        // Without a context the upload is skipped without logging.
        val context = componentContext.context ?: return
        // The result is only logged. The returned URL is not stored or passed on here.
        ImageUtils.uploadImage(context, layerPath, object : ImageUploadCallback {
            override fun onSuccess(url: String?) {
                logger.info("uploadGraffitiLayerIfNeeded: layer upload success")
            }

            override fun onFail(e: Throwable?) {
                logger.info("uploadGraffitiLayerIfNeeded: layer upload failed: " + e?.message)

            }
        })
    }



    fun videoViewClick() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "585", java.lang.Void.TYPE).isSupported) {
            return
        }


        // When checkAndLogin returns true the click ends here, without opening the camera or
        // counting the click.
        if (AccountManagerService.checkAndLogin("input_video", null)) {
            return
        }
        logger.info("点击视频 $enterCamera")
        PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_LENS_OPEN_CLICK, 1,
            HashMap())
        val activity = componentContext.context as Activity
        val hasCameraPermission = PermissionUtils.checkCameraPermission(activity)
        val requestCameraPermissionInAdvance = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigBoolean(
            "LP_Lens_Request_Camera_Permission_In_Advance", false)
        logger.info("videoViewClick, hasCameraPermission=$hasCameraPermission, requestCameraPermissionInAdvance=$requestCameraPermissionInAdvance")
        // The camera permission is requested before opening only when it is missing and the config
        // flag is on. Otherwise the camera path below runs directly.
        if (!hasCameraPermission && requestCameraPermissionInAdvance) {
            val onGranted = Runnable {
                onIvVideoClicked()
                // The granted path matches the direct path below, so both branches leave the same
                // state.
                componentContext.postEvent(LensAnimationFinishEvent(false))
            }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onGranted)
            val onDenied = Runnable {
                // A denial is only logged. The camera is not opened.
                logger.info("videoViewClick, camera permission denied")
            }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onDenied)
            LeopardPermissionHelper.checkSinglePermission(componentContext.context as Activity, onGranted, onDenied, Manifest.permission.CAMERA)
            return
        }
        onIvVideoClicked()
        componentContext.postEvent(LensAnimationFinishEvent(false))

    }

    fun waitForInputPlusStarLottieStable(generation: Int) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(generation, this, thiz,
                "589", java.lang.Integer.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }
        // If the plus host is not set, no check is scheduled.
        val host = flSelectPlus ?: return
        // 等待加号星标动画布局稳定后再处理
        val stableCheck = Runnable {
            onInputPlusStarLottieStable(generation)
        }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(stableCheck)
        // postDelayed on the view runs the check on the UI thread after 100ms. The generation
        // value is passed through unchanged to onInputPlusStarLottieStable.
        host.postDelayed(stableCheck, 100L)
    }

}
