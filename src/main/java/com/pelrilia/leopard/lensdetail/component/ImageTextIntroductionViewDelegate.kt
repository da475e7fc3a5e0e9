/*
 * Renders the image-and-text introduction item as a stack of title/content rows built at bind
 * time, with an optional image attached only to the first row. The holder caches a single
 * container. Each bind empties that container, then inflates one row per entry in the item's list
 * and fills in its texts. It hides the divider on the last row, loads the first URL of imgList
 * into row 0 through the loadUrl extension, and adds each row with explicit layout params. Entries
 * after the first in imgList are not displayed by this code.
 */
package com.pelrilia.leopard.lensdetail.component

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.ImageTextIntroductionItem
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 图文介绍
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ImageTextIntroductionViewDelegate : ItemViewDelegate<ImageTextIntroductionItem, ImageTextIntroductionViewDelegate.ViewHolder> {


    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ImageTextIntroductionViewDelegate")

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        // This is the only cached view, and its children are rebuilt completely on every bind.
        val llIntroductionRoot: LinearLayout = view.findViewById(R.id.ll_item_image_text_introduction)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.biz_item_image_text_introduction,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ImageTextIntroductionItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // The container is emptied first so that a recycled holder does not keep the previous
        // item's rows.
        viewHolder.llIntroductionRoot.removeAllViews()
        for ((index, model) in data.list.withIndex()) {
            // The row is inflated without a parent, so the layout params it needs are created
            // below and passed to addView.
            val view = LayoutInflater.from(viewHolder.itemView.context).inflate(
                R.layout.biz_item_image_text_introduction_item,
                null,
                false
            )
            val tvTitle = view.findViewById<TextView>(R.id.tv_image_text_introduction_item_title)
            val tvContent = view.findViewById<TextView>(R.id.tv_image_text_introduction_item_content)
            tvTitle.text = model.title
            tvContent.text = model.content
            val vBottomLine = view.findViewById<View>(R.id.v_image_text_introduction_item_line)
            // The last row's divider is hidden. For a list of four entries, only index 3 loses its
            // line.
            if (index == data.list.size - 1) {
                vBottomLine.visibility = View.GONE
            }
            val imageView = view.findViewById<ImageView>(R.id.iv_image_text_introduction_item)
            // Only row 0 can show an image, and only when imgList has at least one URL. Every
            // other case sets the image to GONE explicitly. If list is empty, no rows are created,
            // so no image is shown even when imgList has URLs.
            if (index == 0 && data.imgList.isNotEmpty()) {
                imageView.visibility = View.VISIBLE
                val url = data.imgList[0]
                imageView.loadUrl(url)
            } else {
                imageView.visibility = View.GONE
            }
            // The params give the row full width and content-wrapping height, replacing the
            // attributes lost by inflating without a parent.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are converted from dp to px as dp × density + 0.5, truncated. At density
            // 3.0, 12 dp gives 36.5 and truncates to 36 px. Row 0 gets 0 so the stack starts flush
            // with the container's top. The density comes from the system display metrics, not
            // from the view's context.
            if (index == 0) {
                params.topMargin =
                    (0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            } else {
                params.topMargin =
                    (12f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            }
            viewHolder.llIntroductionRoot.addView(view, params)
        }
    }
}
