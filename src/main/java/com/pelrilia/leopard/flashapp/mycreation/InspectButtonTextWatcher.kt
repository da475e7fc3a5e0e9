/*
 * Asks the activity to recompute the inspect button's visibility after each edit of the watched
 * text.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.text.Editable
import android.text.TextWatcher
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InspectButtonTextWatcher(
    private val activity: FlashAppMyCreationActivity
) : TextWatcher {
    /**
     * Only afterTextChanged acts; this callback and onTextChanged are deliberate no-ops.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The Editable is not forwarded, so the activity receives no text from here.
        activity.renderInspectButtonVisibility()
    }
}
