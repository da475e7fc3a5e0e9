/*
 * Shows the empty-comments illustration row. onCreateViewHolder inflates the layout, and its
 * ViewHolder caches the ImageView. onBindViewHolder then picks a dark or light drawable from the
 * global AppCompatDelegate.uiMode on every bind. Since the item holds no data, the mode alone
 * decides what is shown. Because the check happens at bind time, a row that is already on screen
 * keeps its old image after a theme change until it is bound again.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class EmptyCommentItemViewDelegate : ItemViewDelegate<EmptyCommentItem, EmptyCommentItemViewDelegate.ViewHolder> {
    private lateinit var logger: Logger

    init {
        // The logger is fetched once from the global service registry when the delegate is built.
        logger = ServiceLoader.findGlobalService(Logger::class).tag("EmptyCommentItemViewDelegate")
    }

    /**
     * position and payloads are ignored, so a partial rebind redoes the whole bind.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: EmptyCommentItem, position: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder")
        // Only DARK selects the dark drawable; every other mode value falls through to the light
        // one.
        if (AppCompatDelegate.uiMode == UiMode.DARK) {
            viewHolder.getImage().setImageResource(R.drawable.icon_post_comment_empty_dark)
        } else {
            viewHolder.getImage().setImageResource(R.drawable.icon_post_comment_empty_light)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The inflated view gets parent-derived layout params but is not attached; the adapter
        // attaches it.
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.biz_cmp_flash_post_empty_comment,
                viewGroup, false
            )
        )
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        private lateinit var image: ImageView

        init {
            // Caching the view here keeps binds free of findViewById lookups.
            image = itemView.findViewById(R.id.iv_empty_comment)
        }

        fun getImage(): ImageView {
            return image
        }
    }
}
