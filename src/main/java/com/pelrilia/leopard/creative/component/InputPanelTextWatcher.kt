/*
 * Keeps the prompt editor's line-count state, gradient bar, cursor scrolling, submit flag and hint
 * text in step with the input field as the user types. The watcher holds a PromptEditorComponent
 * and reads and writes its fields directly. onTextChanged sets the submit flag and the hint.
 * afterTextChanged records the new line count and queues a scroll. The companion extension
 * functions scroll the field so the offset equal to the text length, the end of the text, comes
 * into view.
 */
package com.pelrilia.leopard.creative.component

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 输入框 TextWatcher
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelTextWatcher(private val component: PromptEditorComponent) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val lineCount = component.inputEditText?.lineCount
        val effectiveAdjustLineCount = component.adjustHeight
        // Runs when the line count is unknown or differs from the stored adjustHeight. For
        // example, a stored 3 and a new count of 4 store 4 and show the gradient bar.
        if (lineCount == null || lineCount != effectiveAdjustLineCount) {
            component.logger.info("行数变化: 从 ${component.adjustHeight} -> $lineCount")
            if (lineCount != null) {
                // A null count leaves the previous adjustHeight in place, so the visibility below
                // is based on the old value.
                component.adjustHeight = lineCount
            }
            // The gradient bar appears only from four lines upward.
            component.gradientBarVisibility = if (component.adjustHeight >= 4) View.VISIBLE else View.GONE
            // Posted to the view's queue, so the scroll runs after this callback returns rather
            // than inside it.
            component.inputEditText?.post { component.scrollToCursor() }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        component.logger.info("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        component.logger.info("onTextChanged $s ${component.inputTextLength}")
        // Any one of the three emptiness checks is enough to take this branch. When a check
        // passes, the submit flag is set to true and a hint is chosen; otherwise the flag is set
        // to false.
        if ((s != null && s.isEmpty()) || component.inputTextLength == 0 || component.inputText.isEmpty()) {
            component.submitButtonEnable = true
            // More than one image selects the multi-image hint text; the wording depends on
            // whether the mode is "video".
            if (component.imageContentList.size > 1) {
                if (TextUtils.equals(component.creativeMode, "video")) {
                    component.hintText = getResourceString(R.string.input_aigc_multi_hint_video)
                } else {
                    component.hintText = getResourceString(R.string.input_aigc_multi_hint_image)
                }
            } else {
                if (TextUtils.equals(component.creativeMode, "video")) {
                    // The config value wins. The local string resource is only the fallback when
                    // the key has no value.
                    component.hintText = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString(
                        ConfigConst.LP_CREATIVE_IMAGE_TO_VIDEO_HINT, getResourceString(R.string.input_aigc_video_hint)
                    )
                } else {
                    component.hintText = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString(
                        ConfigConst.LP_CREATIVE_IMAGE_TO_IMAGE_HINT, getResourceString(R.string.input_aigc_image_hint)
                    )
                }
            }
        } else {
            component.submitButtonEnable = false
        }
    }

    companion object {
        fun PromptEditorComponent.scrollToCursor() {
            ensureCursorVisible()
        }

        fun PromptEditorComponent.ensureCursorVisible() {
            val editText = inputEditText
            val cursorPos = inputTextLength
            editText?.let {
                it.bringPointIntoView(cursorPos)
            }
        }
    }
}
