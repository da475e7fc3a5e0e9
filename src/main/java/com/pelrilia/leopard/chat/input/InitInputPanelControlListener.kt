/*
 * Reacts to the end of the input panel's lens animations by switching the shared
 * InputPanelComponent between camera mode and text mode. on1to4AnimationStop and
 * on4to1AnimationStop are the two directions, and onBezierCurveAnimationStop handles a third
 * animation. All of them act only through the component's fields, services and event bus. The
 * 1-to-4 path re-enables input, posts a finish event, sends exposure tracking and then schedules a
 * runnable 100 ms later. The companion gives static access to the step that starts the lens and
 * clears isAnimation.
 */
package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.callback2.InitInputPanelControlRunnable

import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class InitInputPanelControlListener(private val inputPanel: InputPanelComponent) :
    InputPanelAnimationListener {
    companion object {
        @JvmStatic
        fun runOn1to4AnimationStop(component: InputPanelComponent) {
            onAnimationStopBody(component)
        }

        /**
         * Looks up ChatBackgroundControl through the component context. If that service is
         * missing, the lens is not started, but isAnimation is still cleared.
         */
        private fun onAnimationStopBody(component: InputPanelComponent) {
            val chatBackgroundControl =
                component.componentContext.findService(ChatBackgroundControl::class)
            chatBackgroundControl?.lensStart(true)
            // The 1-to-4 listener never clears isAnimation itself. In that direction the flag
            // stays set until this body runs.
            component.isAnimation = false
        }
    }

    override fun on1to4AnimationStop() {
        inputPanel.enterCamera = true
        inputPanel.etInputBar?.isEnabled = true
        inputPanel.view?.findViewById<ImageView>(R.id.iv_video_tan_tan)?.isClickable = true
        inputPanel.componentContext.postEvent(LensAnimationFinishEvent(true))
        // The same map, keyed by the current live id, is reused for all three exposure calls.
        val map = hashMapOf("live_id" to inputPanel.currentLiveId)
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_LENS_QUERY_ICON_CLICK, map)
        // 点击拍照按钮的曝光
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_LENS_PHOTO_ICON_CLICK, map)
        // 点击退出按钮的曝光
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_LENS_CLOSE_ICON_CLICK, map)
        // Deferred by 100 ms through UiHandler, so this runs after the exposures and the event
        // above.
        UiHandler.postDelayed(InitInputPanelControlRunnable(inputPanel), 100L)
    }

    override fun on4to1AnimationStop() {
        inputPanel.noStreamSpeechControl?.startLongPressVoice()
        // In this direction isAnimation is cleared directly, unlike the 1-to-4 path.
        inputPanel.isAnimation = false
        inputPanel.enterCamera = false
        inputPanel.etInputBar?.isEnabled = true
        inputPanel.flAllVideoView?.isClickable = true
        // The text saved in openEyeText is copied back into the input before being emptied.
        // Reversing these two lines would restore an empty string.
        inputPanel.inputText = inputPanel.openEyeText
        inputPanel.openEyeText = ""
        // The cast to a nullable ScrollIndicator means nothing is called when the service is
        // absent.
        inputPanel.componentContext.postEvent(InputPanelAnimationEvent(false, true))
        (inputPanel.componentContext.findService(ScrollIndicator::class) as ScrollIndicator?)?.lensOpen(
            false
        )
    }

    override fun onBezierCurveAnimationStop() {
        // Leaves lens-open colouring with the flags false and true, then re-arms long-press voice.
        inputPanel.inputPanelColorControl?.setLensOpen(false, true)
        inputPanel.noStreamSpeechControl?.startLongPressVoice()
    }
}
