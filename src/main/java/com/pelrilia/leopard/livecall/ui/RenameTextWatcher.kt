/*
 * Keeps a rename field's counter and confirm button in step with its text: after every edit it
 * shows the length against 16 and passes the whole text to
 * LiveCallVoiceSelectDialog.updateConfirmState.
 */
package com.pelrilia.leopard.livecall.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class RenameTextWatcher(
    private val tvCount: TextView, 
    private val tvConfirm: TextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val len = s.length
        // The length counts UTF-16 chars, so five letters show "5/16"; the 16 is only displayed
        // here, not enforced.
        tvCount.setText("$len/16")
        LiveCallVoiceSelectDialog.updateConfirmState(tvConfirm, s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
