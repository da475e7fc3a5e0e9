package com.pelrilia.leopard.chat.input

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.ComponentClickListener
import com.pelrilia.leopard.callback2.InputPanelClickForwarder1
import com.pelrilia.leopard.callback2.InputPanelClickListener
import com.pelrilia.leopard.callback2.InputPanelViewClickListener
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.RoundImageView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent() : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null
    lateinit var  logger: Logger
    private var isSupportLongClickVoice = false
    private var inputPanelColorControl: InputPanelColorControl? = null
    private var inputPanelBlinkControl: InputPanelBlinkControl? = null
    private var btnSelectPlus: Button? = null
    private var inputPanelModel: InputPanelModel = InputPanelModel.MAIN_CHAT
    private var message: Message? = null
    private var imageUploadPanel: ImageUploadPanelView? = null
    private var aigcCreateHint: String? = null

    /**
     * Switches the panel to another mode. The new mode is set before its branch runs, and
     * afterModelChange runs 50 ms later. The input focus event is posted and speech recognition is
     * interrupted first, whatever the target mode.
     */
    override fun changeInputPanelModel(model: InputPanelModel, mes: Message?, destoryActiviy: Boolean, suppressKeyboard: Boolean) {
        componentContext.postEvent(InputFocus())

        inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
        val quote = mes?.realTextContent?.quote?.content
        logger.info("changeInputPanelModel " + model.toString() + "  " + quote)
        // When leaving a non-MAIN_CHAT mode for a different one, the main chat layout is restored
        // first so the previous mode's panels do not stay visible. Re-entering the same mode skips
        // this.
        if (inputPanelModel !=InputPanelModel.MAIN_CHAT && model !== inputPanelModel
        ) {
            changeInputTypeMainChat(false)
        }
        logger.info("---------------, 设置inputPanelModel = $model")
        // In the image thumbnail experiment, entering an ask, change or flash edit mode empties
        // the upload panel. AIGC create mode keeps its uploads.
        if (isImageThumbEnabled() && !isAigcCreateMode() &&
            (model == InputPanelModel.TEXT_ASK || 
             model == InputPanelModel.PICTURE_ASK || 
             model == InputPanelModel.INSPECT_ASK || 
             model == InputPanelModel.FLASH_EDIT || 
             model == InputPanelModel.TEXT_CHANGE)) {
            logger.info("ImageThumbExp: enter_ask_or_change mode=$model, clear upload panel")
            clearUploadPanel()
        }

        // Set before the branch so the helpers below, and afterModelChange, see the new mode. The
        // message may be null.
        setInputPanelModel(model)
        this.message = mes
        when (model) {
            InputPanelModel.MAIN_CHAT -> {
                setInputText("")
                changeInputTypeMainChat(false, false)
            }

            InputPanelModel.TEXT_ASK -> {
                changeInputTypeAskText(true, mes?.realTextContent?.quote?.content ?: "")
                showKeyboard(true)
            }

            InputPanelModel.PICTURE_ASK -> {
                // Focus is cleared 100 ms later rather than immediately.
                UiHandler.postDelayed(Runnable { inputBox?.clearFocus() }, 100)
                // With a null message, PICTURE_ASK only records the mode and shows no picture
                // panel.
                if (message != null) {
                    changeInputTypeAskPicture(true, message!!)
                }
            }
            InputPanelModel.TEXT_CHANGE -> {
                UiHandler.postDelayed(Runnable { inputBox?.clearFocus() }, 100)
                setInputText(mes?.realTextContent?.text)
                changeInputTypeChangeText(true, "")
            }
            InputPanelModel.INSPECT_ASK -> changeInputTypeInspectAsk(mes?.realTextContent?.quote?.content ?: "")
            InputPanelModel.FLASH_EDIT -> {
                componentContext.postEvent(InputFocus())
                // The keyboard opens 100 ms later, or 400 ms later when destoryActiviy is true; in
                // that case the input is also emptied.
                var delayTime = 100
                if (destoryActiviy) {
                    setInputText("")
                    delayTime = 400
                }
                // 闪应用编辑器存在且状态未结束时不弹出键盘
                val service: FlashAppEditorService? = componentContext.findService(FlashAppEditorService::class)
                // Counts as running only if the editor service exists and its resetState() reports
                // not finished. Without the service, the keyboard may open.
                val preThoughtIsRunning: Boolean = service != null && !service.resetState().isFinished()

                if (suppressKeyboard == false && !preThoughtIsRunning) {
                    UiHandler.postDelayed(Runnable { showKeyboard(true) }, delayTime.toLong())
                }
                changeInputTypeEditorFlashAPP(true, mes?.realTextContent?.quote?.params?.artifactName ?: "")
            }

            InputPanelModel.AIGC_CREATE -> {
                changeInputTypeAigcCreate()
                showKeyboard(true) // 立即拉起小键盘
            }
            InputPanelModel.DEFAULT -> {
                setInputText("")
                // The voice hint is used only when long-press voice is supported and the keyboard
                // is closed.
                if (isSupportLongClickVoice && KeyboardWatcher.instance.keyboardClosed) {
                    setDefaultHint(getResourceString(R.string.input_hint_default_leopard_with_voice))
                } else {
                    setDefaultHint(getResourceString(R.string.input_hint_default_leopard))
                }
                changeInputTypeMainChat()
            }
            else -> {}
        }
        UiHandler.postDelayed(
            Runnable { afterModelChange(model) },
            50)
    }

    /**
     * 改变输入面板选择图片入口的显示
     * @param show true 显示 false 隐藏；图片缩略图实验下 AIGC 创作场景始终隐藏
     */
    fun changeInputPanelSelectPictureView(show : Boolean){
        val sceneName = componentContext.getScene().getName()
        // In the image thumbnail experiment, the entry is hidden in AIGC create mode or in the
        // AIGC creative scene even if show is true. For example, show=true in that scene gives
        // shouldShow=false.
        val shouldShow = if (show && isImageThumbEnabled() && 
                             (isAigcCreateMode() || sceneName == ComponentScene.SCENE_AIGC_CREATIVE.scene)) {
            false
        } else {
            show
        }
        
        logger.info("ImageThumbExp: changeInputPanelSelectPictureView show=$show shouldShow=$shouldShow isAigc=${isAigcCreateMode()} model=$inputPanelModel")
        if (shouldShow) {
            btnSelectPlus?.setVisibility(View.VISIBLE)
            btnSelectPlus?.setAlpha(1.0f)
            inputPanelBlinkControl?.ivVideoContainerShow(true)
            view?.findViewById<TextView>(R.id.tv_divider_line)?.visibility = View.GONE
            setInputBarLeftMargin(0f)
        } else {
            stopInputPlusStarLottie()
            view?.findViewById<TextView>(R.id.tv_divider_line)?.visibility = View.VISIBLE
            btnSelectPlus?.setVisibility(View.GONE)
            inputPanelBlinkControl?.ivVideoContainerShow(false)
            // Hiding the plus button shifts the input bar 6 dp left; showing it resets the margin
            // to 0.
            val marginLeftInDp = -6f
            setInputBarLeftMargin(marginLeftInDp)
        }
        // Runs for both outcomes, after visibility is settled.
        updateCameraIconVisibility()
        refreshInputBarStartAnchor()
        playInputPlusStarLottieIfNeeded()
    }

    fun changeInputTypeAigcCreate() {
        // Sets the mode itself, so callers outside changeInputPanelModel also leave the panel in
        // AIGC_CREATE.
        setInputPanelModel(InputPanelModel.AIGC_CREATE)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        getAskPanel(false)?.setVisibility(View.GONE)
        getPictureAskPanel(false)?.setVisibility(View.GONE)
        getChangePanel(false)?.setVisibility(View.GONE)
        if (isImageThumbEnabled()) {
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
            getImageUploadPanelContainer(true)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.GONE
            getImageUploadPanelContainer(false)?.visibility = View.GONE
        }
        // Drops the held reference before ensureImageUploadPanel, so an upload panel from an
        // earlier mode is not reused.
        imageUploadPanel = null
        ensureImageUploadPanel()
        // With the thumbnail experiment on, this still hides the entry, because the mode is now
        // AIGC_CREATE.
        changeInputPanelSelectPictureView(true)
        // A configured AIGC hint takes precedence over the default upload hint.
        setInputHint(aigcCreateHint ?: getResourceString(R.string.input_hint_image_upload))
    }

    fun changeInputTypeAskPicture(show: Boolean, message: Message) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getPictureAskPanel(true)?.visibility = View.VISIBLE

        val tvAskPicture = view?.findViewById<RoundImageView>(R.id.tv_ask_picture)
        val localPath = getPicLocalPathFromMessage(message)
        val fileUrl = getPicFileUrlFromMessage(message)
        
        loadImage(
            tvAskPicture,
            localPath,
            if (TextUtils.isEmpty(fileUrl)) getPicResFromMessage(message) else fileUrl
        )
        view?.findViewById<ImageView>(R.id.iv_ask_picture_close)?.let {
            it.setOnClickListenerWithDebounce(ComponentClickListener(this))
        }
    }

    fun changeInputTypeAskText(show: Boolean, text: String?) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getAskPanel(true)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_inspect_area_icon)?.visibility = View.GONE
        // Resource 0 removes the chip background; flash edit sets the quoted color instead.
        view?.findViewById<LinearLayout>(R.id.ll_inspect_area_chip)?.setBackgroundResource(0)
        view?.findViewById<TextView>(R.id.tv_asr_context)?.setText(text)
        view?.findViewById<ImageView>(R.id.iv_ask_close)?.let {
            it.setOnClickListenerWithDebounce(InputPanelClickForwarder1(this))
        }
    }

    fun changeInputTypeChangeText(show: Boolean, text: String?) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getChangePanel(true)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_change_close)?.let {
            it.setOnClickListenerWithDebounce(InputPanelViewClickListener(this))
        }
    }

    fun changeInputTypeEditorFlashAPP(show: Boolean, text: String?) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        setInputHint(getResourceString(R.string.input_hint_default_change_flash_app))
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getAskPanel(true)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_inspect_area_icon)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.ll_inspect_area_chip)?.setBackgroundResource(R.color.color_bg_quoted)
        view?.findViewById<TextView>(R.id.tv_asr_context)?.setText(text)
        view?.findViewById<ImageView>(R.id.iv_ask_close)?.let {
            it.setOnClickListenerWithDebounce(InputPanelClickListener(this))
        }
    }

}
