/*
 * Watches edits in the input bar and keeps the panel's state and layout in step with them.
 * onTextChanged sends typing or start-type events to the status view model and refreshes the
 * recommendation and plus-button visibility on every change. afterTextChanged acts only when the
 * line count differs from the stored one. It then restyles the input area for the scene, toggles
 * the gradient and expand button, and queues a runnable on the edit text. The companion scrolls
 * the edit text so the end of inputText is visible.
 */
package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.callback2.InitInputPanelViewRunnable

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class InitInputPanelViewTextWatcher(private val inputPanel: InputPanelComponent) : TextWatcher {

    companion object {
        @JvmStatic
        fun runAfterTextChanged(component: InputPanelComponent) {
            afterTextChangedBody(component)

        }

        private fun afterTextChangedBody(component: InputPanelComponent) {

            // The offset is inputText.length, the end of the text, which assumes inputText matches
            // the edit text's content.
            component.etInputBar?.bringPointIntoView(component.inputText.length)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val currentLineCount = inputPanel.etInputBar?.lineCount
        val cursorPosition =
            if (s != null && s.isNotEmpty()) inputPanel.etInputBar?.selectionStart else null
        // 更新行数
        val oldLines = inputPanel.currentLineCount
        // A null line count also enters this block. The stored count is then kept, and the styling
        // below is reapplied with the old value. Example: stored 1, new 2, so currentLineCount
        // becomes 2.
        if ((currentLineCount == null || currentLineCount != oldLines)) {
            inputPanel.logger.info("行数变化: 从 $oldLines -> $currentLineCount")
            if (currentLineCount != null) {
                inputPanel.currentLineCount = currentLineCount
            }

            if (inputPanel.componentContext.scene.name == ComponentScene.SCENE_MAIN_CHAT.scene) {

                // In the main chat scene, more than one line selects
                // setRlInputAreaBackgroundResource, and a single line selects the Multi variant.
                if (inputPanel.currentLineCount > 1) {
                    inputPanel.inputPanelColorControl?.setRlInputAreaBackgroundResource(open = false)
                } else {
                    inputPanel.inputPanelColorControl?.setRlInputAreaMultiBackgroundResource(open = false)
                }
            }
            if (inputPanel.componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene) {

                // In freeze-frame the gradient shows from 3 lines; elsewhere it shows from 4. With
                // 3 lines it is visible here but hidden in other scenes.
                inputPanel.etGradient?.visibility =
                    if (inputPanel.currentLineCount < 3) View.GONE else View.VISIBLE
                inputPanel.logger.info("btLensFreezeFrame?.height " + inputPanel.btLensFreezeFrame?.height)
                // btLensFreezeFrameHeight receives the line count itself.
                inputPanel.btLensFreezeFrameHeight = inputPanel.currentLineCount
            } else {
                inputPanel.etGradient?.visibility =
                    if (inputPanel.currentLineCount < 4) View.GONE else View.VISIBLE
            }

            // The runnable is posted to the edit text's queue, so it runs after this callback
            // returns.
            inputPanel.updateExpandButtonVisibility()
            // 自动滚动，保证光标可见

            inputPanel.etInputBar?.post(InitInputPanelViewRunnable(inputPanel))


        }
    }

    override fun onTextChanged(
        s: CharSequence?, start: Int, before: Int, count: Int
    ) {
        // The first empty notification only sets firstInitInput. Every later empty text sends
        // UserStartType. Typing "a" then deleting it sends UserTextTyping and then UserStartType.
        if (s != null && s.isEmpty()) {
            if (!inputPanel.firstInitInput) {
                inputPanel.firstInitInput = true
            } else {
                inputPanel.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStartType)
            }
        } else {
            inputPanel.firstInitInput = true
            //埋点
            ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_end)
            inputPanel.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserTextTyping)
        }
        // 检测并更新推荐模板显示状态
        inputPanel.updateRecommendOptionsVisibility()
        // This runs on every change, empty or not, after the visibility update above.
        inputPanel.refreshSelectPlusVisibilityForInputState()

    }

    /**
     * Left empty; the TextWatcher interface requires it.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
