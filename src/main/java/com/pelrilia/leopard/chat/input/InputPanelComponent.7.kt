package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText

class InputPanelComponent: UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {
    private var isAnimation: Boolean = false

    private var etInputBar: CustomEditText? = null
    private var ivFrameVoiceListening: ImageView? = null

    private lateinit var drawableCache: MutableMap<Int, Drawable>

    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null
    private var inputPanelViewControl: InputPanelControlImpl?= null

    private lateinit var logger: Logger

    private fun invokeOnIvVideoClicked(method: String) {
        inputPanelLensDetailControl?.invokeOnIvVideoClicked(method)
    }

    private fun onExpandInputClick() {
        val currentText = getInputText()
        val hintText = etInputBar?.hint?.toString() ?: ""

        // 判断当前场景
        val scene = determineExpandScene()
        logger.info("onExpandInputClick: scene=${scene.sceneName}, textLength=${currentText.length}")

        // 结束输入法的组合态
        etInputBar?.clearComposingText()

        // 有文本时将光标移到末尾
        if (currentText.isNotEmpty()) {
            try {
                // Caught so an out-of-range index, if the bar's text no longer matches
                // currentText, does not abort opening the dialog.
                etInputBar?.setSelection(currentText.length)
            } catch (e: Exception) {
                logger.error("setSelection error", e)
            }
        }

        // buildExpandSpmParams is called separately here and for the click log, so the dialog and
        // the log each get their own map.
        ExpandedInputDialog(currentText, hintText, scene, createExpandCallback(), buildExpandSpmParams()).show(componentContext.context as? Activity)
        LPSpmUtil.click(ExpandedInputDialog.getExpandSpmCode(scene), buildExpandSpmParams())
    }

    companion object {

        fun onVoiceDeleteClick(component: InputPanelComponent, view: View) {

            component.logger.info("asr_点击语音删除按钮 当前状态：" + component.inputPanelViewControl?.currentSpeechState)

            // 点击删除键后更新UI
            component.setBtnVoiceDeleteVisible(false)

            // 恢复音频
            AudioContext2Manager.setAudioDisable(false)

            // 恢复编辑框可点击
            component.setEdittextClickable(true)

            // 取消语音识别
            component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserCancelASR)
        }


        /**
         * 将“+”按钮的点击热区上下各扩 12dp，且不改变视觉与控件坐标。
         *
         * 实现方式：给父布局安装 [TouchDelegate]，把 selectPlus 的 hit rect 扩高后路由触点。
         *
         * 注意：[TouchDelegate] 只拦截触摸事件，对视觉无影响。
         */
        private fun applySelectPlusTouchDelegate(selectPlus: View, container: View) {
            // View 未完成布局时宽高为 0，此时跳过安装
            if (selectPlus.width <= 0 || selectPlus.height <= 0) return

            val rect = Rect()
            // getHitRect gives the rect in the parent's coordinates, so container must be
            // selectPlus's direct parent for the delegate to line up.
            selectPlus.getHitRect(rect)
            // 对称扩大上下各 12dp，高度增加 24dp、中心点不变
            val expandPx = DisplayUtils.dpToPx(12f)
            rect.top -= expandPx
            rect.bottom += expandPx
            // A view holds one TouchDelegate, so calling this again replaces the earlier delegate
            // rather than adding another.
            container.touchDelegate = TouchDelegate(rect, selectPlus)
        }

        private fun invokeDrawableCallback(callback: (Drawable) -> Unit, drawable: Drawable) {
            callback(drawable)
        }

        fun loadDrawableInBackground(
            component: InputPanelComponent,
            drawable: Int,
            callback: ((Drawable) -> Unit)?,
            dispatcher: TaskExecutor,
        ) {
            component.componentContext.context
            // When the resource cannot be loaded, nothing is cached and the callback is never
            // invoked.
            val result = getDrawable(drawable) ?: return
            // The drawable is cached before any callback is dispatched, so it is cached even when
            // no callback is given.
            component.drawableCache[drawable] = result
            // A null callback means this call only preloads into drawableCache.
            callback ?: return
            // 回到 UI 线程回调
            dispatcher.with(TaskType.UI).execute(Runnable { invokeDrawableCallback(callback, result) })
        }

        private fun copyQueryParams(uri: Uri, params: MutableMap<String, String>) {
            for (key in uri.queryParameterNames) {
                // Keys without a value are skipped. For a repeated key only the first value is
                // copied, and any existing entry in params under that key is overwritten.
                val value = uri.getQueryParameter(key) ?: continue
                params[key] = value
            }
        }

        private fun notifyPictureSent(component: InputPanelComponent) {
            val inputPanelStatusViewModel = component.inputPanelStatusViewModel
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserSendPicture)
        }

        // 关闭镜头相关的动效
        private fun closeCameraAnimation(component: InputPanelComponent) {
            component.startInputPanelAnimation()
            component.componentContext.findService(
                ChatBackgroundControl::class
            )?.lensAnimation(false)
        }

        private  fun applyListeningDrawable(component: InputPanelComponent, drawable: Drawable) {
            component.ivFrameVoiceListening?.setImageDrawable(drawable)
        }
        private fun applyListeningDrawableAgain(component: InputPanelComponent, drawable: Drawable) {
            component.ivFrameVoiceListening?.setImageDrawable(drawable)
        }



        private fun playStarLottieOnResume(component: InputPanelComponent) {
            component.playInputPlusStarLottieIfNeeded()
        }

        private fun handleSwitchInputState(component:InputPanelComponent,event: MainChatEvent){
            component.inputPanelStatusViewModel?.handleEvent(event)
        }

        private fun onLensOpenAnimationComplete(component: InputPanelComponent) {
            component.componentContext.findService(
                ChatBackgroundControl::class
            )?.lensStart(true)
            // isAnimation is cleared only after the background has been told to start the lens.
            component.isAnimation = false
        }

        private fun initViewsOnCreate(component: InputPanelComponent, view: View) {
            component.initSelectPicture(view)
            component.initCameraIcon(view)
            component.initInputPanelBackground()
            component.initFocusChangeListener(view)
        }

        private fun playStarLottieOnWindowFocus(component: InputPanelComponent) {
            component.playInputPlusStarLottieIfNeeded()
        }

        private fun prepareStarLottie(component: InputPanelComponent) {
            component.onInputPlusStarLottieReady()
        }
    }
}
