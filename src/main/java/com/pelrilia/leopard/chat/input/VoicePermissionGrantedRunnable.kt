/*
 * Runs once recording permission is granted and starts a tap-initiated speech recognition from the
 * input panel. It reports monitoring tagged with the scene, hides the keyboard and arms the
 * handlers on inputPanelViewControl. It then posts one of two runnables to the UI handler, chosen
 * by whether mic start loading is enabled. When loading is enabled, a delayed loading runnable is
 * also scheduled. The companion methods send UserPrepareASR or UserStartASR to the status view
 * model and ignore a null view model.
 */
package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.callback2.VoiceClickFirstRunnable
import com.pelrilia.leopard.callback2.VoiceClickSecondRunnable

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.utils.UiHandler

/**
 * VoicePermissionGrantedRunnable
 *
 * Description:
 * 已有录音权限时开始语音识别
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class VoicePermissionGrantedRunnable(private val component: InputPanelComponent) :
    LeopardPermissionHelper.RunnableWithData() {

    override fun run() {
        var type = ""
        // Only the lens scene reports "lensDetailChat"; every other scene is reported as
        // "mainChat".
        if (component.componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
            type = "lensDetailChat"
        } else {
            type = "mainChat"
        }
        ASRManager.utStartMonitor(type, "tap")
        // A null perfMonitorId is logged as an empty query id.
        component.visualLogger.scene("[ASR]").queryId(component.perfMonitorId ?: "").info("asr_开始")
        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_start, inputMode = "tap")
        component.showKeyboard(false)
        component.logger.info("已经有录音权限")
        component.inputPanelViewControl?.startNoStateStopASRHandler()
        // The keyboard is enabled immediately only when this config flag is on. The handler below
        // is started either way.
        if (ConfigHelper.getStartASREnableKeyboard()) {
            component.startASREnableKeyboard(false)
        }
        component.inputPanelViewControl?.startASREnableKeyboardHandler()
        // The delay is read from config on every run and stored even when loading is disabled.
        component.startMicMarsDelayTime = ConfigHelper.getAsrMicStartLoadingTime().toLong()
        if (ConfigHelper.enableASRMicStartLoading()) {
            // The loading runnable runs after the stored delay, for example 300 ms when config
            // gives 300. VoiceClickFirstRunnable is posted right away.
            UiHandler.postDelayed(
                component.handlerStartMicLoadingMarsRunnable,
                component.startMicMarsDelayTime
            )
            UiHandler.post(VoiceClickFirstRunnable(component))
        } else {
            // Without mic loading, no delayed loading runnable is scheduled.
            UiHandler.post(VoiceClickSecondRunnable(component))
        }
    }

    companion object {
        @JvmStatic
        fun prepareAsr(component: InputPanelComponent) {
            runPrepareAsr(component)
        }

        @JvmStatic
        fun startAsr(component: InputPanelComponent) {
            runStartAsr(component)
        }

        @JvmStatic
        fun runPrepareAsr(component: InputPanelComponent) {
            component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserPrepareASR)
        }

        @JvmStatic
        fun runStartAsr(component: InputPanelComponent) {
            component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStartASR)
        }
    }

}
