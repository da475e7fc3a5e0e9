package com.pelrilia.leopard.chat.input

import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.InputHintRunnable
import com.pelrilia.leopard.callback2.PanelTextRunnable
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.input.listener.IivVideoClickListener
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.utils.InputPanelViewUtils
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText
import kotlin.jvm.internal.Ref

class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    lateinit var logger: Logger
    private var defaultHint = getResourceString(R.string.input_hint_default_leopard)
    private var aigcCreateHint: String? = null
    private var flSelectPlus: View? = null
    private var btnSelectPlus: Button ? =null
    /**
     * 输入区域组件
     */
    private var rlInputArea: RelativeLayout? = null
    /**
     * 输入栏组件
     */
    private var etInputBar: CustomEditText? = null


    private var ivPictureView: ImageView? = null
    private var ivPictureUnsafe: ImageView? = null
    private var pbPictureLoading: ProgressBar? = null
    private var flPictureView: FrameLayout? = null


    /**
     * 输入管控属性模型
     */
    private lateinit var inputPanelModel: InputPanelModel

    /**
     * 设置输入框占位提示
     */
    fun setInputHint(inputHint: String) {
        // Every rewrite below goes into this holder, and the same holder is what InputHintRunnable
        // receives at the end.
        val hintTemp = Ref.ObjectRef<String>()
        hintTemp.element = inputHint
        // Logs the caller from a fixed stack depth. A shallow stack falls back to the last frame,
        // and an empty one gives null, so every field is read with ?.
        val stackTraceElement = Thread.currentThread().let { thread ->
            thread.stackTrace.let { stackTrace ->
                if (stackTrace.size > 4) {
                    stackTrace[4]
                } else {
                    stackTrace.lastOrNull()
                }
            }
        }
        logger.info("setInputHint hint=${hintTemp.element}, caller=${stackTraceElement?.className}.${stackTraceElement?.methodName}(${stackTraceElement?.fileName}:${stackTraceElement?.lineNumber})")

        // Without an input bar nothing is rewritten and finalHint is left as it was.
        if (etInputBar == null) {
            return
        }

        // 兜底拦截：若已自定义了 defaultHint，而传入的是默认占位文案时，替换为 defaultHint。
        val stockHintText = getResourceString(R.string.input_hint_default_leopard)
        val stockHintVoiceText = getResourceString(R.string.input_hint_default_leopard_with_voice)
        // The default counts as customized only if it differs from both stock texts. For example,
        // with defaultHint "Ask about this photo", an incoming stock text becomes "Ask about this
        // photo".
        val isDefaultHintCustomized = !TextUtils.equals(defaultHint, stockHintText) && !TextUtils.equals(defaultHint, stockHintVoiceText)
        val isInputStockHint = TextUtils.equals(hintTemp.element, stockHintText) || TextUtils.equals(hintTemp.element, stockHintVoiceText)
        if (isDefaultHintCustomized && isInputStockHint) {
            logger.info("setInputHint intercepted: defaultHint is custom($defaultHint), skip stock hint(${hintTemp.element})")
            hintTemp.element = defaultHint
        }

        val hintVoiceText = getResourceString(R.string.input_hint_voice)
        val isListeningText = TextUtils.equals(hintTemp.element, hintVoiceText)
        // In AIGC create mode a non-empty aigcCreateHint replaces any hint except the listening
        // text, so the voice prompt survives.
        if (inputPanelModel == InputPanelModel.AIGC_CREATE && !aigcCreateHint.isNullOrEmpty() && !isListeningText) {
            hintTemp.element = aigcCreateHint!!
        }
        if (!KeyboardWatcher.getInstance().keyboardClosed) {
            TextUtils.equals(hintTemp.element, stockHintVoiceText)
        }
        // Checked after the two rewrites above, so a hint already swapped for defaultHint or
        // aigcCreateHint is not matched again by the model switch below.
        val isStockHint = TextUtils.equals(hintTemp.element, stockHintText) || TextUtils.equals(hintTemp.element, stockHintVoiceText)
        val dialogToolBarViewModel: InputPanelStatusViewModel? = inputPanelStatusViewModel
        // A missing status view model counts as IDLE.
        val curentInputPanelState = dialogToolBarViewModel?.getCurrentState() ?: InputPanelState.IDLE

        // 如果是完成状态
        val isIdleOrCompleteOrStopping =
            curentInputPanelState == InputPanelState.RECEIVE_STOPPING ||
                curentInputPanelState == InputPanelState.IDLE ||
                curentInputPanelState == InputPanelState.RECEIVE_COMPLETE ||
                curentInputPanelState == InputPanelState.VOICE_INTERRUPTED


        // Without a no-stream speech control the view counts as opened, which blocks the
        // voice-to-plain fallback below.
        val isOpenedNoStreamVoiceView = noStreamSpeechControl?.longPressViewOpened ?: true

        val inputPanelFocused = this.inputPanelFocused
        val createAppMessenger = componentContext.findService(CreateAppMessenger::class)
        if (createAppMessenger != null) {
            createAppMessenger.isShowingCreateAppGuide()
        }
        // 默认占位文案按输入模型替换
        if (isStockHint) {
            hintTemp.element = when (inputPanelModel) {
                InputPanelModel.FLASH_APP_EDIT_BY_REMARK,
                InputPanelModel.FLASH_APP_EDIT_BY_SELECTED -> getResourceString(R.string.input_hint_default_change_flash_app)

                InputPanelModel.FLASH_APP_CREATE -> getResourceString(R.string.input_hint_default_create_flash_app)

                // Only a null aigcCreateHint falls back to the image-upload text; an empty one is
                // kept as is.
                InputPanelModel.AIGC_CREATE -> aigcCreateHint ?: getResourceString(R.string.input_hint_image_upload)

                else -> if (!isIdleOrCompleteOrStopping && TextUtils.equals(hintTemp.element, stockHintVoiceText) && !isOpenedNoStreamVoiceView && !inputPanelFocused) {
                    // The voice stock hint drops to the plain stock text only while a reply is in
                    // progress, the long-press voice view is closed and the panel is not focused.
                    stockHintText
                } else {
                    hintTemp.element
                }
            }
        }
        logger.info("isIdleOrCompleteOrStopping is $isIdleOrCompleteOrStopping final default hint is currentHint ${hintTemp.element} isOpenedNoStreamVoiceView $isOpenedNoStreamVoiceView")
        // The My Creation scene overrides whatever hint was computed above, stock or not.
        if (componentContext.scene.name == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            // 对于 My Creation 场景，从 FlashAppEditorState 获取实际状态来决定文案
            val flashAppEditorService = componentContext.findService(FlashAppEditorService::class)
            val editorState = flashAppEditorService?.resetState()

            // 如果是 INSPECT_ASK 模式，使用新的 hint 文本
            if (inputPanelModel == InputPanelModel.INSPECT_ASK) {
                hintTemp.element = getResourceString(R.string.input_hint_inspect_area)
            } else {
                // 无 editorState、有 currentFlashAppInfo 或 isGeneratedOnce == true 时显示编辑文案
                // 否则显示创建小程序文案
                val createHintText = getResourceString(R.string.input_hint_default_create_flash_app)
                val changeHintText = getResourceString(R.string.input_hint_default_change_flash_app)
                // A null editor state counts as generated, so the change text is shown.
                val hasGeneratedApp = editorState == null || editorState.currentFlashAppInfo != null || editorState.isGeneratedOnce
                hintTemp.element = if (hasGeneratedApp) {
                    changeHintText
                } else {
                    createHintText
                }
            }
        }
        logger.info("final hint is ${hintTemp.element}")
        // Records the hint after all rewrites, even when it is applied later on the main thread.
        finalHint = hintTemp.element
        // 已在主线程时直接应用，否则切到主线程
        val hintRunnable = InputHintRunnable(this, hintTemp)
        // On the main thread the hint applies at once; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hintRunnable.run()
        } else {
            UiHandler.post(hintRunnable)
        }
    }
    private lateinit var finalHint: String
    private var onAllUploadsCompleteListener: (() -> Unit)? = null
    fun setInputPanelColorControl(inputPanelColorControl: InputPanelColorControl?) {
        this.inputPanelColorControl = inputPanelColorControl
    }
    fun setInputPanelModel(curInputPanelModel: InputPanelModel) {
        inputPanelModel = curInputPanelModel
        logger.info("setInputPanelModel $curInputPanelModel")
        // The speech control gets the new model before the event is posted.
        noStreamSpeechControl?.setInputPanelModel(curInputPanelModel)
        // The event carries the new model together with the current input area.
        componentContext.postEvent(InputPanelMainChatChange(curInputPanelModel, rlInputArea))
    }
    private var onUploadPanelImageCountChangedListener: ((Int) -> Unit)? = null//小程序上传图片数量变化的回调
    /**
     * 设定新的默认提示
     */
    override fun setInputPanelEdittextHint(hint: String) {
        logger.info("setInputPanelEdittextHint $hint")
        // Set before setInputHint, so the customized check compares against the new value. Passing
        // a stock text here turns interception off.
        defaultHint = hint
        hint == getResourceString(R.string.input_hint_default_change_flash_app)
        setInputHint(hint)
    }
    /** 输入面板编辑文本内容 **/
    override fun setInputPanelEdittextText(text: String) {//设置输入框内容
        logger.info("setInputPanelEdittextText $text")
        setInputText(text)
    }
    private var mainChatTabActiveProvider: (() -> Boolean)? = null
    private var iivVideoClickListener: IivVideoClickListener? = null //视频点击监听

    /**
     * 注入Main Chat Tab是否处于Active的提供者
     */
    fun setMainChatTabActiveProvider(provider: (() -> Boolean)?) {
        this.mainChatTabActiveProvider = provider
    }
    fun setInputPanelStatusViewModel(inputPanelStatusViewModel: InputPanelStatusViewModel?) {
        this.inputPanelStatusViewModel = inputPanelStatusViewModel
    }
    /**
     * 设置加号入口是否可点击
     */
    fun setInputPlusStarClickable(isClickable: Boolean) {
        flSelectPlus?.isClickable = isClickable
        btnSelectPlus?.isClickable = isClickable
        // All three plus-entry views get the same flag; any that is absent is skipped.
        view?.findViewById<View>(R.id.rl_select_plus)?.isClickable = isClickable
    }
    /**
     * 设置输入框文案
     */
    fun setInputText(text: String?) {
        logger.info("${componentContext.scene.name}_setInputText $text")
        // Always posted, even from the main thread, so the text lands after the current message.
        UiHandler.post(PanelTextRunnable(this, text))
    }
    fun setInputView(view: View?) {
        inputView = view
    }
    private var openEyeText: String = getResourceString(R.string.select_picture_open_eye_function_background_popup_leopard_title)
    fun setOnImageUploadSettingsClickListener(listener: (() -> Unit)?) {
        onImageUploadSettingsClickListener = listener
    }
    /**最后一条长按语音转出的文字*/
    private var longClickAsrResult: String = ""
    /**
     * 设置透传给Control的参数，inputPanel屏蔽了内部的control对象
     */
    override fun setIvVideoClickListener(listener: IivVideoClickListener) {
        iivVideoClickListener = listener
        // The listener is stored here and also forwarded; if the lens control is null it is only
        // stored.
        inputPanelLensDetailControl?.setIvVideoClickListener(listener)
    }

    fun setLongClickAsrResult(longClickAsrResult: String) {
        this.longClickAsrResult = longClickAsrResult
    }
    private var noStreamSpeechControl: NoStreamSpeechControl? = null
    /**设置无流式语音控制组件 */
    fun setNoStreamSpeechControl(noStreamSpeechControl: NoStreamSpeechControl?) {
        this.noStreamSpeechControl = noStreamSpeechControl
    }
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null

    /**
     * 图片上传完成回调
     */
    fun setOnAllUploadsCompleteListener(listener: (() -> Unit)?) {
        onAllUploadsCompleteListener = listener
    }
    /**
     * 设置小程序上传图片数量变化的回调
     * @param listener 当小程序上传图片数量变化时调用的回调，参数是中图片数量
     */
    fun setOnUploadPanelImageCountChangedListener(listener: ((Int) -> Unit)?) {
        onUploadPanelImageCountChangedListener = listener
    }
    fun setOpenEyeText(openEyeText: String) {
        this.openEyeText = openEyeText
    }
    private var onImageUploadSettingsClickListener: (() -> Unit)? = null
    /**
     * 图片loading控制相关
     */
    fun setPbLoadingVisible(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Showing the spinner first makes its picture container visible. Hiding leaves the
            // container untouched.
            initLegacyPictureView(true)?.visibility = View.VISIBLE
        }
        InputPanelViewUtils.setViewVisibility(pbPictureLoading, visibility)
    }
    /**
     * 左边上传图片入口控制
     */
    fun setPictureImageView(visibility: Int) {
        logger.info("setPictureView $visibility")
        if (visibility == View.VISIBLE) {
            // Showing passes true and hiding passes false; the returned container, if any, takes
            // the same visibility as the image.
            initLegacyPictureView(true)?.visibility = visibility
        } else {
            initLegacyPictureView(false)?.visibility = visibility
        }
        ivPictureView?.visibility = visibility
    }

    /**
     * 图片预览
     */
    fun setPictureImageViewAlpha(alpha: Float) {
        logger.info("setPictureImageViewAlpha $alpha")
        // Setting any alpha also forces the picture container visible.
        initLegacyPictureView(true)?.visibility = View.VISIBLE
        ivPictureView?.alpha = alpha
    }
    /**
     *  警告/错误图控制
     */
    fun setPictureUnsafeWarningVisible(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // As with the spinner, only showing the warning touches the container.
            initLegacyPictureView(true)?.visibility = View.VISIBLE
        }
        InputPanelViewUtils.setViewVisibility(ivPictureUnsafe, visibility)
    }

    fun setPictureView(visibility: Int) {
        logger.info("setPictureView $visibility")
        if (visibility == View.VISIBLE) {
            initLegacyPictureView(true)?.visibility = visibility
        } else {
            initLegacyPictureView(false)?.visibility = visibility
        }
        flPictureView?.visibility = visibility
    }
    private var realtimeAniHostLayout: KnowledgeBubbleHostLayout? = null

    fun setRealtimeAniHostLayout(realtimeAniHostLayout: KnowledgeBubbleHostLayout?) {
        this.realtimeAniHostLayout = realtimeAniHostLayout
    }
    /**输入框内容超额提示组件*/
    private var tvInputLengthWarning: TextView? = null
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null
    /**
     * 输入面板颜色控制组件
     */
    private var inputPanelColorControl: InputPanelColorControl? = null
    private var inputView: View? = null
    /**
     * 设置输入超长提示文案
     */
    fun setInputWarning(warning: String?) {
        tvInputLengthWarning?.text = warning
    }

}
