package com.pelrilia.leopard.chat.input

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.ComponentFlagRunnable
import com.pelrilia.leopard.callback2.InputPanelLayoutRunnable
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.utils.InputPanelViewUtils
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.AnimatorHelper
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务"
)
class InputPanelComponent : UIComponent(),
    InputPanelControl,
    SubComponentAssembler,
    OnConfigurationChangedExtension,
    PhotoSelectHelper.PhotoSelectCallback,
    EventSubscriber,
    OnWindowFocusChangedListener {

    private var etInputBar: CustomEditText? = null
    private var etGradient: View? = null
    /**
     * lateinit: reading it before setDefaultHint or setInputDefaultHint assigns it throws.
     */
    private lateinit var defaultHint: String
    private lateinit var finalHint: String
    private var isSupportLongClickVoice: Boolean = false
    private var btnSelectPlus: Button? = null
    private var btnVoiceDelete: Button? = null
    internal var btLensFreezeFrame: Button? = null
    private var btnVoiceDefault: ImageView? = null
    private var btnVoiceListening: ImageView? = null
    private var flSelectPlus: View? = null
    private var hasStop: Boolean = false
    /**
     * lateinit: every public method logs first, so this must be assigned before any call.
     */
    lateinit var logger: Logger
    private lateinit var inputPanelModel: InputPanelModel
    private var noStreamSpeechControl: NoStreamSpeechControl? = null
    private var gradientBar: View? = null
    private var enterCamera: Boolean = false
    private var disableMainchatVoiceBtn = false

    fun setBtnVoiceDefault(btnVoiceDefault: ImageView?) {
        this.btnVoiceDefault = btnVoiceDefault
    }

    fun setBtnVoiceDefaultVisible(visible: Boolean) {
        logger.info("setBtnVoiceDefaultVisible $visible")
        disableMainchatVoiceBtn = ConfigHelper.disableMainchatVoiceBtn()
        val disableOtherchatVoiceBtn = ConfigHelper.disableOtherchatVoiceBtn()
        logger.info("init config disableMainchatVoiceBtn: $disableMainchatVoiceBtn getInputPanelFocused: $inputPanelFocused")
        val sceneName = componentContext.scene.name
        // Both lens scenes count as "other chat" for the disable config.
        val otherChatScenes = setOf(ComponentScene.LENS_FREEZE_FRAME.scene, ComponentScene.SCENE_LENS.scene)
        // A disabled scene returns before long-press voice or visibility is touched, so the button
        // keeps whatever state it already had.
        if ((disableMainchatVoiceBtn && sceneName == ComponentScene.SCENE_MAIN_CHAT.scene)
            || (disableOtherchatVoiceBtn && otherChatScenes.contains(sceneName))
        ) {
            return
        }
        // Long-press voice runs only when the button is shown, the keyboard is closed and the
        // panel is not focused. If any of these fails, it is stopped.
        if (visible && KeyboardWatcher.instance.keyboardClosed && !inputPanelFocused) {
            noStreamSpeechControl?.startLongPressVoice()
        } else {
            noStreamSpeechControl?.stopLongPressVoice()
        }
        InputPanelViewUtils.setViewVisibleWithAnimation(btnVoiceDefault, visible, visible)
        syncSendAreaForShortcutLayout()
    }

    fun setBtnVoiceDeleteBackground(clickable: Boolean) {
        logger.info("setBtnVoiceDeleteBackground $clickable")
        btnVoiceDelete?.setBackgroundResource(
            if (clickable) R.drawable.icon_asr_delete_enable else R.drawable.icon_asr_delete_disable
        )
    }

    fun setBtnVoiceDeleteVisible(visible: Boolean) {
        logger.info("setVoiceDeleteVisible $visible")
        // Only the lens freeze-frame scene moves its button: 50dp from the left while the delete
        // button shows, 10dp otherwise.
        if (componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene) {
            val params: ViewGroup.MarginLayoutParams
            if (visible) {
                params = btLensFreezeFrame?.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = DisplayUtils.dpToPx(50f)
                btLensFreezeFrame?.layoutParams = params
            } else {
                params = btLensFreezeFrame?.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = DisplayUtils.dpToPx(10f)
                btLensFreezeFrame?.layoutParams = params
            }
        }

        // AIGC_CREATE always uses a 0 margin. MAIN_CHAT and CREATE_FLASH keep their margin. Other
        // models use 0 while the delete button shows and -6 while it is hidden.
        when (inputPanelModel) {
            InputPanelModel.AIGC_CREATE -> {
                setInputBarLeftMargin(0f)
            }

            InputPanelModel.MAIN_CHAT, InputPanelModel.CREATE_FLASH -> {}
            else -> {
                if (visible) {
                    setInputBarLeftMargin(0f)
                } else {
                    setInputBarLeftMargin(-6f)
                }
            }
        }
        // While the delete button shows, the plus frame replaces the plus button and its star
        // animation is stopped.
        if (visible) {
            stopInputPlusStarLottie()
            flSelectPlus?.visibility = View.VISIBLE
            btnSelectPlus?.visibility = View.GONE
        } else {
            // Only these three models restore the plus button on hide. Other models leave it as it
            // was.
            when (inputPanelModel) {
                InputPanelModel.CREATE_FLASH, InputPanelModel.MAIN_CHAT, InputPanelModel.AIGC_CREATE -> {
                    if (shouldHideSelectPlusForInputState()) {
                        stopInputPlusStarLottie()
                        btnSelectPlus?.visibility = View.GONE
                    } else if (isImageThumbEnabled() && (isAigcCreateMode() || componentContext.scene.name == ComponentScene.SCENE_AIGC_CREATIVE.scene)) {
                        stopInputPlusStarLottie()
                        btnSelectPlus?.visibility = View.GONE
                    } else {
                        btnSelectPlus?.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }
        btnVoiceDelete?.isClickable = visible
        btnVoiceDelete?.visibility = if (visible) View.VISIBLE else View.GONE
        // These run after the visibility changes above, so they see the updated state.
        playInputPlusStarLottieIfNeeded()
        refreshInputBarStartAnchor()
        syncSendAreaForShortcutLayout()
        if (visible) {
            btnVoiceDelete?.let { AnimatorHelper.showIconAlphaAnimation(it) }
        } else {
            // A hidden delete button stays at alpha 0, and showing it again goes through the alpha
            // animation.
            btnVoiceDelete?.alpha = 0f
        }
    }

    fun setBtnVoiceListeningVisible(visible: Boolean) {
        logger.info("setBtnVoiceListeningVisible $visible")
        if (visible) {
            // Feedback is given only when the button appears.
            btnVoiceListening?.performUIFeedback(UIFeedback.LIVE_CALL)
        }
        InputPanelViewUtils.setViewVisibleWithAnimation(btnVoiceListening, visible, visible)
    }

    fun setDefaultHint(hint: String) {
        logger.info("setDefaultHint word $hint")
        defaultHint = hint
        setInputHint(hint)
    }

    fun setDisableMainchatVoiceBtn(disableMainchatVoiceBtn: Boolean) {
        this.disableMainchatVoiceBtn = disableMainchatVoiceBtn
    }

    fun setEdittextClickable(clickable: Boolean) {
        logger.info("setEdittextClickable $clickable")
        setEtInputBarEnable(clickable)
        btnVoiceDelete?.isClickable = clickable
        setBtnVoiceDeleteBackground(clickable)
        // Text color follows clickability only in the main chat scene.
        if (componentContext.scene.name == ComponentScene.SCENE_MAIN_CHAT.scene) {
            etInputBar?.setTextColor(
                if (clickable) ColorToken.COLOR_TEXT_PRIMARY.color else ColorToken.COLOR_TEXT_BODY.color
            )
        }
    }

    fun setEnterCamera(enterCamera: Boolean) {
        this.enterCamera = enterCamera
    }

    fun setEtGradient(visible: Int) {
        etGradient?.visibility = visible
    }

    fun setEtInputBar(etInputBar: CustomEditText?) {
        this.etInputBar = etInputBar
    }

    fun setEtInputBarEnable(clickable: Boolean) {
        logger.info("setEtInputBarEnable $clickable")
        // The enable change is posted to the view's queue, so it runs on the UI thread. Nothing is
        // posted when there is no input bar.
        etInputBar?.post(ComponentFlagRunnable(this, clickable))
    }

    fun setFinalHint(finalHint: String) {
        this.finalHint = finalHint
    }

    fun setGradientBar(gradientBar: View?) {
        this.gradientBar = gradientBar
    }

    fun setHasStop(hasStop: Boolean) {
        this.hasStop = hasStop
    }

    fun setInputBarLeftMargin(leftMargin: Float) {
        val flInputBar = view?.findViewById<FrameLayout>(R.id.fl_input_bar);
        // Nothing is posted when the view or fl_input_bar is absent.
        flInputBar?.post(InputPanelLayoutRunnable(flInputBar, leftMargin, this))
    }

    fun setInputDefaultHint() {
        logger.info("setInputDefaultHint")
        // Without an input bar the hint is not computed at all.
        if (etInputBar == null) return
        val creativeModeControl = componentContext.findService(NewSessionCreativeModeControl::class) as? NewSessionCreativeModeControl
        // While a creative overlay session is active, the stored defaultHint is shown as is and
        // the voice-dependent hint below is not recomputed.
        if (creativeModeControl?.isOverlaySessionActive() == true) {
            logger.info("setInputDefaultHint skipped: creative overlay active, keep defaultHint=$defaultHint")
            setInputHint(defaultHint)
            return
        }
        var isFlashAppEdit = false
        // Any failure while reading the message list counts as "not flash app edit", so the hint
        // is still set.
        try {
            val messenger = componentContext.findService(Messenger::class) as? Messenger
            val luiList = messenger?.luiList
            if (luiList != null) {
                isFlashAppEdit = SectionHelper.isLastSectionFlashAppEdit(luiList)
            }
        } catch (e: Exception) {
            isFlashAppEdit = false
        }

        // The voice variant of the hint is used only while the keyboard is closed, the same
        // condition under which long-press voice can start. This overwrites any hint given through
        // setDefaultHint.
        if (isSupportLongClickVoice) {
            if (KeyboardWatcher.instance.keyboardClosed) {
                defaultHint = getResourceString(R.string.input_hint_default_leopard_with_voice)
            } else {
                defaultHint = getResourceString(R.string.input_hint_default_leopard)
            }
        }

        // This local shadows the finalHint property, so the property is left unchanged here.
        val finalHint = defaultHint
        logger.info("setInputDefaultHint isFlashAppEdit $isFlashAppEdit inputPanelModel ${inputPanelModel.name}")
        // CREATE_FLASH always shows its own hint, even though defaultHint may have been updated
        // above.
        if (inputPanelModel == InputPanelModel.CREATE_FLASH) {
            setInputHint(getResourceString(R.string.input_hint_default_create_flash_app))
        } else {
            setInputHint(finalHint)
        }
    }
}
