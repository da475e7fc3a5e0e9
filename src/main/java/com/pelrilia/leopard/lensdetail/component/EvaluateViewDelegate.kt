/*
 * Renders the evaluation item as two independent sections, one for positive text and one for
 * negative text, each a container wrapping a text view. onCreateViewHolder inflates the layout,
 * and the holder caches all four views. onBindViewHolder then decides each section's visibility
 * and text from the item. The two sections are shown or hidden separately, so an item may display
 * both, one, or neither.
 */
package com.pelrilia.leopard.lensdetail.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.EvaluateItem
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class EvaluateViewDelegate : ItemViewDelegate<EvaluateItem, EvaluateViewDelegate.ViewHolder> {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("EvaluateViewDelegate")

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        // The containers are the views whose visibility is toggled, while the text views inside
        // them receive the strings.
        val llGood: LinearLayout = view.findViewById(R.id.ll_evaluation_good)
        val llBad: LinearLayout = view.findViewById(R.id.ll_evaluation_bad)
        val tvGood: TextView = view.findViewById(R.id.tv_evaluation_good)
        val tvBad: TextView = view.findViewById(R.id.tv_evaluation_bad)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.biz_item_evaluate,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: EvaluateItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // TextUtils.isEmpty is true for both null and a zero-length string, and either one hides
        // the whole positive section.
        if (TextUtils.isEmpty(data.good)) {
            viewHolder.llGood.visibility = View.GONE
        } else {
            // Visibility is set explicitly because a recycled holder may still be hidden from an
            // earlier item whose positive text was empty.
            viewHolder.llGood.visibility = View.VISIBLE
            // When the section is hidden, the text view keeps whatever text it had before, but
            // that text is not displayed.
            viewHolder.tvGood.text = data.good
        }
        // The negative section is checked on its own. For example, a non-empty good with a null
        // bad shows only the positive section.
        if (TextUtils.isEmpty(data.bad)) {
            viewHolder.llBad.visibility = View.GONE
        } else {
            viewHolder.llBad.visibility = View.VISIBLE
            viewHolder.tvBad.text = data.bad
        }
    }
}
