package com.pelrilia.leopard.chat.input

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.expand.ExpandInputScene
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.input.recommend.GraffitiPromptPreFetcher
import com.pelrilia.leopard.chat.input.recommend.InputRecommendOptionsManager
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.chat.widget.VoiceMarsView
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.aigc.component.AigcSettingsProvider
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.utils.ConfigHelper
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText
import java.util.HashMap
import kotlin.reflect.KClass

class InputPanelComponent : UIComponent(), InputPanelControl,
    PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, SubComponentAssembler,
    OnWindowFocusChangedListener, OnConfigurationChangedExtension {

    private var enterCamera = false // 进入相机状态
    private var isAnimation = false
    private var etInputBar: CustomEditText? = null
    private var btnSelectPlus: Button? = null
    private var flInputPanelDisableView: FrameLayout? = null
    private var rlInputArea: RelativeLayout? = null
    private var inputPanelColorControl: InputPanelColorControl? = null
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null

    // 输入面板状态机
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null
    // ====== ImageUpload 图文上传相关字段 ======
    /** 图文上传面板组件（首次交互懒加载） */
    private var imageUploadPanel: ImageUploadPanelView? = null
    // ====== 内嵌推荐选项管理器 ======
    private var recommendOptionsManager: InputRecommendOptionsManager? = null
    /** 涂鸦引导文词预加载器 */
    private var graffitiPromptPreFetcher: GraffitiPromptPreFetcher? = null
    /** 涂鸦引导选项加载动画是否已展示 */
    private var graffitiLoadingAnimShown: Boolean = false
    /** 上次感知的图片数量 */
    private var lastRecommendImageCount: Int = 0

    internal var isWaitingHomeCreateAlbumResult: Boolean = false
    internal var homeCreateEntryPanelDialog: HomeCreateEntryPanelDialog? = null
    internal lateinit var logger: Logger
    /** inflate 完成后是否已执行 initInputPanelTanView 一次性初始化 */
    private var inputPanelTanInitialized = false
    /** 语音识别的动效视图（懒加载） */
    private var voiceMarsVoiceAsr: VoiceMarsView? = null

    fun changeInputTypeInspectAsk(quoteContent: String) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = VISIBLE
        getAskPanel(inflate = true)?.let {
            it.visibility = VISIBLE
        }
        view?.findViewById<ImageView>(R.id.iv_inspect_area_icon)?.let {
            it.visibility = VISIBLE
        }
        view?.findViewById<LinearLayout>(R.id.ll_inspect_area_chip)?.let {
            it.setBackgroundResource(R.color.color_bg_quoted)
        }
        view?.findViewById<TextView>(R.id.tv_asr_context)?.let {
            it.text = quoteContent
        }
        view?.findViewById<ImageView>(R.id.iv_ask_close)?.let {
            it.setOnClickListenerWithDebounce {
                // Video views come back only if the keyboard is already hidden.
                changeInputTypeMainChat(
                    showAllVideoViewVisible = KeyboardWatcher.getInstance().keyboardClosed,
                    changeMode = true,
                    clearUpload = true
                )
                componentContext.findService(InspectControl::class)?.setInspectPanelVisibility(false)
            }
        }
    }

    /**
     * 切换样式
     */
    fun changeInputTypeMainChat(showAllVideoViewVisible: Boolean = false, changeMode:Boolean = true, clearUpload: Boolean = true) {
        // 用户主动切换模式（退出 ask/拍照/语音/检查等状态）时，打断正在进行的 ASR
        inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
        // With changeMode false, the panel model and the uploaded images are kept and only the
        // views are switched.
        if(changeMode){
            setInputPanelModel(InputPanelModel.MAIN_CHAT)
            clearUploadPanelIfThumbEnabled(clearUpload)
        }
        // Video views are restored only when the keyboard is closed, the input is empty and the
        // caller asked for it.
        if(KeyboardWatcher.getInstance().keyboardClosed){
            etInputBar?.text?.let {
                if(it.isEmpty() && showAllVideoViewVisible){
                    // 本轮已经发送（SENDING_WAIT_RECEIVE）时不再 setAllVideoViewVisible
                    if (inputPanelStatusViewModel?.currentState != InputPanelState.SENDING_WAIT_RECEIVE) {
                        setAllVideoViewVisible(true)
                    }
                }
            }
        }
        changeInputPanelSelectPictureView(true)
        inputPanelColorControl?.setPictureViewPlaceHolder()
        view?.findViewById<TextView>(R.id.tv_ask_tag_right)?.visibility = GONE
        view?.findViewById<TextView>(R.id.tv_ask_tag_left)?.visibility = GONE
        // These calls use inflate = false, so hiding a panel never inflates a stub that was never
        // shown.
        getAskPanel(inflate = false)?.visibility = GONE
        getPictureAskPanel(inflate = false)?.visibility = GONE
        getChangePanel(inflate = false)?.visibility = GONE
        // When thumbnails are on, the ask container stays visible because it hosts the upload
        // panel.
        if (isImageThumbEnabled()) {
            showImageUploadPanelIfNeeded()
        } else {
            getImageUploadPanelContainer(inflate = false)?.visibility = GONE
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = GONE
        }
        componentContext.postEvent(InputPanelMainChatChange(InputPanelModel.MAIN_CHAT, rlInputArea))
    }

    override fun clearInputPanelFocus() {
        logger.info("ChatFragment#  clearInputPanelFocus")
        InputPanelKeyboardUtils.clearFocus(etInputBar)
    }

    override fun clearUploadPanel() {
        val stackTrace = Thread.currentThread().stackTrace
        // Skips the first two stack frames and logs at most six of the frames after them.
        logger.info("clearUploadPanel called, stacktrace: ${stackTrace.take(8).drop(2).joinToString(" <- ") { "${it.className}.${it.methodName}:${it.lineNumber}" }}")
        // This inflates the upload panel if it is not already present. If the panel cannot be
        // found, nothing below runs, so the graffiti and recommendation state is left untouched.
        val panel = ensureImageUploadPanel() ?: return
        panel.clearImages()
        panel.resetQueryId()
        panel.setHasGraffitiImage(false)
        recommendOptionsManager?.resetGraffitiAdvancedPrompts()
        graffitiPromptPreFetcher?.reset()
        graffitiLoadingAnimShown = false
        hideRecommendOptions()
        lastRecommendImageCount = 0
    }

    /**
     * 缩略图开启时按需清空上传面板
     */
    fun clearUploadPanelIfThumbEnabled(clearUpload: Boolean) {
        if (isImageThumbEnabled() && clearUpload) {
            clearUploadPanel()
        }
    }

    fun closeTranslate() {
        val canClick = canClick()
        // The mic state is reset before the guard, so this happens even when the close is refused.
        resetInputMicState("onClickVideoTan")
        // Closing proceeds only when no animation is running, the camera is open and canClick
        // allows it.
        if (!isAnimation && enterCamera && canClick) {
            (componentContext.findService(TitleController::class))?.showAppWallEntryIcon()
            onCloseInputPanelCameraAnimation()
            AudioContext2Manager.setOpenEyesStatus(false)
            PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_LENS_CLOSE_CLICK, 1, HashMap())
        } else {
            logger.info("点击闭眼return")
        }
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(
            InputPanelControl::class,
        )
    }

    fun delayInputPlusStarLottieUntilLaidOut(
        player: BeeLottiePlayer,
        plusLayout: View,
        plusButton: View,
        generation: Int,
    ) {
        logger.info(
            "inputPlusStar play delayed: player not laid out parentSize=" +
                "${plusLayout.width}x${plusLayout.height} buttonSize=${plusButton.width}x${plusButton.height} playerSize=${player.width}x${player.height}"
        )
        player.post(Runnable {
            // The post runs after the current layout pass. If layoutRenderGeneration has moved on
            // since this was scheduled, the queued play is dropped so an old request cannot start
            // the star animation on a newer layout.
            if (generation != layoutRenderGeneration) {
                return@Runnable
            }
            performPlayInputPlusStarLottie(generation, layoutRenderGeneration)
        })
    }

    fun detachInputMicLoadingView() {
        inputPanelLensDetailControl?.detachInputMicLoadingView()
    }

    fun determineAigcExpandScene(): ExpandInputScene {
        val mode = componentContext.findService(AigcSettingsProvider::class)?.getCreativeMode()
        // A missing settings service, a null mode or any other mode falls back to AIGC_IMAGE.
        return when (mode) {
            AigcCreativeMode.MUSIC -> ExpandInputScene.AIGC_MUSIC
            AigcCreativeMode.VIDEO -> ExpandInputScene.AIGC_VIDEO
            AigcCreativeMode.IMAGE -> ExpandInputScene.AIGC_IMAGE
            else -> ExpandInputScene.AIGC_IMAGE
        }
    }

    fun disableInputPanel(){
        flInputPanelDisableView?.visibility = View.VISIBLE
        // The clickable overlay takes touches so that the controls underneath cannot be used.
        flInputPanelDisableView?.isClickable = true
        logger.info("disableInputPanel")
    }

    fun dismissHomeCreateEntryPanel(reason: String) {
        val panel = homeCreateEntryPanelDialog
        // The album-wait flag is reset even when no dialog is showing.
        isWaitingHomeCreateAlbumResult = false
        if (panel == null) {
            return
        }
        logger.info("home_create_panel_cleanup reason=$reason")
        btnSelectPlus?.isSelected = false
        // The field is cleared before dismissPanel runs. If dismissal calls back into this method,
        // that call sees null and returns early instead of dismissing twice.
        homeCreateEntryPanelDialog = null
        panel.dismissPanel(reason)
    }

    fun enableInputPanel(){
        logger.info("enableInputPanel")
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        flInputPanelDisableView?.visibility = View.INVISIBLE
        flInputPanelDisableView?.isClickable = false
    }

    /** 是否启用镜头子 Tab（跟随知识气泡开关） */
    fun enableLensSubTab(): Boolean {
        return ConfigHelper.isKnowledgeBubbleEnabled()
    }

    fun ensureFrameAsrMarsView(): VoiceMarsView? {
        voiceMarsVoiceAsr?.let {
            return it
        }
        val rootView = view ?: return null
        val inflated = rootView.findViewById<VoiceMarsView>(R.id.iv_frame_asr_mars)
            ?: inflateStub(R.id.vs_frame_asr_mars) as? VoiceMarsView
        if (inflated == null) {
            return null
        }
        voiceMarsVoiceAsr = inflated
        return inflated
    }

    /**
     * ViewStub 懒加载：首次交互时 inflate panel，后续直接复用
     */
    fun ensureImageUploadPanel(): ImageUploadPanelView? {
        // A cached panel still gets its button visibility reapplied on every call, so the buttons
        // follow the current mode.
        imageUploadPanel?.let {
            applyUploadPanelButtonVisibility(it)
            return it
        }
        val container = getImageUploadPanelContainer(inflate = true)
        val panel = container?.findViewById<ImageUploadPanelView>(R.id.image_ask_upload_panel)
        if (panel == null) {
            logger.info("ensureImageUploadPanel: panel not found")
            return null
        }
        imageUploadPanel = panel
        // 注册所有回调
        val isThumbOnly = isImageThumbEnabled() && !isAigcCreateMode()
        val isThumbAndAigc = isImageThumbEnabled() && isAigcCreateMode()
        if (isThumbOnly) {
            panel.setOnUploadClick {
                componentContext.findService(InputPanelResourceControl::class)?.triggerImagePickerLauncher()
            }
        } else {
            if (isThumbAndAigc) {
                panel.setOnUploadClick {
                    // In thumb plus AIGC mode, taps on upload are ignored while the state machine
                    // is UPLOADING, so the picker cannot open again during an upload.
                    if (inputPanelStatusViewModel?.currentState == InputPanelState.UPLOADING) {
                        return@setOnUploadClick
                    }
                    componentContext.findService(InputPanelResourceControl::class)?.triggerImagePickerLauncher()
                }
            } else {
                panel.setOnUploadClick {
                    componentContext.findService(InputPanelResourceControl::class)?.triggerImagePickerLauncher()
                }
            }
        }
        applyUploadPanelButtonVisibility(panel)
        panel.setOnSettingsClick {
            eventBus.post(InputPanelLauncherBottomSheetDialog(inputPanelLensDetailControl))
        }
        panel.setOnImageCountChanged { count ->
            inputPanelStatusViewModel?.handleEvent(InputPanelEvent.ImageCountChanged(count))
            if (isThumbOnly) {
                // In a session that is only a system call, image count changes leave the content
                // layer and the count text alone.
                val mixedPreVideoMaskActive = componentContext.findService(PreVideoMaskController::class)?.isOnlySystemCallSession() == true
                if (!mixedPreVideoMaskActive) {
                    // A count above zero hides the content layer. Zero clears the total text
                    // instead.
                    if (count > 0) {
                        view?.findViewById<View>(R.id.ll_input_panel_content_layer)?.setAllViewInVisible()
                    } else {
                        view?.findViewById<TextView>(R.id.tv_wd_total_cita)?.text = ""
                    }
                }
            }
        }

        panel.setOnAllUploadsComplete { _ ->
            inputPanelStatusViewModel?.handleEvent(InputPanelEvent.ImageUploadComplete)
        }

        // Both clear actions are handled as no-ops here.
        panel.setOnImageItemClick { action ->
            when (action) {
                is CImagePickerView.ImageItemClickAction.LongPressClear -> {
                }
                is CImagePickerView.ImageItemClickAction.TapClear -> {
                }
            }
        }

        return panel
    }

    fun ensureInputPanelTanView(): View? {
        val rootView = view ?: return null
        val tanView = rootView.findViewById<View>(R.id.ll_input_panel_all_view_tan)
            ?: inflateStub(R.id.vs_input_panel_tan)
            ?: return null
        // The tan view may already exist from an earlier inflate, but initInputPanelTanView runs
        // only once for this component.
        if (!inputPanelTanInitialized) {
            initInputPanelTanView(rootView)
            inputPanelTanInitialized = true
        }
        return tanView
    }

}
