/*
 * Drives press-to-talk voice input for a chat input panel. A transparent overlay over the input
 * bar turns taps, long presses, drags and releases into starting, sending or cancelling one
 * non-streaming speech recognition round. A long press checks login, network and the record-audio
 * permission before the recognizer starts. Dragging past a height threshold flips between send and
 * cancel, and releasing either sends at once, waits up to a timeout for the final text, or
 * cancels. Every round shares one set of mutable flags on the controller, and the send, cancel,
 * timeout, forced auto-send and external interrupt paths each reset them. Timers run on two
 * main-looper handlers and are kept in fields so each cancel method removes exactly what it
 * posted.
 */
package com.pelrilia.leopard.chat.input.nostream

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.InputPanelState
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.mars.NoStreamVoiceChatMod.VisualState
import com.pelrilia.leopard.chat.input.uploadPanelImageCount
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils
import com.pelrilia.leopard.chat.input.utils.TouchEventHelper
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.aigc.component.AigcSettingsProvider
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationService
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.SpeechConfig
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.speechtasks.NoStreamCountdownTask
import com.pelrilia.leopard.speechtasks.NoStreamIndexedTask
import com.pelrilia.leopard.speechtasks.NoStreamLagCancelTask
import com.pelrilia.leopard.speechtasks.NoStreamLongPressSendTask
import com.pelrilia.leopard.speechtasks.SpeechControlRunnable
import com.pelrilia.leopard.speechtasks.SpeechControlTask
import com.pelrilia.leopard.speechtasks.SpeechFlagRunnable
import com.pelrilia.leopard.speechtasks.SpeechFunctionRunnable
import com.pelrilia.leopard.speechtasks.SpeechIndexRunnable
import com.pelrilia.leopard.speechtasks.SpeechQueueRunnable
import com.pelrilia.leopard.speechtasks.SpeechReleaseRunnable
import com.pelrilia.leopard.speechtasks.SpeechResultSupplier
import com.pelrilia.leopard.speechtasks.SpeechStateRunnable
import com.pelrilia.leopard.speechtasks.SpeechTouchHandler
import com.pelrilia.leopard.speechtasks.SpeechViewFloatHandler
import com.pelrilia.leopard.speechtasks.SpeechViewHandler
import com.pelrilia.leopard.speechtasks.SpeechViewRangeHandler

/**
 * Controller for one input panel's press-to-talk overlay. voiceMarsView is nullable, so every call
 * on it is null-safe and turns into a no-op when it is absent. voiceMarsAllView is the full-size
 * layer shown while recording. land is only forwarded to the player initialisation.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NoStreamSpeechControl(val voiceMarsView: NoStreamVoiceMarsView?, val voiceMarsAllView: FrameLayout, val component: InputPanelComponent, val land: Boolean) {

    private companion object {
        @JvmStatic
        fun runSpeechQueue(control: NoStreamSpeechControl) {
            with(control) {
                // Initialises the animation player with two values: whether the app is currently
                // in light UI mode, and the landscape flag given to the constructor.
                voiceMarsView?.initPlayer(AppCompatDelegate.uiMode == UiMode.LIGHT, land)
            }
        }

        /**
         * Tap handling on the overlay. A tap on the plus area is forwarded and nothing else
         * happens. Otherwise the force-stop mark on the animation view is cleared, and the tap
         * only has an effect while the overlay is visible. Inside the microphone bounds it becomes
         * a voice-button click, after a login check. Anywhere else it hides the overlay and
         * becomes an input-field click. The result is always Unit returned as Any.
         */
        @JvmStatic
        fun handleSpeechTouch(control: NoStreamSpeechControl, v: View, x: Float, y: Float): Any {
            with(control) {
                if (component.handleSelectPlusTouchFromOverlay(v, x, y)) {
                    logger.info("点击位置在加号区域内，转发给选择面板入口")
                } else {
                    voiceMarsView?.hasForceStop = false
                    val isInMicrophoneArea = checkIfClickInMicrophoneArea(v, x, y)
                    logger.info("点击事件: x=$x, y=$y, isInMicrophoneArea=$isInMicrophoneArea")
                    if (viewLongpressVoice?.visibility == View.VISIBLE) {
                        if (isInMicrophoneArea) {
                            logger.info("点击位置在麦克风区域内，跳过输入框点击处理")
                            // 游客模式下先登录，登录后才响应麦克风点击
                            val loginLogger: Logger? = ServiceLoader.findGlobalService(Logger::class)
                            val isGuestMode = AccountManagerService.isGuestMode()
                            loginLogger?.info("[LoginCheck] Scene: input_btn_voice, isGuestMode: $isGuestMode")
                            // A true result from checkAndLogin is treated as "login required", as
                            // the log lines show. In that case the tap is dropped and online music
                            // is paused. Only a false result hides the overlay and runs the
                            // voice-button action.
                            if (AccountManagerService.checkAndLogin("input_btn_voice", mutableMapOf("appClearTop" to "false"))) {
                                loginLogger?.info("[LoginCheck] Scene: input_btn_voice, need login, action skipped")
                                MusicOnlineManager.getInstance().pauseMP3()
                            } else {
                                loginLogger?.info("[LoginCheck] Scene: input_btn_voice, execute action")
                                stopLongPressVoice()
                                component.handleBtnVoiceClickFunction()
                            }
                        } else {
                            stopLongPressVoice()
                            // The overlay is hidden directly here as well as through
                            // stopLongPressVoice. That method changes visibility only through the
                            // ui(...) path in setLongPressViewVisibility.
                            viewLongpressVoice?.visibility = View.GONE
                            component.handleEtClickFunction()
                        }
                    }
                }
            }
            return Unit
        }

        /**
         * Long-press start. Presses on the input shortcut buttons are ignored. The component
         * context must be an Activity, because it is needed for the keyboard, the toast and the
         * permission request. The press then goes through login, then network, and only then
         * starts the recording flow.
         */
        @JvmStatic
        fun handleSpeechViewFloat(control: NoStreamSpeechControl, v: View, x: Float, y: Float): Any {
            with(control) {
                if (component.isInputShortcutTouchFromOverlay(v, x, y)) {
                    logger.info("长按位置在输入框快捷按钮区域内，跳过长按语音")
                } else {
                    voiceMarsView?.hasForceStop = false
                    val activity = component.componentContext.context as? Activity
                    if (activity != null) {
                        clearInputFocusAndHideKeyboardForLongPress(activity)
                        if (!AccountManagerService.checkAndLogin("voice_longpress", null)) {
                            try {
                                val networkAvailable = NetworkUtils.isNetworkAvailable(app())
                                logger.info("asr_click microphone network isNetworkAvailable: $networkAvailable")
                                if (!networkAvailable) {
                                    ToastUtils.showCustomToast(activity, getResourceString(R.string.asr_toast_init_error))
                                } else {
                                    // This order matters. handleEtLongPressFunction runs its body
                                    // only while startLongPressVoice is false, so the flag is
                                    // raised after the call. If the call throws, the catch logs
                                    // the error and the flag stays false. A later finger-up then
                                    // takes the "startLongPressVoice is false" branch.
                                    handleEtLongPressFunction()
                                    startLongPressVoice = true
                                }
                            } catch (e: Exception) {
                                logger.error("asr_click microphone network unavailable $e")
                            }
                        } else {
                            logger.info("long press voice in guest mode, need login")
                        }
                    }
                }
            }
            return Unit
        }

        /**
         * Drag handling while the finger is down; it does nothing once a forced auto-send has
         * happened. A state change happens only when the threshold is crossed. The tick haptic
         * fires only when leaving RECORDING or CANCEL, never when leaving IDLE. Example: the first
         * move at 20dp goes IDLE→RECORDING with no tick. A later move at 120dp goes
         * RECORDING→CANCEL with a tick and sets isLongPressVoice to false.
         */
        @JvmStatic
        fun handleSpeechViewRange(control: NoStreamSpeechControl, v: View, x: Float, y: Float, offsetY: Float): Any {
            with(control) {
                if (!hasForceAutoSent) {
                    // 上滑超过 100dp 进入取消状态，否则为录音状态
                    if (offsetY > 100.dp2px()) {
                        if (sendState != VisualState.CANCEL) {
                            voiceMarsView?.swipeUp()
                            if (sendState == VisualState.RECORDING) {
                                viewLongpressVoice?.performUIFeedback(UIFeedback.TICK)
                            }
                            sendState = VisualState.CANCEL
                            // isLongPressVoice decides send versus cancel at finger-up. It is only
                            // changed here when a real long press was accepted, so rejected
                            // presses cannot arm it.
                            if (startLongPressVoice) {
                                isLongPressVoice = false
                            }
                        }
                    } else {
                        if (sendState != VisualState.RECORDING) {
                            voiceMarsView?.swipeDown()
                            if (sendState == VisualState.CANCEL) {
                                viewLongpressVoice?.performUIFeedback(UIFeedback.TICK)
                            }
                            sendState = VisualState.RECORDING
                            if (startLongPressVoice) {
                                isLongPressVoice = true
                            }
                        }
                    }
                }
            }
            return Unit
        }

        /**
         * Finger-up after a long press. The recording layer and animation are hidden first in
         * every case. After a forced auto-send the release is ignored, because forceAutoSend has
         * already sent or cancelled and has cleared startLongPressVoice. With an accepted long
         * press, the release sends or cancels depending on isLongPressVoice.
         */
        @JvmStatic
        fun handleSpeechView(control: NoStreamSpeechControl, v: View): Any {
            with(control) {
                setVoiceMarsAllViewVisibility(View.GONE)
                voiceMarsView?.cancelSuccess()
                voiceMarsView?.setContentViewVisible(View.GONE)
                if (hasForceAutoSent) {
                    logger.info("onUpAfterLongPress ignored due to force auto send")
                    voiceMarsView?.cancelSuccess()
                    setVoiceMarsAllViewVisibility(View.GONE)
                } else if (startLongPressVoice) {
                    logger.info("onUpAfterLongPress isLongPressVoice = $isLongPressVoice")
                    if (isLongPressVoice) {
                        viewLongpressVoice?.performUIFeedback(UIFeedback.TICK)
                        component.inputView?.visibility = View.VISIBLE
                        // The short-audio guard applies only when the config switch is on. The
                        // recording counts as too short when its real start time is unset, or when
                        // it lasted 600ms or less. Example: 450ms cancels and 700ms sends. A
                        // too-short recording is cancelled rather than stopped, so no result is
                        // sent.
                        if (SpeechConfig.longpressShortAudioCancelEnabled && shouldCancelCurrentRecordingForShortAudio()) {
                            logger.info("onUpAfterLongPress recording too short, cancel long press voice")
                            handleEtLongPressCancelFunction()
                        } else {
                            stopNoStreamRecognizer()
                            handleEtLongPressSendFunction()
                        }
                    } else {
                        viewLongpressVoice?.performUIFeedback(UIFeedback.TICK)
                        component.inputView?.visibility = View.VISIBLE
                        handleEtLongPressCancelFunction()
                    }
                    // These are cleared after either outcome. Clearing
                    // shouldStartRecognizerAfterPermission means a permission grant that arrives
                    // after release no longer starts the recognizer.
                    startLongPressVoice = false
                    isLongPressVoice = false
                    shouldStartRecognizerAfterPermission = false
                } else {
                    logger.info("onUpAfterLongPress startLongPressVoice is false")
                }
            }
            return Unit
        }

        @JvmStatic
        fun supplySpeechResult(control: NoStreamSpeechControl): Any {
            // Runs the final send decision; the Unit return lets it serve where a value of type
            // Any is expected.
            control.doExecuteSendLogic()
            return Unit
        }

        @JvmStatic
        fun runSpeechFunction(task: Function0<*>) {
            // Invokes the given function on the current thread.
            task.invoke()
        }

        @JvmStatic
        fun handleLongPressSendDelayed(control: NoStreamSpeechControl) {
            with(control) {
                // 延迟时间到后，再次检查是否仍然需要发送最终结果（用户可能在延迟期间点击了取消）
                if (shouldSendFinalResult && isWaitingForFinalResult) {
                    notifyTypingPreview(true, false)
                }
            }
        }

        /**
         * Final-result timeout. It resets every round flag, returns the panel to its idle state
         * unless images are uploading, removes the typing preview as a user interrupt, and cancels
         * the recognizer. This also stops the countdown timers.
         */
        @JvmStatic
        fun runSpeechState(control: NoStreamSpeechControl) {
            with(control) {
                logger.info("#waitFinalResultRunnable timeout after 30s")
                isWaitingForFinalResult = false
                resetInputPanelUnlessUploading(false)
                hasForceAutoSent = false
                sendState = VisualState.IDLE
                shouldSendFinalResult = false
                hasStartedRecognizerForCurrentLongPress = false
                notifyTypingPreview(false, true)
                cancelNoStreamRecognizer()
            }
        }

        @JvmStatic
        fun startCountdownFromRecordDuration(control: NoStreamSpeechControl) {
            // Starts the ten-second countdown; startCountdown returns early if a forced auto-send
            // already happened.
            control.startCountdown()
        }

        @JvmStatic
        fun runSpeechControl(control: NoStreamSpeechControl) {
            // Wraps the controller in SpeechFlagRunnable and hands it to ui(...).
            ui(SpeechFlagRunnable(control))
        }

        @JvmStatic
        fun runSpeechFlag(control: NoStreamSpeechControl) {
            with(control) {
                // Shows the recording layer and starts the recording animation with simulated
                // network lag switched on.
                voiceMarsView?.play()
                setVoiceMarsAllViewVisibility(View.VISIBLE)
                voiceMarsView?.startRecording()
                voiceMarsView?.setSimulateNetworkLag(true)
            }
        }

        @JvmStatic
        fun runSpeechControlTask(control: NoStreamSpeechControl) {
            // Wraps the controller in NoStreamLagCancelTask and hands it to ui(...).
            ui(NoStreamLagCancelTask(control))
        }

        @JvmStatic
        fun cancelLagAndStartRecording(control: NoStreamSpeechControl) {
            with(control) {
                // Removes both pending lag timers first, then shows the recording animation
                // without turning on lag simulation.
                cancelSimulateNetworkLagTimer()
                voiceMarsView?.play()
                setVoiceMarsAllViewVisibility(View.VISIBLE)
                voiceMarsView?.startRecording()
            }
        }

        @JvmStatic
        fun runSpeechIndex(control: NoStreamSpeechControl, visibility: Int) {
            // Applies the given visibility directly to the overlay; a missing overlay makes this a
            // no-op.
            control.viewLongpressVoice?.setVisibility(visibility)
        }

        @JvmStatic
        fun runSpeechRelease(control: NoStreamSpeechControl) {
            // Goes back into interruptLongPressFromExternal. That method hops to the main thread
            // itself whenever it is called from another thread.
            control.interruptLongPressFromExternal()
        }

        /**
         * Shows or hides the full-size recording layer. The host bottom navigation is visible
         * exactly when the layer is not. In the main chat scene the history drawer is locked
         * closed while the layer is visible. A missing ChatHistoryController service is skipped.
         */
        @JvmStatic
        fun applyVoiceMarsAllViewVisibility(control: NoStreamSpeechControl, visibility: Int) {
            with(control) {
                voiceMarsAllView.setVisibility(visibility)
                MainHostNavDispatcher.setHostBottomNavVisible(visibility != View.VISIBLE)
                if (isMainChatScene()) {
                    ServiceLoader.findService(
                        ChatHistoryController::class,
                        ComponentScene.SCENE_MAIN_CHAT.scene
                    )?.setDrawerLockedClose(visibility == View.VISIBLE)
                }
            }
        }

        /**
         * Overlay margins in dp, combined by calculateLongPressView for each scene and panel
         * model.
         */
        private const val LONG_PRESS_DEFAULT_MARGIN_DP = 12f
        private const val MAIN_CHAT_LONG_PRESS_LEFT_MARGIN_DP = 55f
        private const val MAIN_CHAT_LONG_PRESS_RIGHT_MARGIN_DP = 138f
        /**
         * Not read by the code here; MAIN_CHAT_LONG_PRESS_RIGHT_MARGIN_DP is likewise unused by
         * calculateLongPressView.
         */
        private const val MAIN_CHAT_LONG_PRESS_RIGHT_MARGIN_NO_LIVE_CALL_DP = 76f
        private const val AIGC_CREATE_LONG_PRESS_RIGHT_MARGIN_DP = 76f
        private const val MY_CREATION_LONG_PRESS_RIGHT_MARGIN_DP = 68f
        /**
         * 当前录音有效时间长度在这个时间内都算语音消息太短
         * */
        private const val MIN_VALID_RECORDING_DURATION_MS = 600L

        /**
         * Timeline: the countdown starts 50000ms after recording starts and shows 10. Ticks at
         * 51s…59s show 9…1, and the tick at 60s reaches 0 and calls forceAutoSend.
         */
        private const val COUNTDOWN_TOTAL_SECONDS = 10 // 倒计时秒数
        private const val COUNTDOWN_TICK_MS = 1000L    // 每秒更新一次
        private const val START_COUNTDOWN_AFTER_MS = 50000L // 录音 50 秒后开始倒计时（还剩 10 秒自动发送）
        /**
         * Delays measured from recognizer start for the two lag-simulation tasks: 200ms for
         * simulateNetworkLagRunnable and 500ms for autoBlueRunnable.
         */
        private const val SIMULATE_NETWORK_LAG_AUTO_BLUE_MS = 500L
        private const val SIMULATE_NETWORK_LAG_DELAY_MS = 200L
    }

    /**
     * Tagged logger shared by every method and companion function.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("NoStreamSpeechControl")

    /**
     * 是否由长按组件发出的
     */
    private var startLongPressVoice = false

    /**
     * 长按录音状态，true 时松手发送，false 时松手取消
     */
    private var isLongPressVoice = false

    /** Set by the recognizer callback once the press-to-talk recording really started. */
    var longPressVoice: Boolean
        get() = isLongPressVoice
        set(value) {
            // Writes through to the same private flag that the drag handler toggles and that
            // finger-up and forceAutoSend read to choose between send and cancel.
            isLongPressVoice = value
        }

    /**
     * 长按时是否希望在授权成功后立即开启 ASR
     */
    var shouldStartRecognizerAfterPermission = false

    /**
     * 是否正在等待最终的语音识别结果
     */
    var isWaitingForFinalResult = false

    /**
     * 是否已收到最终识别结果
     */
    var hasReceivedFinalResult = false

    /**
     * Built in initLongPressView only when the scene allows long-press voice; otherwise it stays
     * null and no touch listener is attached.
     */
    private var touchEventHelper: TouchEventHelper? = null
    private var isSupportLiveCall = true

    //是否支持长按语音
    private var isSupportLongClickVoice = false

    //下面这个作为功能测试的时候使用,便于辅助录屏验证操作
    private var isTestSupportLongClickVoice = false

    /**
     * Overlay found by id in initLongPressView. It stays null when long-press voice is disabled
     * for the scene, and every use of it is null-safe.
     */
    var viewLongpressVoice: View? = null

    /**
     * Passed to userCancelRecognize when cancelling; cleared only when a new recognizer starts.
     */
    var currentSpeechId = ""

    /**
     * Recognized text for the current round. doExecuteSendLogic sends it only when it is
     * non-empty. Start, send, cancel and interrupt clear it.
     */
    var currentSpeechResult = ""

    /**
     * 当前长按流程是否已经成功触发过一次 ASR 启动。
     *
     * true：本轮长按已经拿到过真实的 ASR 启动回调
     * false：ASR 尚未启动，或本轮手势被判定为无效长按
     */
    var hasStartedRecognizerForCurrentLongPress = false

    /**
     * Main-looper handler for the final-result timeout and the delayed typing preview. Each is
     * kept in its own field so it can be removed on its own.
     */
    private val waitFinalResultHandler = Handler(Looper.getMainLooper())
    private var waitFinalResultRunnable: Runnable? = null
    private var showTypingPreviewRunnable: Runnable? = null
    /**
     * Re-read from config on each startNoStreamRecognizer. It gates the monitor reports in stop
     * and cancel, and starts as true, so a cancel before any start still reports.
     */
    var enableLongpressMonitor = true

    /**
     * Runnables posted on recordDurationHandler. They are kept so removeCallbacks can target them,
     * and set to null once removed, which makes the cancel methods safe to call repeatedly.
     */
    private var startCountdownRunnable: Runnable? = null
    private var countdownTickRunnable: Runnable? = null
    private var simulateNetworkLagRunnable: Runnable? = null
    private var autoBlueRunnable: Runnable? = null
    private var recordingStartElapsedRealtime = 0L
    /**
     * Reset to 0 when a recognizer starts. Until something sets it to a real start time, the
     * short-audio check treats the recording as not started and cancels on release.
     */
    var actualRecordingStartElapsedRealtime = 0L
    /**
     * Remaining countdown seconds: 10 when the countdown starts, decremented once per tick, and
     * reset to 0 by cancelRecordDurationAndCountdown.
     */
    var countdownSecondsLeft = 0

    /**
     * 是否因为强制结束而自动发送，
     */
    var hasForceAutoSent = false

    /**
     * 标记是否需要在收到最终结果后发送。
     * 用户取消时设为 false，不发送消息。
     */
    var shouldSendFinalResult = false

    /**
     * Time in ms that startWaitingForFinalResult waits before the timeout reset runs.
     */
    private var WAIT_FINAL_RESULT_TIMEOUT = 30000L

    /**
     * 是否已经通知过 UI 首段文字
     */
    var hasNotifiedFirstText = false

    /**
     * Starts as IDLE. The swipe handler compares against it, so haptics fire only on real
     * crossings.
     */
    var sendState: VisualState = VisualState.IDLE

    /**
     * Main-looper handler for the countdown start, the countdown ticks and both lag-simulation
     * tasks.
     */
    val recordDurationHandler = Handler(Looper.getMainLooper())

    var inputPanelModel: InputPanelModel = InputPanelModel.MAIN_CHAT
        set(value) {
            // Every assignment, even of the same value, recalculates the overlay margins for the
            // new model.
            field = value
            calculateLongPressView(value)
        }
    /**
     * True only when the overlay exists and is currently VISIBLE; INVISIBLE and GONE both count as
     * closed.
     */
    val longPressViewOpened: Boolean
        get() = viewLongpressVoice != null && viewLongpressVoice?.visibility == View.VISIBLE

    /**
     * Reads the live-call and long-press config once per instance. The input hint is chosen from
     * the global long-press switch alone. initLongPressView then sets the voice hint again only if
     * the current scene also allows long press. Without an inputView the overlay is never wired.
     */
    init {
        this.isSupportLiveCall = LiveCallInstance.getLiveCallApi().isLiveCallEnable()
        this.isSupportLongClickVoice = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("lp_support_longpress_voice", true)
        this.isTestSupportLongClickVoice = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("lp_test_support_longpress_voice", false)

        if (!isSupportLongClickVoice) {
            component.setInputHint(getResourceString(R.string.input_hint_default_leopard))
        } else {
            component.setInputHint(
                getResourceString(R.string.input_hint_default_leopard_with_voice));
        }
        logger.info("#init isSupportLongClickVoice = $isSupportLongClickVoice component.inputView = ${component.inputView}")
        component.inputView?.let {
            initLongPressView(it)
        }
    }


    /**
     * Hit test against the default voice button in screen coordinates; it returns false whenever
     * the button is missing or not VISIBLE. The bounds are inclusive and x and y are truncated.
     * Example: a view at (100,2000) tapped at (250.7,40.2) gives (350,2040). A button at
     * (340,2010) sized 96x96 covers 340..436 and 2010..2106, so the result is true.
     */
    fun checkIfClickInMicrophoneArea(clickedView: View, x: Float, y: Float): Boolean {
        val microphoneView = component.btnVoiceDefault

        if (microphoneView == null || microphoneView.visibility != View.VISIBLE) {
            return false
        }

        // 获取点击视图的绝对坐标
        val clickedViewLocation = IntArray(2)
        clickedView.getLocationOnScreen(clickedViewLocation)

        // 获取麦克风按钮的绝对坐标
        val microphoneLocation = IntArray(2)
        microphoneView.getLocationOnScreen(microphoneLocation)

        // 计算点击位置在屏幕中的绝对坐标
        val screenX = clickedViewLocation[0] + x.toInt()
        val screenY = clickedViewLocation[1] + y.toInt()

        // 麦克风区域坐标
        val micWidth = microphoneView.width
        val micHeight = microphoneView.height
        val micScreenX = microphoneLocation[0]
        val micScreenY = microphoneLocation[1]

        val inMicrophoneArea = screenX >= micScreenX && screenX <= micScreenX + micWidth &&
                screenY >= micScreenY && screenY <= micScreenY + micHeight

        logger.info("点击位置检测: clickedView=(${clickedViewLocation[0]}, ${clickedViewLocation[1]}), click=($x, $y), screen=($screenX, $screenY), microphone=($micScreenX, ${microphoneLocation[1]}, ${micWidth} x ${micHeight}), isInArea=$inMicrophoneArea")
        return inMicrophoneArea
    }

    /**
     * Drops input focus and hides the soft keyboard before recording, so the keyboard does not
     * cover the recording layer. The keyboard is hidden only when the input bar view exists.
     */
    fun clearInputFocusAndHideKeyboardForLongPress(activity: Activity) {
        component.clearInputPanelFocus()
        component.etInputBar?.let {
            InputPanelKeyboardUtils.hideKeyboard(activity, it)
        }
        logger.info("clearInputFocusAndHideKeyboardForLongPress")
    }

    /**
     * Wires the overlay only when the current scene allows long-press voice. Margins are set
     * before the overlay is made visible. The player initialisation is posted to the overlay's
     * queue, and one touch helper maps click, long press, move and up-after-long-press to the four
     * handler objects.
     */
    private fun initLongPressView(view: View) {
        val isSupportLongPressVoice = isLongPressVoiceEnabledForCurrentScene()
        if (isSupportLongPressVoice) {
            logger.info("#initLongPressView")
            component.setInputHint(
                getResourceString(R.string.input_hint_default_leopard_with_voice));
            // If the id is not found, the overlay stays null and everything below becomes a no-op
            // through the safe calls, including the touch listener.
            viewLongpressVoice = view.findViewById(R.id.view_inputpanel_longpress_voice)
            calculateLongPressView(inputPanelModel)

            if (isTestSupportLongClickVoice) {
                // In test mode the overlay and the recording layer are tinted with translucent
                // colours so their touch areas show on screen.
                viewLongpressVoice?.setBackground(ColorDrawable(Color.argb(51, 0, 255, 0)))
                voiceMarsAllView.setBackground(ColorDrawable(Color.argb(51, 255, 0, 0)))
            }
            viewLongpressVoice?.post(SpeechQueueRunnable(this))
            viewLongpressVoice?.visibility = View.VISIBLE
            touchEventHelper = TouchEventHelper(300, 10f, "InputPanelComponent_Touch").apply {
                setOnClickListener(SpeechTouchHandler(this@NoStreamSpeechControl)::invoke)

                setOnLongPressListener(SpeechViewFloatHandler(this@NoStreamSpeechControl)::invoke)
                setOnMoveListener(SpeechViewRangeHandler(this@NoStreamSpeechControl)::invoke)
                setOnUpAfterLongPress(SpeechViewHandler(this@NoStreamSpeechControl)::invoke)
            }

            viewLongpressVoice?.setOnTouchListener(touchEventHelper?.createOnTouchListener())
        }
    }

    /**
     * Sets the overlay's side margins for the scene and model, and returns early without an
     * overlay. The layoutParams must be MarginLayoutParams or the cast throws. Examples: main chat
     * with MAIN_CHAT gives 55/12dp. My-creation with MAIN_CHAT or CREATE_FLASH gives 55/68dp. AIGC
     * with any model gives 55/76dp. Every other case gives 12/12dp.
     */
    fun calculateLongPressView(model: InputPanelModel) {
        val view = viewLongpressVoice
        if (view == null) return

        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        if (isMyCreationScene() && (model == InputPanelModel.MAIN_CHAT || model == InputPanelModel.CREATE_FLASH)) {
            // 作品页输入区域的长按区间
            lp.leftMargin = DisplayUtils.dpToPx(MAIN_CHAT_LONG_PRESS_LEFT_MARGIN_DP)
            lp.rightMargin = DisplayUtils.dpToPx(MY_CREATION_LONG_PRESS_RIGHT_MARGIN_DP)
        } else if (isAigcCreativeScene()) {
            // AIGC 创作场景输入区域长按区间
            lp.leftMargin = DisplayUtils.dpToPx(MAIN_CHAT_LONG_PRESS_LEFT_MARGIN_DP)
            lp.rightMargin = DisplayUtils.dpToPx(AIGC_CREATE_LONG_PRESS_RIGHT_MARGIN_DP)
        } else {
            //主会话输入区域的长按区间
            if (model == InputPanelModel.MAIN_CHAT || model == InputPanelModel.CREATE_FLASH) {
                lp.leftMargin = DisplayUtils.dpToPx(MAIN_CHAT_LONG_PRESS_LEFT_MARGIN_DP)
                lp.rightMargin = DisplayUtils.dpToPx(LONG_PRESS_DEFAULT_MARGIN_DP)
            } else {
                lp.leftMargin = DisplayUtils.dpToPx(LONG_PRESS_DEFAULT_MARGIN_DP)
                lp.rightMargin = DisplayUtils.dpToPx(LONG_PRESS_DEFAULT_MARGIN_DP)
            }
        }
        // Assigning the params back makes the view pick up the new margins on its next layout.
        view.layoutParams = lp
    }

    /**
     * 在主线程执行发送逻辑
     */
    fun executeSendLogic() {
        // Runs the send step, wrapped in SpeechResultSupplier, directly when already on the main
        // looper. From any other thread it posts the step through UiHandler, wrapped in
        // SpeechFunctionRunnable. Exceptions while building or dispatching the task are logged and
        // swallowed.
        logger.info("#executeSendLogic currentSpeechResult = $currentSpeechResult")
        try {
            val sendTask = SpeechResultSupplier(this)
            // 使用 Looper 判断是否在主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                sendTask.invoke()
            } else {
                UiHandler.post(SpeechFunctionRunnable(sendTask))
            }
        } catch (e: Exception) {
            logger.error("executeSendLogic error: ${e}")
        }

    }


    /**
     * 强制结束，根据是否是长按发送/取消，区分本轮操作的生效范围，强制结束，只对本轮生效
     */
    fun forceAutoSend() {
        // One-shot end of a round, for example when the countdown reaches 0. hasForceAutoSent
        // blocks repeats until startNoStreamRecognizer, cancel, a completed send, the timeout or
        // an interrupt clears it. Clearing startLongPressVoice sends the later finger-up down the
        // ignored branch. The recognizer is stopped first, then the finger's position
        // (isLongPressVoice) picks send or cancel.
        logger.info("forceAutoSend hasForceAutoSent = $hasForceAutoSent")
        if (hasForceAutoSent) {
            return
        }
        hasForceAutoSent = true
        logger.info("hasForceAutoSent true 837");
        // 取消录音倒计时
        cancelRecordDurationAndCountdown()
        // 重置长按状态
        startLongPressVoice = false
        viewLongpressVoice?.performUIFeedback(UIFeedback.THUD)
        stopNoStreamRecognizer()
        if (isLongPressVoice) {
            handleEtLongPressSendFunction()
        } else {
            handleEtLongPressCancelFunction()
        }
    }

    //长按扣点
    fun handleEtLongPressFunction() {
        // Starts an accepted long press: it hides the plus entry, records a click event, and asks
        // for the record-audio permission. The whole body is skipped while startLongPressVoice is
        // already true. Without an Activity the plus entry is restored and nothing starts.
        if (!startLongPressVoice) {
            logger.info("#handleEtLongPressFunction")
            component.hideSelectPlusForGenerating()
            val extendParams = java.util.HashMap<String, String>()
            extendParams["message"] = "长按语音"
            extendParams["scene"] = getVoiceSceneParam()
            appendEditorSourceIfNeeded(extendParams)
            LPSpmUtil.click("a5053.b126268.c418285.d670375", extendParams)

            val activity = component.componentContext.context as? Activity
            if (activity != null) {
                //打开录音开关,授权操作
                val onPermissionGranted = object : Runnable {
                    override fun run() {
                        // Starts the recognizer only if the press is still active. Finger-up and
                        // external interrupts clear shouldStartRecognizerAfterPermission, so a
                        // late grant does nothing.
                        if (shouldStartRecognizerAfterPermission) {
                            shouldStartRecognizerAfterPermission = false
                            // Arms "send on release" for the fresh recording, the same state the
                            // drag handler sets below the cancel threshold.
                            isLongPressVoice = true
                            startNoStreamRecognizer()
                        }
                    }
                }
                val onPermissionDenied = object : Runnable {
                    override fun run() {
                        shouldStartRecognizerAfterPermission = false
                        isLongPressVoice = false
                        component.restoreSelectPlusAfterGenerating()
                    }
                }
                // 标记：当前长按流程希望在“授权成功后立即”开始 ASR
                shouldStartRecognizerAfterPermission = true
                // Marks that no recognizer has started yet in this round. The send path uses this
                // to skip waiting when release comes before recording started.
                hasStartedRecognizerForCurrentLongPress = false
                LeopardPermissionHelper.checkSinglePermission(
                    activity,
                    onPermissionGranted,
                    onPermissionDenied,
                    "android.permission.RECORD_AUDIO",
                    105
                )
            } else {
                component.restoreSelectPlusAfterGenerating()
            }
        }
    }

    /**
     * 长按松手后发送识别结果
     */
    fun handleEtLongPressSendFunction() {
        //打开点发送按钮，识别结果打开
        logger.info("#handleEtLongPressSendFunction currentSpeechResult = $currentSpeechResult, isWaitingForFinalResult = $isWaitingForFinalResult, hasReceivedFinalResult = $hasReceivedFinalResult")
        // Sending on release. The UI is wound down first in every case; a release while already
        // waiting then stops there. If no recognizer started and no final result arrived, the
        // panel resets and nothing is sent. Otherwise the panel switches to loading and the text
        // is sent at once when it is already here. If not, the typing preview is shown (now or
        // after the configured delay) and the 30s timeout starts.
        var utMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
        utMonitorParams["inputType"] = "pushToTalk"
        sendState = VisualState.IDLE;
        cancelRecordDurationAndCountdown()
        voiceMarsView?.recordingSuccess()
        setVoiceMarsAllViewVisibility(View.GONE)
        if (isWaitingForFinalResult) {
            logger.info("#handleEtLongPressSendFunction already waiting for final result, skip")
            return
        }
        //增加业务的点击时间
        val extendParams = java.util.HashMap<String, String>()
        extendParams["message"] = "长按语音发送"
        extendParams["scene"] = getVoiceSceneParam()
        appendEditorSourceIfNeeded(extendParams)
        LPSpmUtil.click("a5053.b126268.c418285.d670578", extendParams)
        // 本轮识别尚未启动且没有最终结果时，不等待也不展示输入中
        if (!hasStartedRecognizerForCurrentLongPress && !hasReceivedFinalResult) {
            logger.info("#handleEtLongPressSendFunction recognizer not started yet, skip waiting and typing preview")
            resetInputPanelUnlessUploading(false)
            shouldSendFinalResult = false
            return
        }
        // 标记需要在收到最终结果后发送
        shouldSendFinalResult = true
        resetInputPanelUnlessUploading(true)
        
        // 如果已经收到最终结果，直接执行发送逻辑
        if (hasReceivedFinalResult && currentSpeechResult.length > 0) {
            logger.info("#handleEtLongPressSendFunction already has final result, execute immediately")
            executeSendLogic()
            return
        }
        // 开启延时优化时，按配置的延时时间后再展示输入中；否则立即展示
        if (SpeechConfig.longpressLatencyOptimizationEnabled) {
            // 根据配置的延时时间后再开始正常显示输入中UI，避免最后结果很快返回，从而添加一条状态数据
            cancelShowTypingPreviewTimer()// 防止连续点击导致多个Runnable堆积
            // Stored so cancelShowTypingPreviewTimer, which runs at the start of
            // doExecuteSendLogic, can remove it if the result arrives before the delay ends.
            showTypingPreviewRunnable = NoStreamLongPressSendTask(this)
            waitFinalResultHandler.postDelayed(
                showTypingPreviewRunnable!!,
                SpeechConfig.longpressSendDelayTimeMs
            )
        } else {
            notifyTypingPreview(true, false)
        }
        startWaitingForFinalResult()
    }

    /**
     * 长按离开释放后，不发送，走取消详情
     */
    fun handleEtLongPressCancelFunction() {
        //点击取消按钮，取消语音识别
        logger.info("#handleCancelEtLongPressFunction asrResult = $currentSpeechResult")
        // Cancelling on release or by force: it records the cancel event, hides the recording UI,
        // cancels the recognizer (which also clears the countdown), and removes both pending
        // timers. It then clears the text shown on the component and every round flag, restores
        // the plus entry, and last removes the typing preview as a user interrupt.
        val extendParams = java.util.HashMap<String, String>()
        extendParams["message"] = "长按语音取消发送"
        extendParams["scene"] = getVoiceSceneParam()
        appendEditorSourceIfNeeded(extendParams)
        LPSpmUtil.click("a5053.b126268.c418285.d670580", extendParams)

        voiceMarsView?.cancelSuccess()
        setVoiceMarsAllViewVisibility(View.GONE)
        sendState = VisualState.IDLE
        // Uses currentSpeechId, which this method does not clear, so the cancel targets the round
        // that is running.
        cancelNoStreamRecognizer()
        cancelRecordDurationAndCountdown()
        cancelShowTypingPreviewTimer()
        hasForceAutoSent = false  // 重置强制自动发送标志
        currentSpeechResult = ""
        //重置长按显示区域
        component.setLongClickAsrResult(currentSpeechResult)
        cancelWaitingTimer()  // 取消等待计时器
        isWaitingForFinalResult = false
        hasReceivedFinalResult = false
        hasStartedRecognizerForCurrentLongPress = false
        component.restoreSelectPlusAfterGenerating()
        // 取消输入中
        notifyTypingPreview(false, true)

    }

    /**
     * 根据识别结果发送消息，没有结果时提示未识别到文字
     */
    fun doExecuteSendLogic() {
        // Final send decision. The pending delayed preview is dropped first. A cleared
        // shouldSendFinalResult, or a finger left in the cancel zone, ends the call early. These
        // early returns skip the trailing resets, so hasForceAutoSent and shouldSendFinalResult
        // keep their values. A non-empty result is handed to the component and sent through a
        // panel state switch; an empty one shows a toast and resets the panel.
        cancelShowTypingPreviewTimer()
        //用户已取消（shouldSendFinalResult=false），不应该再发送消息
        if (!shouldSendFinalResult) {
            logger.info("#executeSendLogic shouldSendFinalResult=false, drop result")
            sendState = VisualState.IDLE
            return
        }
        //如果用户已经拖拽到取消区域（CANCEL状态），就不发送消息
        if (sendState == VisualState.CANCEL) {
            return
        }
        //展示原来的输入区域
        component.inputView?.visibility = View.VISIBLE

        if (currentSpeechResult.length > 0) {
            logger.info("#executeSendLogic send message with result: $currentSpeechResult")
            //设置长按语音文字区域
            component.setLongClickAsrResult(currentSpeechResult)
            component.hideSelectPlusForGenerating()
            //在发送之前先切换输入面板状态
            component.onSwitchInputState(MainChatEvent.UserLongClickSendMessage)
            //发送消息，清空文字
            currentSpeechResult = ""
            //停掉长按显示
            stopLongPressVoice()
            hasStartedRecognizerForCurrentLongPress = false
            notifyTypingPreview(false, false)
        } else {
            logger.info("#executeSendLogic no speech result, show toast")
            //显示没有识别出来文字
            val activity = component.componentContext.context as? Activity
            // Without an Activity no toast can be shown. The plus entry is restored and the call
            // returns before the trailing flag resets.
            if (activity == null) {
                component.restoreSelectPlusAfterGenerating()
                return
            }
            ToastUtils.showBottomToast(activity, "未识别到文字", component.inputPanelAllView)
            resetInputPanelUnlessUploading(false)
            component.restoreSelectPlusAfterGenerating()
            // 没有识别出来文字时移除输入中状态
            hasStartedRecognizerForCurrentLongPress = false
            notifyTypingPreview(false, true)
        }
        hasForceAutoSent = false  // 重置强制自动发送标志
        sendState = VisualState.IDLE
        // 最终发送完成后重置标志，准备下次录音
        shouldSendFinalResult = false
    }

    /**
     * Only one timeout can be pending: any earlier one is removed before the new one is posted.
     * The timeout resets the round if no final result arrives in time.
     */
    private fun startWaitingForFinalResult() {
        logger.info("#startWaitingForFinalResult")
        isWaitingForFinalResult = true
        cancelWaitingTimer()
        // 等待最终结果超时后，重置状态并取消识别
        waitFinalResultRunnable = SpeechStateRunnable(this)
        waitFinalResultHandler.postDelayed(waitFinalResultRunnable!!, WAIT_FINAL_RESULT_TIMEOUT)
    }

    /**
     * Removes the pending final-result timeout if there is one; calling it again is harmless.
     */
    fun cancelWaitingTimer() {
        waitFinalResultRunnable?.let {
            waitFinalResultHandler.removeCallbacks(it)
            waitFinalResultRunnable = null
        }
    }

    /**
     * 取消延迟展示输入中的任务
     */
    fun cancelShowTypingPreviewTimer() {
        // Removes the pending delayed typing preview if there is one; calling it again is
        // harmless.
        showTypingPreviewRunnable?.let {
            waitFinalResultHandler.removeCallbacks(it)
            showTypingPreviewRunnable = null
        }
    }

    private fun scheduleNextCountdownTick() {
        // The same runnable object reposts itself every second, so removing countdownTickRunnable
        // stops the whole chain. Each run decrements first. From 2 it shows 1 and reposts; from 1
        // it reaches 0 and forces the send. A forced auto-send that already happened stops the
        // chain without touching the count.
        countdownTickRunnable = object : Runnable {
            override fun run() {
                if (hasForceAutoSent) {
                    return
                }
                countdownSecondsLeft -= 1
                if (countdownSecondsLeft > 0) {
                    updateCountdownHint(countdownSecondsLeft)
                    recordDurationHandler.postDelayed(this, COUNTDOWN_TICK_MS)
                } else {
                    forceAutoSend()
                }
            }
        }
        recordDurationHandler.postDelayed(countdownTickRunnable!!, COUNTDOWN_TICK_MS)
    }

    fun updateCountdownHint(secondsLeft: Int) {
        // Shows the seconds left followed by a fixed suffix in the animation view's countdown tip.
        voiceMarsView?.showCountdownTips(secondsLeft.toString() + "\" 后将停止录音")
    }

    /**
     * 开始录音后的 START_COUNTDOWN_AFTER_MS 延时到点调用：启动 10 秒倒计时并每秒更新提示。
     */
    fun startCountdown() {
        // 如果已经强制自动发送，不启动倒计时
        if (hasForceAutoSent) {
            return
        }
        // Shows 10 at once with a THUD haptic; the first decrement comes one tick later.
        countdownSecondsLeft = COUNTDOWN_TOTAL_SECONDS
        viewLongpressVoice?.performUIFeedback(UIFeedback.THUD)
        updateCountdownHint(countdownSecondsLeft)
        scheduleNextCountdownTick()
    }

    /**
     * Records the start time, then clears any earlier countdown before posting the 50s start task.
     * That cancel also removes the lag timers, so startNoStreamRecognizer posts its lag tasks only
     * after this call.
     */
    private fun startRecordDurationAndCountdown() {
        recordingStartElapsedRealtime = SystemClock.elapsedRealtime()
        cancelRecordDurationAndCountdown()
        startCountdownRunnable = NoStreamCountdownTask(this)
        recordDurationHandler.postDelayed(startCountdownRunnable!!, START_COUNTDOWN_AFTER_MS)
    }

    /**
     * 取消 START_COUNTDOWN_AFTER_MS 延时、修改提示文字
     */
    fun cancelRecordDurationAndCountdown() {
        // Clears the lag timers, the pending countdown start and the tick chain, resets the
        // seconds to 0 and hides the tip. Stopping or cancelling the recognizer calls this too, so
        // any end of recording clears every recording timer.
        cancelSimulateNetworkLagTimer()
        startCountdownRunnable?.let {
            recordDurationHandler.removeCallbacks(it)
            startCountdownRunnable = null
        }
        countdownTickRunnable?.let {
            recordDurationHandler.removeCallbacks(it)
            countdownTickRunnable = null
        }
        countdownSecondsLeft = 0
        //隐藏倒计时提示
        voiceMarsView?.hideCountdownTips()
    }

    /**
     * 取消弱网模拟相关的延时任务
     */
    fun cancelSimulateNetworkLagTimer(){
        // Removes both lag-simulation tasks from recordDurationHandler if they are pending.
        simulateNetworkLagRunnable?.let {
            recordDurationHandler.removeCallbacks(it)
            simulateNetworkLagRunnable = null
        }
        autoBlueRunnable?.let {
            recordDurationHandler.removeCallbacks(it)
            autoBlueRunnable = null
        }
    }

    /**
     * Teardown: it removes every timer on both handlers, clears the waiting flags, and stops and
     * releases the animation view.
     */
    fun destroy() {
        cancelWaitingTimer()
        cancelShowTypingPreviewTimer()
        isWaitingForFinalResult = false
        hasReceivedFinalResult = false
        cancelRecordDurationAndCountdown()
        this.voiceMarsView?.stop()
        this.voiceMarsView?.destroy()
    }

    /**
     * 停止 NoStream 语音识别
     */
    fun stopNoStreamRecognizer() {
        // Ends recording while keeping the result. It reports the end to the monitor when enabled,
        // tells ASRManager the user stopped, shows the input area again and clears the recording
        // timers.
        if (enableLongpressMonitor) ASRManager.utASREndTextMonitor(UTMonitorASRStartType.asr_start, "longpress")
        ASRManager.userStopRecognize()
        // 展示原来的输入区域
        component.inputView?.visibility = View.VISIBLE
        cancelRecordDurationAndCountdown()
    }

    /**
     *取消 NoStream 语音识别
     */
    fun cancelNoStreamRecognizer() {
        // Ends recording and discards it. It reports the cancel when monitoring is enabled,
        // cancels the recognition by currentSpeechId, shows the input area and clears the
        // recording timers.
        if (enableLongpressMonitor) ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_cancel)
        ASRManager.userCancelRecognize(currentSpeechId, CancelType.NOSTREAMASR)
        // 展示原来的输入区域
        component.inputView?.visibility = View.VISIBLE
        cancelRecordDurationAndCountdown()
    }

    /**
     * 启动 NoStream 语音识别
     */
    fun startNoStreamRecognizer(){
        // Begins one recognition round. It pauses music playback, marks the recognizer as started,
        // and resets the result, id, final-result mark, real start time and forced-send flag. Then
        // it arms the timers: lag tasks at 200ms and 500ms, the countdown at 50s and the forced
        // send at about 60s. Finally it re-reads the monitor switch and starts the recognizer with
        // a callback that holds this controller.
        logger.info("#startNoStreamRecognizer")
        MusicOnlineManager.getInstance().pauseMP3(); StreamMusicSessionManager.pauseActiveSession()
        hasStartedRecognizerForCurrentLongPress = true
        // 重置首段文字通知标记，确保每次新的语音识别都能正确通知
        hasNotifiedFirstText = false
        // 重置语音识别状态，避免上次的旧数据影响
        currentSpeechId = ""
        currentSpeechResult = ""
        hasReceivedFinalResult = false
        actualRecordingStartElapsedRealtime = 0L
        // 新一轮识别开始，重置强制自动发送标志
        hasForceAutoSent = false
        logger.info("hasForceAutoSent false 549");
        // 取消弱网模拟定时器
        cancelSimulateNetworkLagTimer()
        // 启动录音时长计时和 50 秒后倒计时（说10s后停止）
        startRecordDurationAndCountdown()
        simulateNetworkLagRunnable = SpeechControlRunnable(this)
        recordDurationHandler.postDelayed(simulateNetworkLagRunnable!!, SIMULATE_NETWORK_LAG_DELAY_MS)
        autoBlueRunnable = SpeechControlTask(this)
        recordDurationHandler.postDelayed(autoBlueRunnable!!, SIMULATE_NETWORK_LAG_AUTO_BLUE_MS)
        
        // The comparison with true turns the config lookup into a plain Boolean for the flag.
        enableLongpressMonitor = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            ConfigConst.LP_ASR_MONITOR_LONGPRESS_ENABLE,
            true
        ) == true
        if (enableLongpressMonitor) {
            ASRManager.utStartMonitor("mainChat", "longpress")
            //扣点记录开始
            ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_start, inputMode = "longpress")
        }
        //启动语音消息
        ASRManager.startNoStreamRecognize(NoStreamRecognizerCallback(this))
        
    }

    /**
     * Changes the overlay's visibility through ui(...) with SpeechIndexRunnable, instead of
     * setting it on the caller's thread.
     */
    fun setLongPressViewVisibility(visibility: Int) {
        logger.info("#setLongPressViewVisibility visibility = $visibility")
        ui(SpeechIndexRunnable(this, visibility))
    }

    fun onUserInterruptLoading() {
        // 用户取消 loading 时，标记为不发送最终结果
        logger.info("#onUserInterruptLoading, mark shouldSendFinalResult=false")
        // Only this flag changes. Any pending wait keeps running, but the delayed preview check
        // and doExecuteSendLogic then drop the result instead of sending it.
        shouldSendFinalResult = false
    }

    /**
     * Aborts a round from outside the touch flow. It moves itself onto the main thread first, and
     * does nothing when no part of a round is active. Otherwise it clears every flag and the shown
     * text, then hides the overlay, cancels the recognizer, all timers and the typing preview, and
     * closes the recording layer.
     */
    fun interruptLongPressFromExternal() {
        if (isTestSupportLongClickVoice) {
            val caller = Thread.currentThread().stackTrace.getOrNull(4) ?: Thread.currentThread().stackTrace.lastOrNull()
            logger.info("interruptLongPressFromExternal , caller=${caller?.className}.${caller?.methodName}(${caller?.fileName}:${caller?.lineNumber})")
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiHandler.post(SpeechReleaseRunnable(this))
            return
        }

        logger.info("#interruptLongPressFromExternal startLongPressVoice=$startLongPressVoice isLongPressVoice=$isLongPressVoice hasForceAutoSent=$hasForceAutoSent")
        // Any one of these flags means a round is in progress, from an accepted press through
        // waiting for the result to a forced send.
        val lifecycleInterrupted =
            startLongPressVoice ||
                isLongPressVoice ||
                shouldStartRecognizerAfterPermission ||
                isWaitingForFinalResult ||
                hasForceAutoSent
        if (!lifecycleInterrupted) {
            return
        }

        // 1. 先重置所有标志
        shouldStartRecognizerAfterPermission = false
        hasForceAutoSent = false
        logger.info("hasForceAutoSent false 505")
        isWaitingForFinalResult = false
        hasReceivedFinalResult = false
        currentSpeechResult = ""
        component.setLongClickAsrResult("")
        hasStartedRecognizerForCurrentLongPress = false
        sendState = VisualState.IDLE
        startLongPressVoice = false
        isLongPressVoice = false

        // 2. 停止 UI、语音识别和定时器
        stopLongPressVoice()
        cancelNoStreamRecognizer()
        cancelRecordDurationAndCountdown()
        cancelWaitingTimer()
        cancelShowTypingPreviewTimer()
        notifyTypingPreview(false, true)

        voiceMarsView?.cancelSuccess()
        setVoiceMarsAllViewVisibility(View.GONE)
        logger.info("#interruptLongPressFromExternal completed")
    }

    fun setVoiceMarsAllViewVisibility(visibility: Int) {
        // When this config switch is off the recording layer is never shown or hidden here, in
        // either direction. It is on by default.
        val isClosedOtherClickWhenVoice =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_close_other_click_when_voice", true)
        logger.info("#setVoiceMarsAllViewVisibility visibility = $visibility isClosedOtherClickWhenVoice = $isClosedOtherClickWhenVoice")
        if (isClosedOtherClickWhenVoice) {
            // The visibility change goes through ui(...) as NoStreamIndexedTask.
            ui(NoStreamIndexedTask(this, visibility))
        }
    }

    /**
     * 显示输入中或移除输入中。
     * AIGC 创作场景和带图场景跳过，其余场景通过 Messenger 通知。
     */
    fun notifyTypingPreview(show: Boolean, userInterrupt:Boolean = false) {
        //AIGC创作场景长按语音不显示输入中UI
        if (isAigcCreativeScene() || hasUploadedImage()) {
            // The typing preview is skipped in the AIGC creative scene and whenever images are
            // attached, for both showing and removing it.
            logger.info("#notifyTypingPreview skip: aigc=${isAigcCreativeScene()} hasImage=${hasUploadedImage()} show=$show userInterrupt=$userInterrupt")
            return
        }
        // A missing Messenger service makes the notification a no-op.
        val messenger = component.componentContext.findService(Messenger::class)
        messenger?.showTypingPreview(show, userInterrupt)
    }

    fun hasUploadedImage(): Boolean {
        // True when at least one image is in the upload panel.
        return component.uploadPanelImageCount>0
    }

    private fun appendEditorSourceIfNeeded(params: HashMap<String, String>) {
        // Adds the editor source to tracking params only in the my-creation scene, and only when
        // the service exists and returns non-blank text.
        if (!isMyCreationScene()) return
        val editorSource = ServiceLoader.findService(
            FlashAppMyCreationService::class,
            ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
        )?.getEditorSource().orEmpty()
        if (editorSource.isNotBlank()) {
            params["editor_source"] = editorSource
        }
    }

    private fun isAigcCreativeScene(): Boolean {
        // Scenes are compared by their name string against the known scene constants.
        return currentScene() == ComponentScene.SCENE_AIGC_CREATIVE.scene
    }

    private fun isMyCreationScene(): Boolean {
        return currentScene() == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
    }

    private fun isMainChatScene(): Boolean {
        return currentScene() == ComponentScene.SCENE_MAIN_CHAT.scene
    }

    /**
     * Maps the current scene to the tracking scene value. Example: the AIGC scene in MUSIC mode
     * gives music_editor. A missing settings provider or any other mode gives image_editor, and
     * unmatched scenes give unknown.
     */
    private fun getVoiceSceneParam(): String {
        return when {
            isMainChatScene() -> "main_page"

            isMyCreationScene() -> "flash_app_editor"

            currentScene() == ComponentScene.SCENE_AIGC_CREATIVE.scene -> {
                val settingsProvider = component.componentContext
                    .findService(AigcSettingsProvider::class)
                when (settingsProvider?.getCreativeMode()) {
                    AigcCreativeMode.VIDEO -> "video_editor"

                    AigcCreativeMode.MUSIC -> "music_editor"

                    else -> "image_editor"
                }
            }

            else -> "unknown"
        }
    }

    /**
     * Scene name of the component context, used by every scene check.
     */
    private fun currentScene(): String = component.componentContext.scene.name

    /**
     * The global switch has to be on. Main chat and AIGC creative then allow long press,
     * my-creation asks ConfigHelper, and every other scene is refused.
     */
    private fun isLongPressVoiceEnabledForCurrentScene(): Boolean {
        if (!isSupportLongClickVoice) {
            logger.info("#isLongPressVoiceEnabledForCurrentScene isSupportLongClickVoice = false")
            return false
        }
        return when {
            isMainChatScene() -> true
            isMyCreationScene() -> ConfigHelper.enableFlashAppMyCreationLongPressVoice()
            currentScene() == ComponentScene.SCENE_AIGC_CREATIVE.scene -> true
            else -> false
        }
    }

    /**
     * Only in the my-creation scene with the skip switch on does pending text hide the long-press
     * overlay.
     */
    private fun shouldSkipLongPressVoiceForPendingText(): Boolean {
        if (!isMyCreationScene()) return false
        if (!ConfigHelper.enableFlashAppMyCreationSkipLongPressWhenPendingText()) return false
        return hasPendingTextToSend()
    }

    private fun hasPendingTextToSend(): Boolean {
        // Text counts only when it is non-blank; a visible submit button alone also counts as
        // pending.
        val hasText = component.inputText?.isNotBlank() == true
        val hasSubmitCapability = component.btnInputSubmit?.visibility == View.VISIBLE
        return hasText || hasSubmitCapability
    }

    internal fun resetInputPanelUnlessUploading(fromLoading: Boolean) {
        // With images attached the panel is left unchanged, so the upload state stays; otherwise
        // it returns to its default, optionally in the loading state.
        if (hasUploadedImage()) {
            logger.info("#resetInputPanel skip: has uploaded image, keep upload state isLoading=$fromLoading")
            return
        }
        component.resetInputPanelToDefaultState(fromLoading)
    }

    private fun shouldCancelCurrentRecordingForShortAudio(): Boolean {
        // An unset start time of 0 or less counts as too short, so a release before recording
        // really began is cancelled.
        val startElapsedRealtime = actualRecordingStartElapsedRealtime
        if (startElapsedRealtime <= 0L) {
            logger.info("#shouldCancelCurrentRecordingForShortAudio recording not started")
            return true
        }
        val durationMs = SystemClock.elapsedRealtime() - startElapsedRealtime
        val shouldCancel = durationMs <= MIN_VALID_RECORDING_DURATION_MS
        logger.info("#shouldCancelCurrentRecordingForShortAudio duration=$durationMs shouldCancel=$shouldCancel")
        return shouldCancel
    }

    /**
     * 停掉长按区域并恢复输入提示
     */
    fun stopLongPressVoice() {
        // Hides the overlay and restores a hint without the voice wording. FLASH_EDIT and
        // CREATE_FLASH keep their hint. In the camera the default hint is used, AIGC_CREATE gets
        // the image-upload hint, and every other model gets the plain default.
        logger.info("#stopLongPressVoice")
        if (isTestSupportLongClickVoice) {
            val caller = Thread.currentThread().stackTrace.getOrNull(4) ?: Thread.currentThread().stackTrace.lastOrNull()
            logger.info("startLongPressVoice caller=${caller?.className}.${caller?.methodName}(${caller?.fileName}:${caller?.lineNumber})")
        }
        // FLASH_EDIT / CREATE_FLASH 面板保持当前提示，不重置
        if (inputPanelModel != InputPanelModel.FLASH_EDIT && inputPanelModel != InputPanelModel.CREATE_FLASH) {
            //进入相机时，设置default文案
            if (component.enterCamera) {
                component.setInputDefaultHint()
            } else if (inputPanelModel == InputPanelModel.AIGC_CREATE) {
                component.inputHint = getResourceString(R.string.input_hint_image_upload)
            } else {
                component.inputHint =
                    getResourceString(R.string.input_hint_default_leopard)
            }
        }
        setLongPressViewVisibility(View.GONE)
    }

    /**
     * 满足场景、键盘和输入状态条件时展示长按语音区域
     */
    fun startLongPressVoice() {
        // Shows the overlay only when every gate passes, checked in order. The scene must allow
        // long press and the camera must be off. The keyboard must be neither showing nor still
        // open. There must be no pending text in my-creation, which also hides the overlay. The
        // panel must be in an allowed state with the input field unfocused.
        val isTestSupport = isTestSupportLongClickVoice
        if (isTestSupport) {
            val caller =
                Thread.currentThread().stackTrace.getOrNull(4) ?: Thread.currentThread().stackTrace.lastOrNull()
            logger.info("startLongPressVoice caller=${caller?.className}.${caller?.methodName}(${caller?.fileName}:${caller?.lineNumber})")
        }
        if (!isLongPressVoiceEnabledForCurrentScene() || component.enterCamera) {
            logger.info("#startLongPressVoice isLongPressVoiceEnabledForCurrentScene = false or enterCamera = true")
            return
        }
        val isKeyboardShowing = component.inputPanelControl?.keyboardShowState == true
        // Both keyboard sources must agree that the keyboard is closed, since either one alone is
        // enough to skip.
        val isKeyboardClosed = KeyboardWatcher.getInstance().keyboardClosed
        if (isKeyboardShowing || !isKeyboardClosed) {
            logger.info("#startLongPressVoice skipped: keyboardVisible=$isKeyboardShowing keyboardClosed=$isKeyboardClosed")
            return
        }
        if (shouldSkipLongPressVoiceForPendingText()) {
            logger.info(
                "#startLongPressVoice skipped: hasPendingTextToSend=true " +
                    "submitVisible=${component.btnInputSubmit?.visibility == View.VISIBLE} " +
                    "inputLength=${component.inputText?.length ?: 0}"
            )
            setLongPressViewVisibility(View.GONE)
            return
        }
        val isEditHasFocused = component.inputPanelFocused
        val currentStatusViewModel = component.inputPanelStatusViewModel?.currentState
        logger.info("#startLongPressVoice currentStatusViewModel = ${currentStatusViewModel} component.etInputBar?.hint = ${component.etInputBar?.hint} isEditHasFocused = ${isEditHasFocused}")
        // The allowed states are IDLE, VOICE_INTERRUPTED, RECEIVE_COMPLETE and RECEIVE_STOPPING;
        // any other state, or a focused input field, leaves the overlay unchanged.
        if (!(currentStatusViewModel == InputPanelState.VOICE_INTERRUPTED || currentStatusViewModel == InputPanelState.IDLE || currentStatusViewModel == InputPanelState.RECEIVE_COMPLETE || currentStatusViewModel == InputPanelState.RECEIVE_STOPPING) || isEditHasFocused) {
            logger.info("#startLongPressVoice currentStatusViewModel = ${currentStatusViewModel}")
            return
        }
        setLongPressViewVisibility(View.VISIBLE)
        // A panel showing the change-flash-app hint keeps it; every other panel switches to the
        // voice hint.
        if (component.getFinalHint() != getResourceString(R.string.input_hint_default_change_flash_app)) {
            component.inputHint =
                getResourceString(R.string.input_hint_default_leopard_with_voice)
        }
    }
}
