/*
 * Shows a list row with a title and an icon in a MultiTypeAdapter list. onCreateViewHolder
 * inflates the row into a ViewHolder that finds both child views once. onBindViewHolder then
 * copies a SyncTitleHeaderItem into those views on every bind. The icon comes from the item's URL
 * when one is set; otherwise one of three bundled images is chosen from the item's index.
 */
package com.pelrilia.leopard.lensdetail.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.SyncTitleHeaderItem
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SyncTitleHeaderViewDelegate : ItemViewDelegate<SyncTitleHeaderItem, SyncTitleHeaderViewDelegate.ViewHolder> {

    /**
     * Obtained once per delegate from the global service registry in init, so every bind of this
     * delegate shares the same tagged logger.
     */
    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("TitleHeaderViewDelegate")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // Passing parent with attachToRoot false lets the root's layout params be resolved against
        // the parent without adding the view to it.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_sync_title_header, parent, false);
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: SyncTitleHeaderItem, itemPosition: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder:")
        // A null or empty title clears the text, so a reused holder does not show the previous
        // item's title.
        if (!TextUtils.isEmpty(data.title)) {
            viewHolder.tvTitle.text = data.title
        } else {
            viewHolder.tvTitle.text = ""
        }

        // Set on every bind, before either source is applied, so loaded and bundled icons are both
        // cropped the same way.
        viewHolder.icon.scaleType = ImageView.ScaleType.CENTER_CROP
        if (!TextUtils.isEmpty(data.icon)) {
            viewHolder.icon.loadUrl(data.icon)
        } else {
            // Without an icon URL, cycle through the built-in icons by item index
            when (data.index % 3) {
                // Example: index 4 gives 4 % 3 = 1 and the pen icon. A negative index such as -1
                // gives -1 in Kotlin, which falls through to the question icon.
                0 -> {
                    viewHolder.icon.setImageResource(R.mipmap.icon_ama_book)
                }
                1 -> {
                    viewHolder.icon.setImageResource(R.mipmap.icon_ama_pen)
                }
                else -> {
                    viewHolder.icon.setImageResource(R.mipmap.icon_ama_question)
                }
            }
        }
    }

    /**
     * Views are looked up once when the holder is built, and the private setters keep them fixed
     * from outside for its lifetime.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {

        var icon: ImageView
            private set
        var tvTitle: TextView
            private set

        init {
            tvTitle = view.findViewById(R.id.tv_item_title_header)
            icon = view.findViewById(R.id.iv_item_title_header)
        }
    }
}
