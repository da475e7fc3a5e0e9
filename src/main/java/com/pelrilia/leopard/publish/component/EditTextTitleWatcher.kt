/*
 * After each title edit, the title text is classified. Only when that result differs from the
 * component's current one is it stored and pushed to the title bar and publish controllers found
 * in the component context. The watcher then records whether the title differs from the last saved
 * title and is non-empty, and toggles the placeholder hint on the title field.
 */
package com.pelrilia.leopard.publish.component

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.publish.classify

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class EditTextTitleWatcher
    internal constructor(
        val component: PublishImagerPreviewComponent
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val currentText = PublishImagerPreviewComponent.getTitleEditText(component)?.getText()?.toString()
        var result = classify(currentText)
        
        // Comparing first stops a repeated identical result from notifying both controllers again
        // on every keystroke.
        var resultChange = result != component.currentResult()
        if (resultChange) {
            component.updateResult(result)
            val titleBarController = component.getComponentContext().findService(PublishTitleBarController::class)
            titleBarController?.changePublishView(result)
            val publishController = component.getComponentContext().findService(PublishController::class)
            publishController?.changePublishView(result)
        }
        // Example: with last title "a", a current "a" gives false and "ab" gives true; an emptied
        // field gives false even though it differs.
        PublishImagerPreviewComponent.setTitleHasChanged(component, !TextUtils.equals(PublishImagerPreviewComponent.getLastTitleText(component), currentText) && !TextUtils.isEmpty(currentText))
        val currentLength: Int = if (s == null) 0 else s.length
        var content: String? = if (s == null) null else s!!.toString()
        content = if (content == null) null else content!!.trim()
        if (currentLength == 0) {
            val titleEditText = PublishImagerPreviewComponent.getTitleEditText(component)
            titleEditText?.setHint("自定义标题")
        } else {
            val titleEditText = PublishImagerPreviewComponent.getTitleEditText(component)
            titleEditText?.setHint("")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
