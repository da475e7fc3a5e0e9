/*
 * Text edits on the component's editors are turned into posted runnables that re-lay out the
 * preview, and static helpers request layout on the component's EditText. afterTextChanged posts
 * to the EditText and onTextChanged posts to the input view, so one change can schedule work on
 * both views' message queues instead of running it inside the text callback. All component state
 * is reached through static accessors on PublishImagerPreviewComponent, and each view access
 * tolerates that view being absent.
 */
package com.pelrilia.leopard.publish.component

import android.text.Editable
import android.text.TextWatcher
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.publish.listeners.ImagePreviewEditTextRunnable
import com.pelrilia.leopard.publish.listeners.ImagerPreviewRunnable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class EditTextListener
    internal constructor(
        val component: PublishImagerPreviewComponent
    ) : TextWatcher {
    
    override fun afterTextChanged(s: Editable?) {
        // 用户输入删除等一些操作后，重新请求布局
        val editText = PublishImagerPreviewComponent.getEditText(component)
        if (editText != null) {
            // Posting defers the relayout until the current text change has been applied; if there
            // is no EditText, nothing is scheduled.
            val runnable = ImagerPreviewRunnable(component)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            editText.post(runnable)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //用户输入之后，重新请求布局
        val inputView = PublishImagerPreviewComponent.getInputView(component)
        if (inputView != null) {
            val runnable = ImagePreviewEditTextRunnable(component)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            inputView.post(runnable)
        }
    }

    // Companion object for utility methods
    companion object {
        
        @JvmStatic
        fun relayoutEditText(component: PublishImagerPreviewComponent) {
            requestEditTextLayout(component)
        }
        
        @JvmStatic
        fun refreshLineCount(component: PublishImagerPreviewComponent) {
            // Same as updateLineCount, which both logs and re-lays out.
            updateLineCount(component)
        }
        
        @JvmStatic
        fun updateLineCount(component: PublishImagerPreviewComponent) {
            // Log the EditText line count and request a new layout
            val lineCount: Int = PublishImagerPreviewComponent.getEditText(component)?.getLineCount() ?: 1
            PublishImagerPreviewComponent.getLogger(component).info("EditText lineCount changed to: " + lineCount)
            PublishImagerPreviewComponent.getEditText(component)?.requestLayout()
        }
        
        @JvmStatic
        fun requestEditTextLayout(component: PublishImagerPreviewComponent) {
            PublishImagerPreviewComponent.getEditText(component)?.requestLayout()
        }
    }
}
