/*
 * Reacts to the host lifecycle for the input panel. On pause it marks the view as backgrounded and
 * cancels speech recognition. If the panel was in a voice typing state, it also posts
 * InputBackgroundRunnable to the UI handler. On stop it interrupts a long-press recording unless a
 * final result is pending, then marks the component as stopped. On destroy it releases the
 * no-stream speech controller. The companion methods send UserInterruptASR to the status view
 * model and do nothing when that view model is null.
 */
package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.callback2.InputBackgroundRunnable
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.utils.UiHandler

/**
 * InputBackgroundLifecycleObserver
 *
 * Description:
 * 进入后台的操作
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputBackgroundLifecycleObserver(private val component: InputPanelComponent) :
    SimpleLifeCycleObserver() {

    override fun onDestroy() {
        super.onDestroy()
        // 销毁无流式语音控制器
        component.noStreamSpeechControl?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The cancel type is set before ASRManager is asked to cancel, so it is already in place
        // during that call.
        ViewEvent.setViewType(CancelType.BACKGROUND)
        ASRManager.userCancelRecognizeWithoutStatus()
        // Only these two voice states post the runnable. A null view model compares unequal to
        // both, so nothing is posted.
        if (component.inputPanelStatusViewModel?.currentState == InputPanelState.VOICE_TYPING
            || component.inputPanelStatusViewModel?.currentState == InputPanelState.VOICE_TEXT_TYPING) {
            component.logger.info("暂停停止语音监听按钮")
            // 始终在主线程中执行UI操作
            UiHandler.post(InputBackgroundRunnable(component))
        }
    }

    override fun onStop() {
        super.onStop()
        // 切后台时中断无流式长按录音
        if (component.isSupportLongClickVoice &&
            component.noStreamSpeechControl != null &&
            !component.noStreamSpeechControl!!.isWaitingForFinalResult) {
            // A press already waiting for its final result is left alone, so only a recording
            // still in progress is interrupted.
            component.noStreamSpeechControl?.interruptLongPressFromExternal()
        }
        // This runs on every stop, whether or not anything was interrupted.
        component.setHasStop(true)
    }

    companion object {
        @JvmStatic
        fun interruptVoiceListening(component: InputPanelComponent) {
            runInterruptVoiceListening(component)
        }

        @JvmStatic
        fun runInterruptVoiceListening(component: InputPanelComponent) {
            component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
        }
    }

}
