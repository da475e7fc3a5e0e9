/*
 * Watches a CustomEditText and, after each text change, posts a line count check to the view's
 * queue, where the layout already holds the new text. The posted check compares the count with the
 * one kept on this watcher and acts only on a difference.
 */
package com.pelrilia.leopard.view

import android.text.Editable
import android.text.TextWatcher
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.titlebar2.CustomEditTextRunnable2

/**
 * CustomEditText's text watcher: after each change, once the layout is done (CustomEditTextRunnable2), a
 * changed line count re-measures the text's vertical draw offset.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LineCountChecker(private val editText: CustomEditText) : TextWatcher {
    /**
     * Starts at 0, so the first check that sees one or more lines counts as a change and triggers
     * a re-measure. Only runLineCountCheck updates it.
     */
    var lastLineCount = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 使用post()确保在布局完成后计算行数
        editText.post(CustomEditTextRunnable2(editText, this))
    }

    override fun afterTextChanged(s: Editable?) {
    }

    companion object {
        @JvmStatic
        fun runLineCountCheck(editText: CustomEditText, checker: LineCountChecker) {
            val currentLineCount = editText.lineCount
            // For example, typing past the line end takes the count from 1 to 2: the count is
            // stored, the draw offset is recomputed from the current height, and a new layout is
            // requested. A second 2-line check does nothing.
            if (currentLineCount != checker.lastLineCount) {
                editText.logger.info("行数变化: ${checker.lastLineCount} -> $currentLineCount，触发重新测量")
                checker.lastLineCount = currentLineCount

                editText.updateVerticalDrawOffset(editText.height)
                editText.requestLayout()
            }
        }
    }
}
