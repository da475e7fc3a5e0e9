package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.spm.SpmUtils
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.SpUserUtil
import com.pelrilia.leopard.view.CustomEditText

/**
 * 底部输入组件
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
public class InputPanelComponent : UIComponent(),InputPanelControl,
    SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {
    internal lateinit var logger: Logger
    internal lateinit var visualLogger: VisualLogger

    private var inputPanelBlinkControl: InputPanelBlinkControl? = null
    private var rlInputPanelView: RelativeLayout? = null
    private var gradientBar: View? = null
    private var ivAiDesBg :View? = null
    private var etInputBar: CustomEditText? = null
    private var btnVoiceListening: ImageView? = null
    private var ivFrameVoiceListening : ImageView? = null
    private var btnSelectPlus: Button? = null
    internal var inputPanelViewControl : InputPanelControlImpl? = null
    private var noStreamSpeechControl: NoStreamSpeechControl? = null
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null
    internal var flAllVideoView: FrameLayout? = null
    private var isFirstChat :Boolean = true
    private lateinit var inputPanelModel: com.pelrilia.leopard.chat.input.enum_.InputPanelModel








    private fun onInputSubmitClick(view :  View) {
        // Guest users never send. Non-empty text is stored under "guest_input_text" so it survives
        // the login prompt, and the method returns before any send, state change or isFirstChat
        // update.
        if (AccountManagerService.isGuestMode) {
            logger.info("click btnInputSubmit in guest mode, need login")
            val inputText = getInputText()
            if (inputText.isNotEmpty()) {
                SpUserUtil.putGuestString("guest_input_text", inputText)
                logger.info("save guest input text: $inputText")
            }
            AccountManagerService.checkAndLogin("input_send", null)
            return
        }
        SpmUtils.spmAppWallClick(R.id.input_submit, componentContext.scene.name)
        logger.info("click btnInputSubmit " + inputPanelStatusViewModel?.currentState)
        // A submit from CREATE_FLASH moves the panel to MAIN_CHAT first, so the rest of this
        // method runs in main-chat mode.
        if (inputPanelModel  == InputPanelModel.CREATE_FLASH) {
            setInputPanelModel(InputPanelModel.MAIN_CHAT)
        }
        // In the main chat scene, each submit puts the default hint back.
        if(componentContext.scene.name == ComponentScene.SCENE_MAIN_CHAT.scene){
            setDefaultHint(com.pelrilia.leopard.chat.extension.getResourceString(R.string.input_hint_default_leopard))
        }
        // While voice text is still being typed, submit stops ASR and sends nothing. In
        // VOICE_TYPED it does nothing. Only the remaining states go on to send.
        if(inputPanelStatusViewModel?.currentState == InputPanelState.VOICE_TEXT_TYPING){
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStopASR)
            setEdittextClickable(false)
            // Passing false here is paired with UserStopASR above.
            this.inputPanelViewControl?.setAutoSendMessageDelayTimeHasStop(false)
            ASRManager.utASREndTextMonitor(
                UTMonitorASRStartType.asr_start,
                "tap"
            )
        }else
            if(inputPanelStatusViewModel?.currentState == InputPanelState.VOICE_TYPED){
                //什么也不做
            }else{
                stopAsrVoiceLoadingMarsView()
                inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserClickSendMessage)
                // In the freeze-frame scene the text goes straight to the send listener. The panel
                // is cleared only after that, so the listener still gets the typed text.
                if(componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene){
                    logger.info("click btnInputSubmit lens_freeze_frame be idle")
                    this.inputPanelViewControl?.apply {
                        mSendMessageListener?.sendMessage(this@InputPanelComponent.getInputText(),buildUtParams(MainChatEvent.UserClickSendMessage))
                    }
                    inputPanelStatusViewModel?.handleEvent(MainChatEvent.InputPanelClear)
                }
            }
        // This runs on every non-guest path, including the two voice states that send nothing.
        inputPanelViewControl?.setPictureSelectState(false)
        isFirstChat = false
    }
    private fun onInputInterruptClick(view :  View) {
        visualLogger.scene("WEBVIEW").queryId(PerfMonitorParamsHelper.getInstance().utMonitorParams["queryId"] as String? ?: "").info("click btnInputLoading user interrupt")
        componentContext.postEvent(InputEvent(false))
        // If a reply is awaited, only receiving is stopped. In any other state the panel is reset
        // to its default state.
        if(inputPanelStatusViewModel?.currentState == InputPanelState.SENDING_WAIT_RECEIVE) {
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStopReceiveMessage)
        }else {
        resetInputPanelToDefaultState(false)
        }
        noStreamSpeechControl?.onUserInterruptLoading()
        val msg = componentContext.findService(Messenger::class) as Messenger?
        msg?.showTypingPreview(false,true)
        // 附加参数 queryId和serverTraceId
        val param = HashMap<String, String>()
        // A missing queryId or serverTraceId is sent as an empty string, so the click event always
        // carries both keys.
        val queryId = PerfMonitorParamsHelper.getInstance().utMonitorParams["queryId"] as String?
        param["queryId"] = queryId?:""
        val serverTraceId = PerfMonitorParamsHelper.getInstance().utMonitorParams["serverTraceId"] as String?

        param["serverTraceId"] = serverTraceId?:""

        LPSpmUtil.click("a5053.b126268.c418285.d578774", param)

        // Messenger is looked up again here. If no service is registered, both calls are skipped.
        val messenger = componentContext.findService(Messenger::class) as Messenger?
        messenger?.userAboutPerfMonitor()
    }
    private fun onLensFreezeFrameClick(view:View){
        logger.info("click Button etLensFreezeFrame")
        // The text is read before InputPanelClear is handled, so clickEditText gets the text that
        // was present at click time.
        val inputText =  getInputText()
        inputPanelStatusViewModel?.handleEvent(MainChatEvent.InputPanelClear)
        this.inputPanelViewControl?.apply {
            mSendMessageListener?.clickEditText(inputText,buildUtParams(MainChatEvent.UserClickSendMessage))
        }
    }

    private fun initLeopardSquare(view: View) {
        // When a patch redirect is installed and reports the call as supported, the patched code
        // replaces this whole method.
        if (instantRunRedirect != null && PatchProxy.proxy(view, this, instantRunRedirect, "299", View::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("initLeopardSquare")
        stopInputPlusStarLottie()
        // Square mode hides the plus button, video container, eye-close label and gradient, and
        // makes both backgrounds transparent so the panel shows what lies behind it.
        btnSelectPlus?.visibility = View.GONE
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
        gradientBar?.visibility = View.GONE
        rlInputPanelView?.setBackgroundColor(Color.TRANSPARENT)
        ivAiDesBg?.setBackgroundColor(Color.TRANSPARENT)
        setDefaultHint(getResourceString(R.string.flash_app_sqaure_comment))
        this.view?.findViewById<TextView>(R.id.tv_eye_close)?.visibility = View.GONE
    }

    private fun runMarsAsrInit() {
        initMarsAsrListener()
    }

    //点击事件
    private fun onSelectPictureClick(view:View) {
        // The three select-picture entry points all share one handler.
        handleSelectPlusClick()
    }

    private fun onSelectPictureClickAlt(view:View) {
        handleSelectPlusClick()
    }

    private fun onSelectPictureClickExtra(view:View) {
        handleSelectPlusClick()
    }

    private fun onSelectPictureStarLottie() {
        playInputPlusStarLottieIfNeeded()
    }

    private fun onVoiceFrameDrawableChanged(drawable: Drawable) {
        ivFrameVoiceListening?.setImageDrawable(drawable)
    }

    private fun onVoiceFrameDrawableChangedAlt(drawable: Drawable) {
        ivFrameVoiceListening?.setImageDrawable(drawable)
    }

    private fun onVoiceButtonDrawableChanged(drawable: Drawable) {
        btnVoiceListening?.setImageDrawable(drawable)
    }

    private fun onVoiceClick(view : View) {
        // This local logger hides the member logger. It may be null, so every log call here uses
        // the null-safe form.
        val logger = ServiceLoader.findGlobalService(Logger::class)
        // 检查登录状态
        val isGuestMode = AccountManagerService.isGuestMode
        logger?.info("[LoginCheck] Scene: input_voice, isGuestMode: $isGuestMode")
        // A true result means login is required. Music is paused and the voice action is dropped.
        val isBlocked = AccountManagerService.checkAndLogin("input_voice", mutableMapOf("appClearTop" to "false"))
        if (isBlocked) {
            logger?.info("[LoginCheck] Scene: input_voice, need login, action skipped")

            // 未登录，拦截操作，暂停播放并返回
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        logger?.info("[LoginCheck] Scene: input_voice, execute action")
        handleBtnVoiceClickFunction()
    }

    /**
     * Each static entry checks instantRunRedirect first. If a patch handles the call, the instance
     * method is never reached. Each entry passes its own id string, and the argument array ends
     * with the parameter types and the return type.
     */
    companion object {
        // instant run
        @JvmField
        var instantRunRedirect :  ChangeQuickRedirect? = null

        fun onInputPanelFocusChange(component: InputPanelComponent, v: View, hasFocus: Boolean) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, v, hasFocus, InputPanelComponent::class.java, View::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, instantRunRedirect, "290").isSupported) {
                return
            }
            if (hasFocus) {
                // In the two lens scenes, giving focus to the text field interrupts any ASR in
                // progress, so typing and listening never overlap.
                if (component.componentContext.scene.name == ComponentScene.SCENE_LENS.scene || component.componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene) {
                    component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
                }

                // 获取焦点时，将光标移到文本末尾
                component.etInputBar?.apply {
                    // Null text counts as length 0, so the selection is always a valid end
                    // position.
                    val textLength = text?.length ?: 0
                    setSelection(textLength)
                }
            }
            // The cursor is shown only while the field has focus. Plus-button visibility is
            // recomputed on every focus change, gained or lost.
            component.etInputBar?.setCursorVisible(hasFocus)
            component.refreshSelectPlusVisibilityForInputState()
            component.logger.info("hasFocus " + hasFocus + ", currentFocus:" + ((component.etInputBar?.context as? Activity)?.currentFocus))
        }

        //点击事件
        fun onInputSubmitClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "292").isSupported) {
                return
            }
            component.onInputSubmitClick(view)
        }

        //点击事件
        fun onInputInterruptClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "293").isSupported) {
                return
            }
            component.onInputInterruptClick(view)
        }

        //点击事件
        fun onLensFreezeFrameClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "297").isSupported) {
                return
            }
            component.onLensFreezeFrameClick(view)
        }

        fun runMarsAsrInit(component: InputPanelComponent) {
            if (instantRunRedirect != null && PatchProxy.proxy(component, null, instantRunRedirect, "301", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            component.runMarsAsrInit()
        }

        //点击事件
        fun onSelectPictureClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "303").isSupported) {
                return
            }
            component.onSelectPictureClick(view)
        }

        //点击事件
        fun onSelectPictureClickAlt(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "304").isSupported) {
                return
            }
            component.onSelectPictureClickAlt(view)
        }

        //点击事件
        fun onSelectPictureClickExtra(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "305").isSupported) {
                return
            }
            component.onSelectPictureClickExtra(view)
        }

        fun onSelectPictureStarLottie(component: InputPanelComponent) {
            if (instantRunRedirect != null && PatchProxy.proxy(component, null, instantRunRedirect, "306", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            component.onSelectPictureStarLottie()
        }

        /**
         * These drawable wrappers return Unit. A patched result is cast to Unit, so a patch must
         * return Unit as its result.
         */
        fun onVoiceFrameDrawableChanged(component: InputPanelComponent, drawable: Drawable): Unit {
            if (instantRunRedirect != null) {
                val redirectParams0= arrayOf<Any?>(component, drawable, InputPanelComponent::class.java, Drawable::class.java, Unit::class.java)
                val redirectResult0= PatchProxy.proxy(redirectParams0, null, instantRunRedirect, "309")
                if (redirectResult0.isSupported) {
                    return  redirectResult0.result as Unit
                }
            }
            return  component.onVoiceFrameDrawableChanged(drawable)
        }

        fun onVoiceFrameDrawableChangedAlt(component: InputPanelComponent, drawable: Drawable): Unit {
            if (instantRunRedirect != null) {
                val redirectParams0= arrayOf<Any?>(component, drawable, InputPanelComponent::class.java, Drawable::class.java, Unit::class.java)
                val redirectResult0= PatchProxy.proxy(redirectParams0, null, instantRunRedirect, "310")
                if (redirectResult0.isSupported) {
                    return  redirectResult0.result as Unit
                }
            }
            return  component.onVoiceFrameDrawableChangedAlt(drawable)
        }

        fun onVoiceButtonDrawableChanged(component: InputPanelComponent, drawable: Drawable): Unit {
            if (instantRunRedirect != null) {
                val redirectParams0= arrayOf<Any?>(component, drawable, InputPanelComponent::class.java, Drawable::class.java, Unit::class.java)
                val redirectResult0= PatchProxy.proxy(redirectParams0, null, instantRunRedirect, "311")
                if (redirectResult0.isSupported) {
                    return  redirectResult0.result as Unit
                }
            }
            return  component.onVoiceButtonDrawableChanged(drawable)
        }

        fun onVoiceClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "312").isSupported) {
                return
            }
            return component.onVoiceClick(view)
        }

    }
}
