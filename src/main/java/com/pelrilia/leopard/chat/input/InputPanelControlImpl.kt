package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import android.os.SystemClock
import android.view.View
import com.pelrilia.leopard.api.model.SpeechState
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.ControlRunnable
import com.pelrilia.leopard.callback2.ControlSecondRunnable
import com.pelrilia.leopard.callback2.InputPanelControlEventRunnable
import com.pelrilia.leopard.callback2.InputPanelControlRunnable
import com.pelrilia.leopard.callback2.InputPanelControlTask3
import com.pelrilia.leopard.callback2.InputPanelControlTask3B
import com.pelrilia.leopard.callback2.InputPanelControlTimedRunnable
import com.pelrilia.leopard.callback2.InputPanelItemRenderListener
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.listener.SendMessageListener
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.speech.LPVoiceRecognizerProtocol
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import kotlin.jvm.internal.Ref

/**
 * The input panel's view control: follows the panel state machine ([InputPanelStatusViewModel]) to show the
 * right buttons, watches the keyboard ([KeyboardWatcherListener]) and the speech recognizer
 * ([VoiceResultObserver], [VoiceStateObserver], [VoiceSoundListener]) for the panel [block], and hands the
 * typed or dictated text to the send listener.
 */
class InputPanelControlImpl(
    val block: InputPanelComponent,
    val inputPanelStatusViewModel: InputPanelStatusViewModel,
    private val recognizer: LPVoiceRecognizerProtocol
) : StateChangeListener {

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelControlImpl")
    val visualLogger: VisualLogger = ServiceLoader.findGlobalService(VisualLogger::class).tag("InputPanelControlImpl")

    var mSendMessageListener: SendMessageListener? = null
        private set

    /** Last recognized text ("-1" for an empty result). */
    var asrResult: String = ""
    var asrSessionId: String? = null
    var asrCanceled = false
    var currentSpeechEngineStart = false

    @get:JvmName("readCurrentSpeechState")
    @set:JvmName("assignCurrentSpeechState")
    var currentSpeechState: SpeechState? = null

    /** True once the delayed auto-send of dictated text has run or was stopped. */
    @set:JvmName("assignAutoSendMessageDelayTimeHasStop")
    var autoSendMessageDelayTimeHasStop = false

    private var pictureSelected = false

    var isKeyboardVisible = false
    val keyboardShowState: Boolean get() = isKeyboardVisible
    var isKeyboardWindowInsetsShow = false
    var hasKeyboardUp = false
    var hasKeyboardDown = false
    var keyboardDown = false
    var pendingKeyboardDismissRunnable: Runnable? = null
    private var keyboardDismissRequestTime = 0L

    private val overtimeStopASRRunnable = ControlRunnable(this)
    private val overtimeNoStateStopASRRunnable = InputPanelControlTask3B(this)
    private val startASREnableKeyboardRunnable = ControlSecondRunnable(this)
    private val autoSendRunnable = InputPanelControlTask3(this)

    private val keyboardWatcherListener = KeyboardWatcherListener(this)
    private val voiceResultObserver = VoiceResultObserver(this)
    private val voiceStateObserver = VoiceStateObserver(this)
    private val voiceSoundListener = VoiceSoundListener(this)

    init {
        inputPanelStatusViewModel.addObserver(this)
        KeyboardWatcher.getInstance().register(keyboardWatcherListener)
        recognizer.registerObserver(voiceResultObserver)
        recognizer.registerObserver(voiceStateObserver)
        recognizer.registerObserver(voiceSoundListener)
        block.componentContext.findService(Messenger::class)?.register(InputPanelItemRenderListener(this))
    }

    /** State of the lens-detail mic button (CONST_INPUT_MIC_STATE_*: UNMUTE, MUTED, LOADING, NO_PERMISSION). */
    private var inputMicState = "CONST_INPUT_MIC_STATE_UNMUTE"

    fun getCurrentInputMicState(): String = inputMicState

    fun resetInputMicState(state: String) {
        logger.info("resetInputMicState $inputMicState -> $state")
        inputMicState = state
    }

    fun setSendMessageListener(listener: SendMessageListener?) {
        mSendMessageListener = listener
    }

    fun getCurrentSpeechState(): SpeechState? = currentSpeechState

    fun setCurrentSpeechState(state: SpeechState?) {
        currentSpeechState = state
    }

    fun setAutoSendMessageDelayTimeHasStop(stop: Boolean) {
        autoSendMessageDelayTimeHasStop = stop
        if (stop) removeUiHandler()
    }

    fun setPictureSelectState(selected: Boolean) {
        pictureSelected = selected
    }

    /** The tracking params sent with a message: the event that sent it and the panel state. */
    fun buildUtParams(event: MainChatEvent): Map<String, String> = hashMapOf(
        "event" to event.javaClass.simpleName,
        "state" to inputPanelStatusViewModel.currentState.name,
        "scene" to block.componentContext.scene.name
    )

    /**
     * Shows one set of the panel's right-side buttons: submit, submit disabled, loading (a reply is coming),
     * voice, voice listening, and the picture plus.
     */
    fun setInputBtnVisibleAndEnable(
        submit: Boolean, notSubmit: Boolean, loading: Boolean,
        voice: Boolean, listening: Boolean, picturePlus: Boolean
    ) {
        block.setBtnInputSubmitVisible(submit)
        block.setBtnInputNotSubmitVisible(notSubmit)
        block.setBtnInputLoadingVisible(loading)
        block.setBtnVoiceDefaultVisible(voice)
        block.setBtnVoiceListeningVisible(listening)
        block.setBtnPicturePlusVisible(picturePlus)
    }

    /**
     * Sends what the panel holds: to the send listener when a page set one (that page keeps or empties the panel
     * itself), else into the chat list (the typed text and the upload panel's images as one message), emptying it.
     */
    fun sendInputMessage(event: MainChatEvent) {
        val text = block.getInputText()
        mSendMessageListener?.let {
            it.sendMessage(text, buildUtParams(event))
            return
        }
        val messenger = block.componentContext.findService(Messenger::class) ?: return
        val message = MessageFactory.createMessage()
        message.sessionId = messenger.getSessionId()
        if (text.isNotBlank()) message.contents.add(TextContent().apply { this.text = text; from = "mainChat" })
        block.addUploadPanelImagesToMessage(message)
        // Nothing to send (blank input, no images): no answer will come, so the panel is ready again.
        if (message.contents.isEmpty()) {
            inputPanelStatusViewModel.handleEvent(MainChatEvent.InputPanelClear)
            return
        }
        block.setInputText("")
        messenger.sendMessage(message)
        block.clearUploadPanel()
    }

    override fun onStateChanged(oldState: InputPanelState, newState: InputPanelState, event: MainChatEvent) {
        block.getInputPanelView().post(InputPanelControlEventRunnable(this, event))
    }

    fun showASRErrorToast(message: String, reset: Boolean = true) {
        toast(message)
        if (reset) inputPanelStatusViewModel.handleEvent(MainChatEvent.ASRError)
    }

    fun showASRNetWorkToast(reset: Boolean = true) =
        showASRErrorToast(getResourceString(R.string.asr_toast_init_error), reset)

    fun removeOvertimeStopASRHandler() = UiHandler.remove(overtimeStopASRRunnable)

    fun removeOvertimeNoStateStopASRHandler() = UiHandler.remove(overtimeNoStateStopASRRunnable)

    fun removeStartASREnableKeyboardHandler() = UiHandler.remove(startASREnableKeyboardRunnable)

    fun removeUiHandler() = UiHandler.remove(autoSendRunnable)

    /** The recognizer has ASR_NO_STATE_TIMEOUT_MS to report a state, else the ASR is stopped. */
    fun startNoStateStopASRHandler() {
        removeOvertimeNoStateStopASRHandler()
        UiHandler.postDelayed(overtimeNoStateStopASRRunnable, ASR_NO_STATE_TIMEOUT_MS)
    }

    /** The keyboard is enabled again after the configured wait once an ASR starts. */
    fun startASREnableKeyboardHandler() {
        removeStartASREnableKeyboardHandler()
        UiHandler.postDelayed(startASREnableKeyboardRunnable, ConfigHelper.getStartASREnableKeyboardTime().toLong())
    }

    /** Creates the recognizer for the signed-in user (after a login). */
    fun initVoiceControl(uid: String?) = recognizer.createRecognize(uid)

    // region keyboard
    fun resetKeyboardWatcher() {
        KeyboardWatcher.getInstance().unregister(keyboardWatcherListener)
        KeyboardWatcher.getInstance().register(keyboardWatcherListener)
    }

    fun removeKeyboardWatcherListener() = KeyboardWatcher.getInstance().unregister(keyboardWatcherListener)

    fun onKeyboardShowRequested() {
        cancelPendingKeyboardDismiss("show_requested")
        block.getInputPanelView().post(InputPanelControlRunnable(this))
    }

    /** The keyboard went down: the panel leaves its typing look. */
    fun InputPanelChangeStateWhenKeyboardDismiss() {
        cancelPendingKeyboardDismiss("dismissed")
        isKeyboardVisible = false
        hasKeyboardUp = false
        hasKeyboardDown = true
        keyboardDown = true
        block.setAiDescription(true)
        if (inputPanelStatusViewModel.currentState == InputPanelState.TEXT_TYPING && block.getInputText().isEmpty()) {
            inputPanelStatusViewModel.handleEvent(MainChatEvent.InputPanelClear)
        }
    }

    /** Insets said "hidden": dismiss once they stay hidden for a short while (a show cancels it). */
    fun scheduleKeyboardDismissIfStable(reason: String) {
        if (pendingKeyboardDismissRunnable != null) return
        keyboardDismissRequestTime = SystemClock.uptimeMillis()
        val runnable = InputPanelControlTimedRunnable(keyboardDismissRequestTime, this, reason, 0)
        pendingKeyboardDismissRunnable = runnable
        UiHandler.postDelayed(runnable, KEYBOARD_DISMISS_STABLE_MS)
    }

    fun cancelPendingKeyboardDismiss(reason: String) {
        pendingKeyboardDismissRunnable?.let {
            logger.info("cancelPendingKeyboardDismiss $reason")
            UiHandler.remove(it)
        }
        pendingKeyboardDismissRunnable = null
    }
    // endregion

    fun onDestroy() {
        removeOvertimeStopASRHandler()
        removeOvertimeNoStateStopASRHandler()
        removeStartASREnableKeyboardHandler()
        removeUiHandler()
        cancelPendingKeyboardDismiss("destroy")
        removeKeyboardWatcherListener()
        recognizer.unregisterObserver(voiceResultObserver)
        recognizer.unregisterObserver(voiceStateObserver)
        recognizer.unregisterObserver(voiceSoundListener)
        mSendMessageListener = null
    }

    companion object {
        private const val KEYBOARD_DISMISS_STABLE_MS = 150L
        private const val KEYBOARD_DISMISS_MAX_RETRY = 3
        private const val ASR_NO_STATE_TIMEOUT_MS = 10_000L
        private const val ASR_OVERTIME_MS = 60_000L
        private const val AUTO_SEND_DELAY_MS = 1_500L

        /** Buttons and timers follow each state the panel enters. */
        @JvmStatic
        fun onStateChangedEvent(control: InputPanelControlImpl, event: MainChatEvent) {
            val state = control.inputPanelStatusViewModel.currentState
            control.logger.info("onStateChangedEvent $event -> $state")
            // The freeze-frame scene hands its text to the listener itself (InputPanelComponent.onInputSubmitClick).
            if (event == MainChatEvent.UserClickSendMessage && state == InputPanelState.SENDING_WAIT_RECEIVE &&
                control.block.componentContext.scene.name != ComponentScene.LENS_FREEZE_FRAME.scene) {
                control.sendInputMessage(event)
            }
            // A stop ends the awaited answer: the chat closes its stream and marks the last message as aborted by the
            // user, and the stopped answer ends as a received one.
            if (event == MainChatEvent.UserStopReceiveMessage && state == InputPanelState.RECEIVE_STOPPING) {
                control.block.componentContext.findService(Messenger::class)?.abortMessage(true)
                control.inputPanelStatusViewModel.handleEvent(MainChatEvent.MessageReceived)
                return
            }
            when (state) {
                InputPanelState.IDLE, InputPanelState.RECEIVE_COMPLETE -> control.setInputBtnVisibleAndEnable(false, false, false, true, false, true)
                InputPanelState.DISABLE -> control.setInputBtnVisibleAndEnable(false, true, false, false, false, false)
                InputPanelState.TEXT_TYPING, InputPanelState.PICTURE_TYPING, InputPanelState.TEXT_PICTURE_TYPING,
                InputPanelState.TEXT_PICTURE_TYPED ->
                    control.setInputBtnVisibleAndEnable(true, false, false, false, false, !control.pictureSelected)
                InputPanelState.SENDING_WAIT_RECEIVE, InputPanelState.SENDING_RECEIVED, InputPanelState.CHAT_PRE_LOADING,
                InputPanelState.RECEIVE_STOPPING ->
                    control.setInputBtnVisibleAndEnable(false, false, true, false, false, false)
                InputPanelState.VOICE_PREPARE -> {
                    control.autoSendMessageDelayTimeHasStop = false
                    control.startNoStateStopASRHandler()
                    control.startASREnableKeyboardHandler()
                }
                InputPanelState.VOICE_TYPING, InputPanelState.VOICE_TEXT_TYPING -> {
                    control.setInputBtnVisibleAndEnable(false, false, false, false, true, false)
                    control.removeOvertimeStopASRHandler()
                    UiHandler.postDelayed(control.overtimeStopASRRunnable, ASR_OVERTIME_MS)
                }
                InputPanelState.VOICE_TYPED -> {
                    control.removeOvertimeStopASRHandler()
                    control.removeOvertimeNoStateStopASRHandler()
                    if (!control.autoSendMessageDelayTimeHasStop) UiHandler.postDelayed(control.autoSendRunnable, AUTO_SEND_DELAY_MS)
                }
                else -> {}
            }
        }

        /** The keyboard show that was asked for has come: the panel is in its typing look. */
        @JvmStatic
        fun runPosted(control: InputPanelControlImpl) {
            control.isKeyboardVisible = true
            control.hasKeyboardDown = false
            control.block.setAiDescription(false)
        }

        /** The dictated text is sent once the auto-send delay ran out without the user touching it. */
        @JvmStatic
        fun runMessageHandler(control: InputPanelControlImpl) {
            if (control.autoSendMessageDelayTimeHasStop) return
            control.autoSendMessageDelayTimeHasStop = true
            val text = control.block.getInputText()
            if (text.isEmpty()) return
            control.inputPanelStatusViewModel.handleEvent(MainChatEvent.UserSendVoiceMessage)
            control.sendInputMessage(MainChatEvent.UserSendVoiceMessage)
        }

        /** Dictation ran past its time: stop it and say so. */
        @JvmStatic
        fun handlerOvertimeStopASR(control: InputPanelControlImpl) {
            control.recognizer.userStopRecognize()
            control.inputPanelStatusViewModel.handleEvent(MainChatEvent.AutoOverTimeInterruptASR)
            toast(getResourceString(R.string.asr_toast_overtime))
        }

        /** The recognizer never reported a state: give up the dictation. */
        @JvmStatic
        fun handlerOvertimeNoStateStopASR(control: InputPanelControlImpl) {
            if (control.currentSpeechEngineStart) return
            control.recognizer.stopRecognize()
            control.inputPanelStatusViewModel.handleEvent(MainChatEvent.AutoStopASR)
        }

        /** While dictating, the text field stays usable so the result can be edited. */
        @JvmStatic
        fun startASREnableKeyboardRunnable(control: InputPanelControlImpl) {
            control.block.startASREnableKeyboard(true)
        }

        @JvmStatic
        fun scheduleDelayedKeyboardDismiss(requestTime: Long, control: InputPanelControlImpl, reason: String?, count: Int?) {
            if (requestTime != control.keyboardDismissRequestTime) return
            control.pendingKeyboardDismissRunnable = null
            val retry = count ?: 0
            if (control.isKeyboardWindowInsetsShow) return
            if (!KeyboardWatcher.getInstance().keyboardClosed && retry < KEYBOARD_DISMISS_MAX_RETRY) {
                val runnable = InputPanelControlTimedRunnable(requestTime, control, reason, retry + 1)
                control.pendingKeyboardDismissRunnable = runnable
                UiHandler.postDelayed(runnable, KEYBOARD_DISMISS_STABLE_MS)
                return
            }
            control.logger.info("keyboard dismissed ($reason)")
            control.InputPanelChangeStateWhenKeyboardDismiss()
        }

        /** The last item of the reply has rendered: the panel is ready for the next message. */
        @JvmStatic
        fun initListMessengerCallback(control: InputPanelControlImpl, itemId: String?) {
            control.logger.info("onLastItemRenderComplete $itemId")
            if (control.inputPanelStatusViewModel.currentState == InputPanelState.SENDING_WAIT_RECEIVE ||
                control.inputPanelStatusViewModel.currentState == InputPanelState.SENDING_RECEIVED
            ) {
                control.inputPanelStatusViewModel.handleEvent(MainChatEvent.MessageReceived)
            }
        }

        /** Pre-draw of the panel: remembers its height; a change is drawn on the next pass. */
        @JvmStatic
        fun onHeightChanged(target: View, layoutHeight: Ref.IntRef, control: InputPanelControlImpl, errHeight: Ref.IntRef): Boolean {
            val height = target.height
            if (height <= 0) {
                errHeight.element = height
                return true
            }
            if (height != layoutHeight.element) {
                control.logger.info("input panel height ${layoutHeight.element} -> $height")
                layoutHeight.element = height
            }
            return true
        }
    }
}
