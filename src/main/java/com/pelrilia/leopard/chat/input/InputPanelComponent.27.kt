package com.pelrilia.leopard.chat.input

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.ComponentRunnable
import com.pelrilia.leopard.callback2.InputPanelDeferredRunnable
import com.pelrilia.leopard.callback2.InputPanelFlagRunnable
import com.pelrilia.leopard.callback2.InputPanelFunction
import com.pelrilia.leopard.callback2.InputPanelResetRunnable
import com.pelrilia.leopard.callback2.PanelFlagRunnable
import com.pelrilia.leopard.callback2.PanelStateFunction
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController
import com.pelrilia.leopard.chat.input.animation.base.ModeDispatchAnimationController
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.widget.LensLoadingMarsView
import com.pelrilia.leopard.chat.widget.MicLoadingMarsView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.SpUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension,
    PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {
    private var marsVoiceLoadingPlayer: LensLoadingMarsView? = null  // 声控状态播放器
    private var flAllVideoView: FrameLayout? = null
    private var btnSelectPlus: Button? = null
    private var enterCamera: Boolean = false
    private var flSelectPlus: View? = null
    private var etInputBar: CustomEditText? = null
    private var editTextFocused: Boolean = false
    private var marsMicPlayer: MicLoadingMarsView? = null // 文字听写播放器

    private lateinit var logger: Logger

    private var keyboardVisibility: Boolean = false
    private var isAnimation: Boolean = false

    // 输入框动画控制器
    private var inputPanelAnnotationControl: BaseInputPanelAnimationController? = null
    private lateinit var activeLensOpenSphereMode: NSphereAnimationController.Mode
    private var inputPanelColorControl: InputPanelColorControl? = null

    private var inputPlusStarLottieScheduled: Boolean = false
    private var inputPlusStarLottiePlaying: Boolean = false
    private var inputPlusStarLottieGeneration: Int = 0
    private var inputPlusStarLottieBuilder: BeeLottiePlayerBuilder? = null
    private var inputPlusStarLottieStableStartTime: Long = 0L
    private var inputPlusStarLottieLastMotionSignature: String? = null
    private var realtimeAniHostLayout: KnowledgeBubbleHostLayout? = null

    fun showInputPlusStarLottie(
        lottiePlayer: BeeLottiePlayer,
        flSelectPlus: View,
        btnSelectPlus: View
    ) {
        inputPlusStarLottiePlayedForColdStart = true
        SpUtil.putLong("input_plus_star_lottie_last_show_time", System.currentTimeMillis())
        logger.info(
            "inputPlusStar play start " +
                    "parentSize=${flSelectPlus.width}x${flSelectPlus.height} " +
                    "buttonSize=${btnSelectPlus.width}x${btnSelectPlus.height} " +
                    "playerSize=${lottiePlayer.width}x${lottiePlayer.height}"
        )
        // Stopping and rewinding to 0 makes every showing start from the first frame, even if a
        // previous run was cut off.
        lottiePlayer.stop()
        lottiePlayer.progress = 0f
        inputPlusStarLottiePlaying = true
        // The plus button is hidden and unclickable only while the lottie plays;
        // stopInputPlusStarLottie undoes both.
        setInputPlusStarClickable(false)
        this.btnSelectPlus?.visibility = View.INVISIBLE
        lottiePlayer.visibility = View.VISIBLE
        lottiePlayer.bringToFront()
        lottiePlayer.play()
    }

    fun showKeyboard(keyBoardShow: Boolean) {
        // Read before keyboardVisibility is updated; a closed keyboard clears focus even when
        // showing is requested.
        val keyboardHiding: Boolean = KeyboardWatcher.getInstance().keyboardClosed
        keyboardVisibility = keyBoardShow

        if (keyboardHiding) {
            clearInputPanelFocus()
        }
        if (keyboardVisibility) {
            // InputFocus is posted whether the keyboard is shown or hidden.
            componentContext.postEvent(InputFocus())
            val byID : ChatBackgroundControl? = componentContext.findService(
                ChatBackgroundControl::class
            ) as ChatBackgroundControl?
            val showing: Boolean? = byID?.isBgShowing()
            // Only an explicit false shows the background; if the ChatBackgroundControl service is
            // absent, the result is null and nothing changes.
            if (showing == false) {
                showInputPanelBackground(true)
            }
            this.etInputBar?.let {
                showKeyboard(it)
            }
        } else {
            componentContext.postEvent(InputFocus())
            // 输入框去焦点
            clearInputPanelFocus()
            this.etInputBar?.let {
                hideKeyboard(it)
            }
        }
    }

    /**
     * 直接显示/隐藏镜头工具栏，不执行相机动画。
     * @param show true=显示镜头工具栏，false=恢复输入栏
     */
    override fun showLensToolbarDirect(show: Boolean) {
        logger.info("showLensToolbarDirect show=$show")
        if (show) {
            enterCamera = true
            isAnimation = false
            etInputBar?.isEnabled = true
            inputPanelColorControl?.setLensOpen(true, false)
            showInputPanelBackground(false)
            view?.findViewById<FrameLayout>(R.id.fl_input_frame)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_input_panel_all_view_tan)?.visibility = View.INVISIBLE

            // The realtime host layout is inflated and shown only with the lens sub-tab enabled.
            if (enableLensSubTab()) {
                getOrInflateRealtimeAniHostLayout()
                realtimeAniHostLayout?.visibility = View.VISIBLE
                realtimeAniHostLayout?.alpha = 1f
                realtimeAniHostLayout?.isClickable = true
                logger.info("showLensToolbarDirect: show realtimeAniHostLayout")
            }

            // No animation runs, so the finish event is posted right away with true.
            componentContext.postEvent(LensAnimationFinishEvent(true))
        } else {
            enterCamera = false
            // On both paths ll_input_panel_all_view_tan stays INVISIBLE; only fl_input_frame comes
            // back.
            view?.findViewById<FrameLayout>(R.id.fl_input_frame)?.visibility = View.VISIBLE
            // Safe when the host layout was never inflated, because the calls are null-safe.
            realtimeAniHostLayout?.visibility = View.GONE
            realtimeAniHostLayout?.alpha = 0f
            view?.findViewById<LinearLayout>(R.id.ll_input_panel_all_view_tan)?.visibility = View.INVISIBLE
            showInputPanelBackground(true)
            inputPanelColorControl?.setLensOpen(false, false)
        }
    }

    /**
     * 启动ASR语音识别并启用键盘
     * @param enable 是否启用输入框
     */
    fun startASREnableKeyboard(enable: Boolean) {
        setEtInputBarEnable(enable)
    }

    /**
     * 启动ASR文字听写加载动画
     */
    public fun startAsrMicLoadingMarsView() {
        // An existing player is handled on a later UI pass; only the first call creates and plays
        // it here.
        if(marsMicPlayer != null) {
            UiHandler.post(InputPanelDeferredRunnable(this))
        } else {
            initAsrMicLoadingMarsView()
            marsMicPlayer?.visibility = View.VISIBLE
            marsMicPlayer?.play()
        }
    }

    /**
     * 停止ASR文字听写加载动画
     */
    public fun stopAsrMicLoadingMarsView(showMic: Boolean) {
        removeStartMicLoadingMarsHandler()
        if(marsMicPlayer?.visibility == View.VISIBLE) {
            UiHandler.post(ComponentRunnable(this))
        }
    }

    /**
     * 启动ASR声控状态播放器
     */
    public fun startAsrVoiceLoadingMarsView() {
        // Only a player already set to GONE is reused; a null, VISIBLE or INVISIBLE player goes
        // through initialisation again.
        if(marsVoiceLoadingPlayer?.visibility == View.GONE) {
            marsVoiceLoadingPlayer?.visibility = View.VISIBLE
            marsVoiceLoadingPlayer?.play()
        } else {
            initAsrVoiceLoadingMarsView()
            // 显示ASR声控状态播放器
            marsVoiceLoadingPlayer?.visibility = View.VISIBLE
            marsVoiceLoadingPlayer?.play()

        }
    }

    /**
     * 停止ASR声控状态播放器
     */
    public fun stopAsrVoiceLoadingMarsView() {
        // Stopping sets GONE, which sends the next start down the reuse branch.
        if(marsVoiceLoadingPlayer?.visibility == View.VISIBLE) {
            marsVoiceLoadingPlayer?.stop()
            marsVoiceLoadingPlayer?.visibility = View.GONE
        }
    }

    /**
     * 启动相机动画
     * @param enable 相机是否启动成功
     */
    override fun startCameraAnimation(enable: Boolean) {
        // On camera failure the input bar and video view are unlocked and nothing else changes:
        // background and animations stay as they were.
        if(enable == false) {
            isAnimation = false
            enterCamera = false
            //放开输入栏
            etInputBar?.isEnabled = true
            flAllVideoView?.isClickable = true
            componentContext.postEvent(
                InputPanelAnimationEvent(
                    false, true))
            return
        }
        showInputPanelBackground(false)

        // Runs 50 ms after the background is hidden.
        UiHandler.postDelayed(InputPanelResetRunnable(this), 50L)

        val isLensSubTab = enableLensSubTab()
        if (isLensSubTab) {
            val pendingController = inputPanelAnnotationControl as? ModeDispatchAnimationController
            // The TRANSLATE controller is registered once, and only when the dispatcher does not
            // already hold one; the host layout is inflated on demand.
            if (pendingController != null && pendingController.getController(
                    NSphereAnimationController.Mode.TRANSLATE
                ) == null) {
                getOrInflateRealtimeAniHostLayout()?.let { hostLayout ->
                    pendingController.registerController(
                        NSphereAnimationController.Mode.TRANSLATE,
                        RealtimeTranslateAniController(view!!, hostLayout)
                    )
                }
            }
            val targetMode = NSphereAnimationController.Mode.TRANSLATE
            // Remembered so that startInputPanelAnimation closes with the same mode that was
            // opened.
            activeLensOpenSphereMode = targetMode
            inputPanelAnnotationControl?.startOpen(targetMode, InputPanelFunction(this))
        } else {
            ensureInputPanelTanView()

            val targetMode = NSphereAnimationController.Mode.OPEN_EYES
            activeLensOpenSphereMode = targetMode
            inputPanelAnnotationControl?.startOpen(targetMode, null)
        }
    }

    /**
     * 运行帧ASR监听
     * @param openFrameASR 是否开启帧ASR
     */
    fun startFrameASRListening(openFrameASR: Boolean) {
        logger.info("startFrameASRListening $openFrameASR")

        UiHandler.post(PanelFlagRunnable(this, openFrameASR))
    }

    /**
     * 运行按钮语音监听
     * @param openFrameBtnVoice 是否开启帧按钮语音
     */
    fun startFrameBtnVoiceListening(openFrameBtnVoice: Boolean) {
        UiHandler.post(InputPanelFlagRunnable(
            this, openFrameBtnVoice))
    }

    /**
     * 运行输入框动画
     */
    fun startInputPanelAnimation() {
        // activeLensOpenSphereMode is lateinit and only assigned in startCameraAnimation(true);
        // closing before that throws UninitializedPropertyAccessException.
        when (activeLensOpenSphereMode) {
            NSphereAnimationController.Mode.TRANSLATE -> {
                inputPanelAnnotationControl?.startClose(
                    NSphereAnimationController.Mode.TRANSLATE,
                    true,
                    PanelStateFunction(this)
                )
            }

            else -> {
                inputPanelAnnotationControl?.startClose(
                    NSphereAnimationController.Mode.OPEN_EYES,
                    true,
                    null
                )
            }
        }
        // The input text is cleared each time the panel closes.
        setInputText("")
        // 发送InputPanelAnimationEvent
        componentContext.postEvent(
            InputPanelAnimationEvent(true, false))
    }

    /**
     * 播放加号星标lottie，尺寸未就绪时等待布局完成
     * @param generation 发起播放时的序号，序号已变化则不播放
     */
    fun startInputPlusStarLottie(generation: Int) {
        // Stopping increments the generation, so a start posted before the stop is dropped here
        // instead of replaying a stopped animation.
        if (generation != inputPlusStarLottieGeneration || !canPlayInputPlusStarLottie()) {
            return
        }
        if (!isInputPlusStarLottieFrequencyAllowed()) {
            // Marked as played even when frequency blocks it, so the cold-start attempt is spent
            // rather than retried.
            inputPlusStarLottiePlayedForColdStart = true
            return
        }
        val flSelectPlus = this.flSelectPlus ?: return
        val btnSelectPlus = this.btnSelectPlus ?: return
        val lottiePlayer = inputPlusStarLottieBuilder?.lottiePlayer ?: return
        syncInputPlusStarLottieSize(lottiePlayer, flSelectPlus, btnSelectPlus)
        // A zero width or height means layout has not finished; the wait carries the generation so
        // a stop in between still cancels it.
        if (lottiePlayer.width > 0 && lottiePlayer.height > 0) {
            showInputPlusStarLottie(lottiePlayer, flSelectPlus, btnSelectPlus)
            return
        }
        delayInputPlusStarLottieUntilLaidOut(lottiePlayer, flSelectPlus, btnSelectPlus, generation)
    }

    /**
     * 停止加号星标lottie，并恢复被隐藏的加号按钮
     */
    fun stopInputPlusStarLottie() {
        // Read before the playing flag is cleared: the button is restored only when this lottie
        // hid it, not when something else made it invisible.
        val restoreSelectPlus = inputPlusStarLottiePlaying && btnSelectPlus?.visibility == View.INVISIBLE
        // Incrementing the generation invalidates every pending start or layout wait that captured
        // the old value.
        inputPlusStarLottieGeneration++
        inputPlusStarLottieScheduled = false
        inputPlusStarLottieStableStartTime = 0L
        inputPlusStarLottieLastMotionSignature = null
        inputPlusStarLottiePlaying = false
        setInputPlusStarClickable(true)
        inputPlusStarLottieBuilder?.lottiePlayer?.let { lottiePlayer ->
            lottiePlayer.stop()
            lottiePlayer.visibility = View.INVISIBLE
        }
        if (restoreSelectPlus) {
            btnSelectPlus?.visibility = View.VISIBLE
        }
    }

    /**
     * 停止无流式语音视图
     *
     */
    override fun stopNoStreamVoiceView() {
        // Only logs; no view changes.
        logger.info("#stopNoStreamVoiceView")

    }

    /**
     * 同步输入框非激活状态
     *
     */
    public fun syncInputInactiveState() {
        clearInputPanelFocus()
        // Focus is cleared before the flag is reset, so the plus-button visibility is computed
        // from the inactive state.
        editTextFocused = false
        refreshSelectPlusVisibilityForInputState()
    }

}
