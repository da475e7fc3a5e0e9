/*
 * Holds the dialog's feedback text to 300 characters and keeps the counter label and submit button
 * in step with it. When input goes over the limit, the text is cut back, the cursor moves to the
 * end, and a warning toast appears. The dialog.toastShow flag stops a second toast while one is
 * pending.
 */
package com.pelrilia.leopard.chat.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.dialog.listeners.DialogueFeedbackDialogInitInputRunnable
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InitInputWatcher(private val dialog: DialogueFeedbackDialog, private val tv300: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        dialog.logger.info("afterTextChanged s:$s")
        if (s.length > 300) {
            tv300.text = "300/300"
            val length = s.length
            dialog.logger.info("字数已超上限 $length");
            // The text is trimmed before it is cut to 300. Calling setText runs afterTextChanged
            // again with the shorter text, so a 305-character input comes back at no more than 300
            // and takes the normal branch. That second pass updates the counter and submit state.
            dialog.et.setText(s.trim().take(300).toString())
            dialog.et.setSelection(dialog.et.text.length);
            if (!dialog.toastShow) {
                dialog.toastShow = true
                toast("字数已超上限")
                // allow the limit toast to show again after 3 seconds
                UiHandler.postDelayed(DialogueFeedbackDialogInitInputRunnable(dialog), 3000L)
            }
            return
        }
        tv300.text = "${s.length}/300"
        dialog.tvSubmit.isEnabled = dialog.checkSubmitEnable()
    }
}
