/*
 * Keeps the activity's prompt and input flags in step with the text field. After each edit it
 * drops a pending prompt the user has typed away from, then reports whether the field is empty to
 * both the activity and the prompt recommendation component.
 */
package com.pelrilia.leopard.creative.aigc

import android.text.Editable
import android.text.TextWatcher

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AigcInputTextWatcher(private val activity: AigcCreativeActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val pendingPrompt = AigcCreativeActivity.getPendingPrompt(activity)
        // A null pending prompt is left alone, and an edit that leaves the text equal to it keeps
        // it, so a later send can still be matched as that prompt.
        if (pendingPrompt != null && text != pendingPrompt) {
            AigcCreativeActivity.setPendingPrompt(activity, null)
        }
        AigcCreativeActivity.updateInputHasContentStatic(activity, text.isNotEmpty())
        AigcCreativeActivity.getPromptRecommendComponent(activity)?.setHasContent(text.isNotEmpty())
    }
}
