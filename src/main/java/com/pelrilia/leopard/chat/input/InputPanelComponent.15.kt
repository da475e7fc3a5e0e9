package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.mars.VolumeMarsHelper
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController
import com.pelrilia.leopard.chat.input.animation.base.ModeDispatchAnimationController
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.listener.SendMessageListener
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.callback2.InputPanelClickListener2
import com.pelrilia.leopard.callback2.InputPanelLayoutClickListener
import com.pelrilia.leopard.callback2.InputPanelActionClickListener
import com.pelrilia.leopard.callback2.InputPanelClickListener3
import com.pelrilia.leopard.callback2.InputPanelSecondaryClickListener
import com.pelrilia.leopard.callback2.InputPanelTertiaryClickListener2
import com.pelrilia.leopard.callback2.PanelViewClickListener
import com.pelrilia.leopard.callback2.PanelClickHandler
import com.pelrilia.leopard.callback2.PanelTapListener
import com.pelrilia.leopard.callback2.InputPanelRunnable5
import com.pelrilia.leopard.callback2.InputPanelClickListener4
import com.pelrilia.leopard.callback2.InputPanelSecondClickListener
import com.pelrilia.leopard.callback2.ViewPairRunnable
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.LPVoiceRecognizerProtocol
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.BottomRoundCornerFrameLayout
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
    OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber,
    OnWindowFocusChangedListener {
    private lateinit var inputPanelModel: InputPanelModel
    internal lateinit var logger: Logger
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null
    internal var inputPanelViewControl: InputPanelControlImpl? = null
    private var inputPanelColorControl: com.pelrilia.leopard.chat.input.color.InputPanelColorControl? = null
    private var inputPanelBlinkControl: InputPanelBlinkControl? = null
    private var inputPanelAnnotationControl: BaseInputPanelAnimationController? = null
    private var modeDispatchAnimationController: ModeDispatchAnimationController? = null
    private var lPVoiceRecognizer: LPVoiceRecognizerProtocol? = null
    private var etInputBar: CustomEditText? = null
    private var btnInputNotSubmit: ImageView? = null
    private var btnInputSubmit: ImageView? = null
    internal var flInputPanelAnimationAllView: FrameLayout? = null
    private var btnSelectPlus: Button? = null
    private var flSelectPlus: View? = null
    private var btnVoiceListening: ImageView? = null
    private var btnVoiceDefault: ImageView? = null
    private var btnVoiceDelete: Button? = null
    private var btnInputLoading: ImageView? = null
    private var rlPencil: RelativeLayout? = null
    private var ivVoiceContainer: RelativeLayout? = null
    private var ivFrameVoiceStart: ImageView? = null
    private var ivFrameVoiceListening: ImageView? = null
    private var flPictureView: FrameLayout? = null
    private var ivPictureView: ImageView? = null
    private var pbPictureLoading: ProgressBar? = null
    private var ivPictureUnsafe: ImageView? = null

    private var tvVideoMic: TextView? = null
    private var tvTakePic: TextView? = null
    private var tvCloseEyes: TextView? = null
    private var ivVideoMic: ImageView? = null
    private var ivTakePic: ImageView? = null
    private var ivVideoTan: ImageView? = null
    internal var flAllVideoView: FrameLayout? = null
    internal var btLensFreezeFrame: Button? = null

    private var disableMainchatVoiceBtn = false
    private var inputPlusStarWindowFocused = false

    /**
     * Holds a send listener until inputPanelViewControl exists; initInputPanelControl forwards it
     * to the control.
     */
    private var pendingSendMessageListener: SendMessageListener? = null

    /**
     * Safe to call more than once, because each collaborator is created only while its field is
     * still null. On the first call ASRManager.getActiveRecognizer() must return non-null, or the
     * !! when building the control throws.
     */
    fun initInputPanelControl() {
        if (lPVoiceRecognizer == null) {
            lPVoiceRecognizer = ASRManager.getActiveRecognizer()
        }
        if (inputPanelStatusViewModel == null) {
            inputPanelStatusViewModel = InputPanelStatusViewModel()
        }
        if (inputPanelViewControl == null) {
            inputPanelViewControl = InputPanelControlImpl(
                this,
                inputPanelStatusViewModel!!, lPVoiceRecognizer!!
            )
        }
        // Runs on every call, so a listener stored before the control existed is handed over once
        // the control is built.
        inputPanelViewControl?.also { control ->
            pendingSendMessageListener?.let { control.setSendMessageListener(it) }
        }
        // The animation controller is set up once. Later calls keep the existing instance and its
        // registered sub-controllers.
        if (inputPanelAnnotationControl == null) {
            getOrCreateModeDispatchAnimationController()
            modeDispatchAnimationController?.also { dispatchAnimationController: ModeDispatchAnimationController ->
                if (enableLensSubTab()) {
                    val translateMode: NSphereAnimationController.Mode =
                        NSphereAnimationController.Mode.TRANSLATE
                    if (dispatchAnimationController.getController(translateMode) == null) {
                        getOrInflateRealtimeAniHostLayout()?.also { realtimeHost ->
                            dispatchAnimationController.registerController(
                                translateMode,
                                RealtimeTranslateAniController(view!!, realtimeHost)
                            )
                        }
                    }
                }
                inputPanelAnnotationControl = dispatchAnimationController
            }
        }
        // This runs on every call, not only when the controller is first created, so each call
        // registers a new stop callback.
        inputPanelAnnotationControl?.register(
            InputPanelAnimationStopCallback(this)
        )
    }

    /**
     * Any id missing from the inflated layout leaves that field null, and its listener is then
     * skipped. rlMic is passed to the mic listener instead of being kept as a field.
     */
    fun initInputPanelTanView(inputPlusStarView: View) {
        rlPencil = inputPlusStarView.findViewById(R.id.rl_take_picture)
        val rlMic = inputPlusStarView.findViewById<RelativeLayout>(R.id.rl_mic)
        ivTakePic = inputPlusStarView.findViewById(R.id.iv_take_picture)
        ivTakePic?.let {
            it.setOnClickListenerWithDebounce(InputPanelClickListener2(this))
        }

        tvVideoMic = inputPlusStarView.findViewById(R.id.tv_mic)
        tvTakePic = inputPlusStarView.findViewById(R.id.tv_take_picture)
        tvCloseEyes = inputPlusStarView.findViewById(R.id.tv_video)
        ivVideoMic = inputPlusStarView.findViewById(R.id.iv_mic)
        ivVideoMic?.let {
            it.setOnClickListenerWithDebounce(InputPanelLayoutClickListener(this, rlMic))
        }

        ivVideoTan = inputPlusStarView.findViewById(R.id.iv_video_tan_tan)
        ivVideoTan?.setOnClickListenerWithDebounce(InputPanelClickListener3(this))
    }

    fun initInputSubmitView(inputBarView: View) {
        btnInputNotSubmit = inputBarView.findViewById(R.id.input_not_submit)
        btnInputSubmit = inputBarView.findViewById(R.id.input_submit)
        btnInputSubmit?.setOnClickListenerWithDebounce(InputPanelClickListener4(this))

        btnInputLoading = inputBarView.findViewById(R.id.input_loading)
        btnInputLoading?.setOnClickListenerWithDebounce(InputPanelSecondClickListener(this))
    }

    /**
     * Binds the picture views only on the first successful lookup. After that it returns the
     * existing root whatever the inflate flag is. It can still return null if the component has no
     * view.
     */
    fun initLegacyPictureView(inflate: Boolean): View? {
        if (flPictureView != null && ivPictureView != null) {
            return view?.findViewById<View>(R.id.fv_input_bar_select_picture)
        }
        val rootView = view ?: return null
        val pictureRootView =
            rootView.findViewById<View>(R.id.fv_input_bar_select_picture) ?: (if (inflate) {
                inflateStub(R.id.vs_input_bar_select_picture)
            } else null) ?: return null
        flPictureView = pictureRootView.findViewById(R.id.fl_input_bar_picture)
        ivPictureView = pictureRootView.findViewById(R.id.iv_input_bar_picture)
        pbPictureLoading = pictureRootView.findViewById(R.id.pb_picture_loading)
        ivPictureUnsafe = pictureRootView.findViewById(R.id.iv_picture_unsafe_warning)
        return pictureRootView
    }

    fun initLensDetailView() {
        inputPanelColorControl?.setInputPanelLensBiColorToken()

        stopInputPlusStarLottie()
        btnSelectPlus?.visibility = View.GONE
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
    }

    /**
     * Freeze-frame mode makes the text field read-only and shows the dedicated freeze-frame button
     * in its place. The text line ratio is set higher than the hint ratio.
     */
    fun initLensFreezeFrameView(inputBarView: View) {
        logger.info("initLensFreezeFrameView")
        inputPanelColorControl?.setInputPanelLensMiddleColorToken()
        etInputBar?.setMaxTextLineRatio(2.6F)
        etInputBar?.setMaxHintLineRatio(2.0F)
        etInputBar?.isEnabled = false
        stopInputPlusStarLottie()
        btnSelectPlus?.visibility = View.GONE
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
        btLensFreezeFrame = inputBarView.findViewById(R.id.et_lens_freeze_frame)
        btLensFreezeFrame?.visibility = View.VISIBLE
        btLensFreezeFrame?.setOnClickListenerWithDebounce(PanelTapListener(this))
    }

    fun initLeopardAppWall(view: View) {
        logger.info("initLeopardAppWall")
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
    }

    /**
     * Does nothing unless the Mars ASR listener config is on and the Mars view can be obtained.
     */
    fun initMarsAsrListener() {
        if (!ConfigHelper.isAsrListenerMarsOpen()) {
            return
        }
        val voiceMarsView = ensureFrameAsrMarsView() ?: return
        voiceMarsView.visibility = View.VISIBLE
        (voiceMarsView.parent as? BottomRoundCornerFrameLayout)?.setRadius(
            dp2px(26F)
        )
        // The player is initialised before the view is registered for volume updates.
        voiceMarsView.initPlayer()
        VolumeMarsHelper.registerVolumeListener(voiceMarsView)
    }

    /**
     * btnSelectPlus is assigned before the style and AIGC-thumb calls run.
     */
    fun initSelectPicture( tmpView: View) {
        btnSelectPlus = tmpView.findViewById(R.id.bt_select_plus)
        applyInputActionIconStyle()
        hideSelectPlusForAigcThumb()
        val plusTouchTarget = tmpView.findViewById<View>(R.id.fl_select_plus)
        flSelectPlus = plusTouchTarget
        logger.info(
            "inputPlusStar init plusTouchTarget=${plusTouchTarget != null} plusButton=${btnSelectPlus != null} windowFocused=$inputPlusStarWindowFocused"
        )
        prepareInputPlusStarLottie(plusTouchTarget)
        val plusTapTarget = tmpView.findViewById<View>(R.id.rl_select_plus)
        // Both the frame and the relative layout get the same touch binding but different click
        // listeners, so each tap area dispatches on its own.
        bindSelectPlusTouchTarget(plusTouchTarget)
        bindSelectPlusTouchTarget(plusTapTarget)
        plusTouchTarget?.setOnClickListenerWithDebounce(InputPanelTertiaryClickListener2(this))
        plusTapTarget?.setOnClickListenerWithDebounce(PanelViewClickListener(this))
        btnSelectPlus?.setOnClickListenerWithDebounce(PanelClickHandler(this))
        installSelectPlusTouchDelegate(plusTouchTarget)
        // Deferred with post so the runnable runs on a later UI-thread pass rather than during
        // this init.
        plusTouchTarget?.post(InputPanelRunnable5(this))
    }

    fun initVoiceView(inputBarView: View) {
        ivVoiceContainer = inputBarView.findViewById(R.id.send_area)
        ivFrameVoiceStart = inputBarView.findViewById(R.id.iv_frame_asr_start)
        // Drawables load asynchronously, and each callback reads the field at delivery time. A
        // field that is null by then receives nothing.
        loadDrawableAsync(R.drawable.frame_asr_listening_long) { drawable ->
            ivFrameVoiceStart?.setImageDrawable(drawable)
        }

        btnVoiceDefault = inputBarView.findViewById(R.id.input_voice_default)
        btnVoiceListening = inputBarView.findViewById(R.id.input_voice_listening)
        applyInputActionIconStyle()
        ivFrameVoiceListening = inputBarView.findViewById(R.id.iv_frame_asr_listening)
        // The long listening frame is applied only in landscape; portrait keeps whatever the
        // layout defines.
        if (DisplayUtils.checkScreenLandscapeState(componentContext.context as? Activity)) {
            logger.info("横屏")
            loadDrawableAsync(R.drawable.frame_asr_listening_long) { drawable ->
                ivFrameVoiceListening?.setImageDrawable(drawable)
            }
        }

        btnVoiceDelete = inputBarView.findViewById(R.id.bt_voice_delete)
        loadDrawableAsync(R.drawable.frame_btn_voice_listening) { drawable ->
            btnVoiceListening?.setImageDrawable(drawable)
        }

        disableMainchatVoiceBtn = ConfigHelper.disableMainchatVoiceBtn()
        logger.info("init config disableMainchatVoiceBtn: $disableMainchatVoiceBtn")
        val componentScene = componentContext.scene.name
        // Main chat hides the default voice button under its own config flag.
        if (disableMainchatVoiceBtn && componentScene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            btnVoiceDefault?.visibility = View.GONE
        }
        val disableOtherchatVoiceBtn = ConfigHelper.disableOtherchatVoiceBtn()
        logger.info("init config disableMainchatVoiceBtn: $disableMainchatVoiceBtn")
        val disableOtherchatVoiceBtnSceneList =
            setOf(
                ComponentScene.LENS_FREEZE_FRAME.scene,
                ComponentScene.SCENE_LENS.scene
            )
        // Lens and lens freeze-frame scenes are controlled by a separate flag. The two checks are
        // independent, so either one can hide the button.
        if (disableOtherchatVoiceBtn && disableOtherchatVoiceBtnSceneList.contains(componentScene)) {
            btnVoiceDefault?.visibility = View.GONE
        }

        // Clickability and the listener are set even when the button was hidden above.
        btnVoiceDefault?.isClickable = true
        btnVoiceDefault?.setOnClickListenerWithDebounce(InputPanelActionClickListener(this))
        btnVoiceDelete?.setOnClickListenerWithDebounce(InputPanelSecondaryClickListener(this))
    }

    /**
     * Returns false when the view is not bound as well as when it is INVISIBLE or GONE.
     */
    override fun inputPanelViewVisible(): Boolean = flInputPanelAnimationAllView?.visibility == View.VISIBLE

    /**
     * Silently does nothing when the target is null or its parent is not a View.
     */
    fun installSelectPlusTouchDelegate(plusTouchTarget: View?) {
        if (plusTouchTarget == null) {
            return
        }
        val parentView = plusTouchTarget.parent as? View ?: return
        // Posted to the parent so it runs after the current init pass on the UI thread.
        parentView.post(ViewPairRunnable(plusTouchTarget, parentView))
    }

    /**
     * inputPanelModel is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun isAigcCreateMode(): Boolean = inputPanelModel == InputPanelModel.AIGC_CREATE

    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }
}
