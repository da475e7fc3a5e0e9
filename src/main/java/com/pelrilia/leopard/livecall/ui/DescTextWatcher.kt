/*
 * Keeps the dialog's trimmed role description in step with the description field. After every edit
 * it re-evaluates the submit button.
 */
package com.pelrilia.leopard.livecall.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class DescTextWatcher(
    private val dialog: LiveCallCreateRoleDialog,
    private val etDesc: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        dialog.roleDesc = etDesc.text.toString().trim()
        // Edits made while isSettingFromVoice is true are not counted as the user's.
        // userEditedDesc is only ever set to true here, never back to false.
        if (!dialog.isSettingFromVoice) {
            dialog.userEditedDesc = true
        }
        dialog.updateSubmitBtnState()
    }
}
