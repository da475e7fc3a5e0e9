/*
 * Turns chat-screen events (clicks, long clicks, footer taps, back, input-panel pause, audio or
 * TTS breaks) into stop or pause calls on speech recognition, TTS, long-text playback and audio,
 * and records a CancelType in viewType. onClickEvent runs its handlers in a fixed order: TTS
 * interrupt, ASR interrupt, vibration, then audio status. UI-side work is posted to UiHandler as
 * action objects. The trigger functions look up the chat InputPanelControl and switch its input or
 * keyboard state. viewType and shouldOverrideUrlWithTTS are plain fields on this singleton, shared
 * by every caller.
 */
package com.pelrilia.leopard.chat.extension

import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.audio.CentralizedAudioPlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.ViewType.FooterType
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.tts.TTSManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.click.ViewEventAsrStateStopAction
import com.pelrilia.leopard.click.ViewEventAudioClickAction
import com.pelrilia.leopard.click.ViewEventKeyboardClosedAction
import com.pelrilia.leopard.click.ViewEventLongClickAction
import com.pelrilia.leopard.click.ViewEventTtsOrAudioClickAction

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
object ViewEvent {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ViewEvent")
    /**
     * 最近一次点击所对应的取消类型
     */
    @set:JvmName("setViewTypeValue")
    var viewType: CancelType = CancelType.DEFAULT

    fun setViewType(type: CancelType) { viewType = type }

    /**
     * Read only by onInputPanelPauseEvent: true makes a panel pause keep TTS paused and resumable
     * instead of stopped.
     */
    var shouldOverrideUrlWithTTS = false

    /**
     * 逻辑上中断ASR请求
     */
    fun logicASRInterrupt(inputId: Int) {
        // This id only stops ASR and leaves viewType unchanged.
        if (inputId == R.id.creative_container) {
            setASRStateStop()
            return
        }
        if (inputId == R.id.input_voice_default) {
            // This pauses playback and disables AudioContext2 audio, but it neither stops ASR nor
            // changes viewType.
            CentralizedAudioPlayer.getInstance().pause()
            AudioContext2Manager.setAudioDisable(true)
            return
        }
        // These ids skip both ASR handling and viewType. fl_list_block_bg_view and iv_arrow are
        // also skipped by logicTTSInterrupt, so a click on them stops nothing.
        if (inputId == R.id.bt_voice_delete || inputId == R.id.input_submit || inputId == R.id.fl_list_block_bg_view || inputId == R.id.iv_arrow) {
            return
        }
        // logicTTSInterrupt skips bt_select_plus, so TTS is stopped here instead, once per click.
        if (inputId == R.id.bt_select_plus) {
            setTTSStateStop()
            return
        }
        if (inputId == R.id.tv_chat_retry_text) {
            viewType = CancelType.ACTIONBAR
            return
        }
        // Sets the cancel type without closing the keyboard or stopping ASR.
        if (inputId == R.id.et_input_bar) {
            viewType = CancelType.KYEBOARD
            return
        }
        // History entry points set HISTORY, then post a keyboard close and stop ASR.
        if (inputId == R.id.ll_left_container || inputId == R.id.iv_left_drawer) {
            logger.info("onClickEvent:ll_left_container CancelType.HISTORY")
            viewType = CancelType.HISTORY
            setKeyboardClosed()
            setASRStateStop()
            return
        }
        // -1 is View.NO_ID, a view without an id. viewType is kept, although onClickEvent has
        // already stopped TTS.
        if (inputId == -1) {
            logger.info("onClickEvent:ll_left_container CancelType.OTHER")
            return
        }
        // Fallback for any other id. For example, an unlisted button gets a TTS stop, viewType
        // OTHER and an ASR stop, with no vibration.
        viewType = CancelType.OTHER
        setASRStateStop()
    }

    /**
     * 根据点击的控件更新音频状态
     */
    fun logicAudio(inputId: Int) {
        // Checked first and returns, so the open-eyes reset never combines with the record-status
        // reset.
        if (R.id.iv_video_tan_tan == inputId) {
            AudioContext2Manager.setOpenEyesStatus(false)
            return
        }
        if (R.id.input_submit == inputId) {
            AudioContext2Manager.setAudioRecordStatus(false)
        }
    }

    /**
     * 逻辑上中断TTS请求
     */
    fun logicTTSInterrupt(inputId: Int) {
        // Every id except these three stops TTS, long text and AudioContext2 audio.
        if (inputId == R.id.fl_list_block_bg_view || inputId == R.id.iv_arrow || inputId == R.id.bt_select_plus) {
            return
        }
        setTTSStateStop()
    }

    /**
     * 点击振动反馈
     */
    fun logicVibrate(view: View) {
        // Only the five listed ids vibrate: THUD for capture, mic and video, CLICK for plus and
        // picture retry.
        when (view.getId()) {
            R.id.iv_take_picture, R.id.iv_mic, R.id.iv_video_tan_tan -> {
                view.performUIFeedback(UIFeedback.THUD)
            }
            R.id.bt_select_plus, R.id.iv_picture_retry -> {
                view.performUIFeedback(UIFeedback.CLICK)
            }
            else -> {}
        }
    }

    /**
     * 音频点击事件
     */
    fun onAudioClickEvent(audioType: CancelType) {
        // audioType is only logged. The posted action is built without arguments.
        logger.info("onAudioClickEvent $audioType")
        UiHandler.post(ViewEventAudioClickAction())
    }

    /**
     * 返回事件，停止TTS
     */
    fun onBackEvent() {
        setTTSStateStop()
    }

    /**
     * 点击事件
     */
    fun onClickEvent(view: View?) {
        // A null view is ignored before anything is logged or stopped.
        if (view == null) {
            return
        }
        logger.info("onClickEvent:" + view + " " + view.id)
        // TTS is stopped before ASR handling, so it is stopped even for ids where
        // logicASRInterrupt returns early.
        logicTTSInterrupt(view.id)
        logicASRInterrupt(view.id)
        logicVibrate(view)
        logicAudio(view.id)
    }

    /**
     * 底部评价事件
     */
    fun onFooterClickEvent(footerType: FooterType) {
        logger.info("onFooterClickEvent:$footerType")
        // RETRY stops only TTS. INEFFECTIVE_DIALOG and the else branch make the same calls in
        // opposite order. FAVORITE, EFFECTIVE and INEFFECTIVE only log.
        when (footerType) {
            FooterType.RETRY -> {
                viewType = CancelType.ACTIONBAR
                setTTSStateStop()
            }
            FooterType.FAVORITE, FooterType.EFFECTIVE, FooterType.INEFFECTIVE -> {
            }
            FooterType.INEFFECTIVE_DIALOG -> {
                viewType = CancelType.ACTIONBAR
                setASRStateStop()
                setTTSStateStop()
            }
            else -> {
                viewType = CancelType.ACTIONBAR
                setTTSStateStop()
                setASRStateStop()
            }
        }
    }

    /**
     * 输入面板暂停事件
     */
    fun onInputPanelPauseEvent() {
        logger.info("onInputPanelPauseEvent $shouldOverrideUrlWithTTS")
        // ASR is always stopped, and only TTS handling depends on the flag.
        setASRStateStop()
        if (shouldOverrideUrlWithTTS) {
            setTTSStatePause()
        } else {
            setTTSStateStop()
        }
    }

    /**
     * 长按事件
     */
    fun onLongClickEvent(view: View?) {
        // Only posts the action; no state here changes.
        UiHandler.post(ViewEventLongClickAction())
    }

    /**
     * TTS或音频打断事件
     */
    fun onTTSOrAudioClickEvent(queryId: String, audioType: CancelType) {
        logger.info("onTTSOrAudioClickEvent $audioType $queryId")
        // AUDIOBREAK pauses online music and the stream session only while music is playing, then
        // stops TTS for queryId either way. TTSBREAK stops AudioContext2 for queryId and posts the
        // UI action. Any other type is only logged.
        if (audioType == CancelType.AUDIOBREAK) {
            if (MusicOnlineManager.getInstance().isPlaying()) {
                logger.info("CentralizedAudioPlayer pause")
                MusicOnlineManager.getInstance().pauseMP3()
                StreamMusicSessionManager.pauseActiveSession()
            }
            TTSManager.stop(queryId)
        }
        if (audioType == CancelType.TTSBREAK) {
            AudioContext2Manager.stop(queryId)
            UiHandler.post(ViewEventTtsOrAudioClickAction())
        }
    }

    /**
     * 停止ASR识别
     */
    fun setASRStateStop() {
        // Recognition is cancelled at once on the calling thread, while the UI update runs later
        // from the posted action.
        ASRManager.userCancelRecognizeWithoutStatus()
        UiHandler.post(ViewEventAsrStateStopAction())
    }

    /**
     * 关闭键盘
     */
    fun setKeyboardClosed() {
        UiHandler.post(ViewEventKeyboardClosedAction())
    }

    /**
     * 暂停TTS和长文播放
     */
    fun setTTSStatePause() {
        // Pause keeps AudioContext2 audio running, unlike setTTSStateStop.
        TTSManager.pause()
        TTSManager.pauseLongText()
    }

    /**
     * 停止TTS、长文播放和音频
     */
    fun setTTSStateStop() {
        TTSManager.stop()
        TTSManager.stopLongText()
        AudioContext2Manager.stop()
    }

    /** The posted half of onAudioClickEvent (click piece). */
    @JvmStatic
    fun triggerAudioClick() {
        // When no chat InputPanelControl is found, the ?. call does nothing.
        ServiceLoader.findService(InputPanelControl::class, "chat")
            ?.onSwitchInputState(MainChatEvent.UserInterruptASR)
    }

    /** The posted half of onLongClickEvent (click piece). */
    @JvmStatic
    fun triggerLongClick() {
        // Sends the same UserInterruptASR event as triggerAudioClick.
        ServiceLoader.findService(InputPanelControl::class, "chat")
            ?.onSwitchInputState(MainChatEvent.UserInterruptASR)
    }

    /** The posted half of onTTSOrAudioClickEvent's TTS break (click piece). */
    @JvmStatic
    fun triggerTTSOrAudioClick() {
        ServiceLoader.findService(InputPanelControl::class, "chat")
            ?.onSwitchInputState(MainChatEvent.UserInterruptASR)
    }

    /** The posted half of setASRStateStop (click piece). */
    @JvmStatic
    fun triggerASRStateStop() {
        ServiceLoader.findService(InputPanelControl::class, "chat")
            ?.onSwitchInputState(MainChatEvent.UserInterruptASR)
    }

    /** The posted half of setKeyboardClosed (click piece). */
    @JvmStatic
    fun triggerKeyboardClosed() {
        // false switches the chat input panel's keyboard off.
        ServiceLoader.findService(InputPanelControl::class, "chat")
            ?.onSwitchKeyBoardState(false)
    }
}
