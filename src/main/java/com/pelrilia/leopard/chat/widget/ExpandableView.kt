/*
 * Inflates an ExpandableTextView and a cover TextView from one layout into this FrameLayout.
 * Callers set text and forward clicks to the ExpandableTextView. The collapse and expand methods
 * only show or hide the cover view.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    var tvExpend: ExpandableTextView
    var tvCover: TextView

    init {
        // attachToRoot set to true adds the inflated views as children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.biz_item_expend_view, this, true)
        tvExpend = findViewById(R.id.expandable_text_view)
        tvCover = findViewById(R.id.expandable_text_cover)
    }

    fun callCoverVisible(visible: Boolean){
        tvCover.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun click() {
        tvExpend.click()
    }

    fun collapseWithAnim() {
        tvCover.visibility = View.VISIBLE
    }

    fun expandWithAnim() {
        tvCover.visibility = View.GONE
    }

    fun setText(text: String){
        // Passes the text to updateText with true as the second argument.
        tvExpend.updateText(text, true)
    }
}
