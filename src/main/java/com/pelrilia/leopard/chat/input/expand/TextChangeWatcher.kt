/*
 * Reacts to edits in the expanded input: each change enables the send button only for non-blank
 * text, and each edit shows the top gradient only beyond 10 lines.
 */
package com.pelrilia.leopard.chat.input.expand

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * TextWatcher for expanded input.
 * Handles text changes and updates send button state.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TextChangeWatcher(
    private val dialog: ExpandedInputDialog
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val hasText = !s.isNullOrBlank()
        // Uses only the text; the host's send and loading state come in on SyncRunnable's next
        // poll.
        dialog.updateSendButtonState(hasText)
    }

    override fun afterTextChanged(s: Editable?) {
        // A null field counts as 0 lines, which hides the gradient.
        val lineCount = dialog.etExpandedInput?.lineCount ?: 0
        // 根据行数动态显示/隐藏顶部渐变遮罩
        dialog.gradientTop?.visibility = if (lineCount > 10) View.VISIBLE else View.GONE
    }
}
