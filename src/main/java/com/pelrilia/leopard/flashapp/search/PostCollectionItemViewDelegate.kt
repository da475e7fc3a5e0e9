/*
 * Binds one post card in a post collection's multi-type list. onBindViewHolder fills the title and
 * like count, resets the cover to a flat colour placeholder, and starts a rounded cover load
 * through the platform image service. A tap later looks the entity up again in the adapter's data
 * by its bound position and routes to the post detail page. The holder's cover tag records the url
 * it was last bound to.
 */
package com.pelrilia.leopard.flashApp.search

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.search.entity.PostCollectionItemEntity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.instance.PostCollectionItemClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils

/** Post card of a post collection (two-column grid): cover, title, like count; a tap opens the post detail. */
class PostCollectionItemViewDelegate(
    private val listComponent: PostCollectionListComponent,
    private val adapter: PostCollectionListAdapter
) : ItemViewDelegate<PostCollectionItemEntity, PostCollectionItemViewDelegate.ViewHolder> {

    /**
     * Public so that the companion handleItemClick can log through the delegate instance.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCollectionItemViewDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_post_collection, viewGroup, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, data: PostCollectionItemEntity, position: Int, payloads: List<Any>?) {
        viewHolder.titleView.text = data.title
        // Counts of zero or below show an empty label, so 0 shows nothing and 15 shows "15".
        viewHolder.likeCountView.text = if (data.likeCount > 0) data.likeCount.toString() else ""
        // Resetting to the placeholder first stops a recycled holder from briefly showing the
        // previous post's cover.
        val placeholder = ColorDrawable(ColorToken.COLOR_BG_PRIMARY.color)
        viewHolder.coverView.setImageDrawable(placeholder)
        // The tag records the url this holder is bound to; with an empty url no load starts and
        // the placeholder stays.
        viewHolder.coverView.tag = data.coverUrl
        if (data.coverUrl.isNotEmpty()) {
            // No cut scaling, the placeholder while loading, and a displayer given a 12dp corner
            // radius converted to pixels. If the image service lookup yields null, the safe call
            // skips loading and the placeholder remains.
            val options = DisplayImageOptions.Builder().imageScaleType(CutScaleType.NONE).showImageOnLoading(placeholder)
                .displayer(ImageDisplayer(viewHolder, this, viewHolder.coverView, data.coverUrl, placeholder, DisplayUtils.dpToPx(12f).toFloat()))
                .build()
            (LauncherApplicationAgent.getInstance().microApplicationContext
                .findServiceByInterface(MultimediaImageService::class.java.name) as MultimediaImageService?)
                ?.loadImage(data.coverUrl, viewHolder.coverView, options, ImageLoadCallback(this, viewHolder.coverView, data.coverUrl, placeholder), "PostCollection")
        }
        // The listener captures the position at bind time, not the entity.
        viewHolder.itemView.setOnClickListener(PostCollectionItemClickListener(this, position, viewHolder))
    }

    /**
     * Caches the cover, title and like count views looked up once per inflated card.
     */
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val coverView: ImageView = view.findViewById(R.id.iv_cover)
        val titleView: TextView = view.findViewById(R.id.title)
        val likeCountView: TextView = view.findViewById(R.id.text)

        /**
         * Wraps the bitmap in a rounded drawable whose radius is in pixels, replacing whatever the
         * view showed.
         */
        fun displayRoundedBitmap(bitmap: Bitmap, radius: Float, imageView: ImageView) {
            imageView.setImageDrawable(RoundedBitmapDrawableFactory.create(imageView.resources, bitmap).apply { cornerRadius = radius })
        }

        companion object {
            /** A tap on the card at [position] opens its post detail. */
            @JvmStatic
            fun handleItemClick(delegate: PostCollectionItemViewDelegate, position: Int, holder: ViewHolder, view: View) {
                // The entity is read at tap time. A position that is now out of range, or an item
                // of another type, ends the tap without navigating.
                val data = delegate.adapter.data.getOrNull(position) as? PostCollectionItemEntity ?: return
                delegate.logger.info("onItemClick, contentId=${data.contentId}, position=$position")
                // Opens the post detail route, passing the content id and template data of the
                // tapped post.
                ServiceLoader.findGlobalService(Router::class).from(view.context).path("postDetail").params { params ->
                    params["contentId"] = data.contentId
                    params["templateData"] = data.templateData
                }.navigation()
            }
        }
    }
}
