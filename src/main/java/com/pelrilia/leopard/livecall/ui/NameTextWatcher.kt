/*
 * Caps the role name field at 10 characters and updates the counter text. It copies the trimmed
 * name into the dialog and then re-checks the submit button.
 */
package com.pelrilia.leopard.livecall.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class NameTextWatcher(
    private val etName: EditText,
    private val tvCount: TextView,
    private val dialog: LiveCallCreateRoleDialog
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        // Role names are capped at 10 characters
        if (text.length > 10) {
            // setText fires this watcher again. On that pass the text is 10 characters long, so
            // the else branch also writes "10/10". For example, a 12-character paste keeps its
            // first 10 characters, with the cursor at the end.
            etName.setText(text.substring(0, 10))
            etName.setSelection(10)
            tvCount.text = "10/10"
        } else {
            tvCount.text = "${text.length}/10"
        }
        // The name is read back from etName because s may have been replaced above. The counter
        // counts untrimmed text, so "  ab " shows 5/10 but is stored as "ab".
        dialog.roleName = etName.text.toString().trim()
        if (!dialog.isSettingFromVoice) {
            dialog.userEditedName = true
        }
        dialog.updateSubmitBtnState()
    }
}
