/*
 * Binds an ImageCardItem's picture into an inflated layout, picking the dark or light URL from the
 * UI mode read at bind time. Each bind installs an ImageCardClickListener built from the item and
 * this delegate; the ViewHolder companion's onImageCardClick takes that same pair, logs the
 * delegate's FlashAppFrom and hands the item's action url to the scheme util. The constructor's
 * FlashAppFrom is read only in that log line.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.delegete

import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.v3.ImageCardClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.model.ImageCardItem
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils

/** The image (banner) placed inside a record list; a tap opens its action url. */
class ImageCardItemViewDelegate(private val from: FlashAppFrom) : ItemViewDelegate<ImageCardItem, ImageCardItemViewDelegate.ViewHolder> {

    /**
     * Private, yet read from the ViewHolder companion's onImageCardClick, which Kotlin allows
     * because that class is nested in this one.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ImageCardItemViewDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_image_card, viewGroup, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, data: ImageCardItem, position: Int, payloads: List<Any>?) {
        val item = data.imageItem
        // The mode is checked per bind, so a holder bound before a theme switch keeps the old
        // image until it is bound again.
        val isDark = AppCompatDelegate.getUiMode() == UiMode.DARK
        ImageUtils.loadImage(if (isDark) item.darkImageUrl else item.lightImageUrl, null, viewHolder.imageView)
        // A new listener is set on every bind so a recycled holder's tap uses this item's action
        // url, not the one it showed before.
        viewHolder.itemView.setOnClickListener(ImageCardClickListener(item, this))
    }

    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)

        companion object {
            /** An image card's tap (v3 piece). */
            @JvmStatic
            fun onImageCardClick(item: AppWallListImageItem, delegate: ImageCardItemViewDelegate, view: View) {
                delegate.logger.debug("onImageCardClick, from=${delegate.from.from}, imageItem=$item")
                // Only the item's action url decides where the tap leads; the view argument plays
                // no part.
                LeopardBizSchemeUtil.goLpSchemeInner(item.actionUrl)
            }
        }
    }
}
