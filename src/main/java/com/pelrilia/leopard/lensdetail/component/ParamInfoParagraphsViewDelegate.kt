/*
 * Shows an optional header image followed by a vertical stack of title/content paragraphs inside
 * one list item. Each bind clears the paragraph container, shows or hides the fade-edge image
 * based on imageUrl and loads it, then calls generateView once per Prop to inflate, fill and
 * append a paragraph view. Each paragraph's top margin depends on the item's adapter position and
 * on whether an image is shown.
 */
package com.pelrilia.leopard.lensdetail.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoParagraphsItem
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.lensdetail.widget.FadeEdgeImageView
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ParamInfoParagraphsViewDelegate : ItemViewDelegate<ParamInfoParagraphsItem, ParamInfoParagraphsViewDelegate.ViewHolder> {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ParamInfoParagraphsViewDelegate")
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_param_info_paragraphs, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: ParamInfoParagraphsItem, position: Int, payloads: List<Any>?) {
        // Serializes the whole item to JSON for the log on every bind.
        logger.info("onBindViewHolder:${JSON.toJSONString(data)}")
        // A recycled holder still contains the paragraphs from its previous bind, so clearing it
        // prevents duplicates.
        viewHolder.llParagraphsRoot.removeAllViews()

        // An empty or null imageUrl hides the image, and hasImage is passed on so paragraphs are
        // not pushed down to make room for it.
        val hasImage = !TextUtils.isEmpty(data.imageUrl)
        if (hasImage) {
            viewHolder.ivFadeEdge.visibility = View.VISIBLE
            viewHolder.ivFadeEdge.setFadeEdges(8)
            viewHolder.ivFadeEdge.setFadeRatio(1f)
            viewHolder.ivFadeEdge.loadUrl(data.imageUrl)
        } else {
            viewHolder.ivFadeEdge.visibility = View.GONE
        }

        data.list.forEachIndexed { index, item ->
            generateView(viewHolder, item, index, data.list.size, position, hasImage)
        }
    }

    /**
     * position is the outer adapter position, not the paragraph index; only index and length
     * decide the divider.
     */
    fun generateView(viewHolder: ViewHolder, item: Prop?, index: Int, length: Int, position: Int, hasImage: Boolean) {
        // Inflated with no parent, so the layout params are supplied explicitly in addView below.
        val view = LayoutInflater.from(viewHolder.itemView.context).inflate(R.layout.biz_item_param_info_paragraphs_item, null, false)
        val tvTitle: TextView = view.findViewById(R.id.tv_param_info_paragraphs_item_title)
        val tvContent: TextView = view.findViewById(R.id.tv_param_info_paragraphs_item_content)
        // A null Prop leaves both texts null, which TextView shows as empty.
        tvTitle.text = item?.title
        tvContent.text = item?.content
        val v: View = view.findViewById(R.id.v_param_info_paragraphs_item_line)
        // The last paragraph has no divider line
        if (index == length - 1) {
            // Views are freshly inflated each time, so the divider never has to be made visible
            // again here.
            v.visibility = View.GONE
        }

        viewHolder.llParagraphsRoot.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            // Every paragraph of the item at position 0 gets the same margin: 88dp when an image
            // is shown, otherwise 0. For example, three paragraphs with an image each get 88dp. At
            // any other position every paragraph gets 10dp.
            if (position == 0) {
                if (hasImage) {
                    topMargin = 88.dp2px()
                } else {
                    topMargin = 0
                }
            } else {
                topMargin = 10.dp2px()
            }
        })
    }

    /**
     * Holds the container that receives the paragraph views and the optional header image.
     */
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val llParagraphsRoot: LinearLayout = view.findViewById(R.id.ll_item_param_info_paragraphs)
        val ivFadeEdge: FadeEdgeImageView = view.findViewById(R.id.iv_item_param_info_paragraphs)
    }
}
