/*
 * Binds a favorites-list card: title, the author's name and avatar through FavoriteAppInfoUtils,
 * and a cover that first shows a solid placeholder and is then loaded by
 * AppCardItemViewDelegate.loadCardImage with a displayer and a callback built around this delegate
 * and holder. Every bind installs three listeners whose handlers sit in the ViewHolder companion:
 * the card and the cover both reach open, which launches the app with the favorites source and the
 * saved-apps scene, while the more button asks the component for its menu. The component is read
 * only for that menu call.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.favoritecard.FavoriteCardClickListener
import com.pelrilia.leopard.favoritecard.FavoriteCardDelegateClickListener
import com.pelrilia.leopard.favoritecard.FavoriteCardDelegateItemClickListener
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.AppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteListComponent
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favorite.utils.FavoriteAppInfoUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils

/**
 * Card of the favorites list: cover, app name and original author. A tap on the card or the cover
 * opens the app, the more button opens the list's menu.
 */
class FavoriteAppCardItemViewDelegate(private val component: FavoriteListComponent) :
    ItemViewDelegate<FavoriteAppCardItem, FavoriteAppCardItemViewDelegate.ViewHolder> {

    /**
     * Handed to loadCardImage so image loading logs under this delegate's tag.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteAppCardItemViewDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_favorite_app_card, viewGroup, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FavoriteAppCardItem, position: Int, payloads: List<Any>?) {
        val appInfo = data.appInfo
        logger.debug("onBindViewHolder, position=$position, instanceId=${appInfo.instanceId}")
        // A null name becomes empty text, so a recycled holder never keeps the previous card's
        // title.
        viewHolder.titleView.text = appInfo.appName.orEmpty()
        viewHolder.authorView.text = FavoriteAppInfoUtils.getAuthorName(appInfo)
        ImageUtils.loadImage(FavoriteAppInfoUtils.getAuthorAvatarUrl(appInfo), null, viewHolder.avatarView)
        // The placeholder is set before any load so a recycled holder does not briefly show
        // another card's cover; the same drawable goes to the loader.
        val placeholder = ColorDrawable(ColorToken.COLOR_BG_PRIMARY.color)
        viewHolder.coverView.setImageDrawable(placeholder)
        val url = appInfo.coverImage?.imageUrl.orEmpty()
        // A missing or empty cover url leaves the placeholder in place and starts no load.
        if (url.isNotEmpty()) {
            // The corner radius comes from the shared app card base so favorites covers round like
            // the other record lists.
            val radius = AppCardItemViewDelegate.CORNER_RADIUS
            AppCardItemViewDelegate.loadCardImage(
                logger, viewHolder.coverView, url, placeholder,
                LoadImageDisplayer(this, viewHolder, viewHolder.coverView, url, placeholder, radius),
                LoadImageCallback(this, viewHolder.coverView, url, placeholder)
            )
        }
        // Listeners are replaced on each bind so they capture this bind's item and position rather
        // than those of a recycled holder.
        viewHolder.itemView.setOnClickListener(FavoriteCardClickListener(data, position))
        // The cover has its own listener, yet it ends in the same open call as a tap on the card.
        viewHolder.coverView.setOnClickListener(FavoriteCardDelegateItemClickListener(this, data))
        viewHolder.moreView.setOnClickListener(FavoriteCardDelegateClickListener(this, data))
    }

    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val coverView: ImageView = view.findViewById(R.id.iv_cover)
        val titleView: TextView = view.findViewById(R.id.title)
        val avatarView: ImageView = view.findViewById(R.id.iv_avatar)
        val authorView: TextView = view.findViewById(R.id.name)
        val moreView: View = view.findViewById(R.id.ll_more)

        /**
         * Wraps a loaded bitmap in a rounded drawable with the given corner radius and sets it on
         * the given view.
         */
        fun showBitmap(bitmap: Bitmap, cornerRadius: Float, imageView: ImageView) =
            imageView.setImageDrawable(RoundedBitmapDrawableFactory.create(imageView.resources, bitmap).apply { this.cornerRadius = cornerRadius })

        companion object {
            // Every path that launches the app from this list passes FROM_MINE_FAVORITE_LIST and
            // the MY_SAVED_APPS scene.
            private fun open(item: FavoriteAppCardItem, view: View) =
                FlashAppTurn2Helper.openFlashApp(view.context, item, FlashAppFrom.FROM_MINE_FAVORITE_LIST, FlashAppScene.MY_SAVED_APPS.scene)

            /** A tap on the card. */
            @JvmStatic
            fun onItemClick(item: FavoriteAppCardItem, position: Int, view: View) = open(item, view)

            /** The more button. */
            @JvmStatic
            fun onDelegateClick(delegate: FavoriteAppCardItemViewDelegate, item: FavoriteAppCardItem, view: View) =
                delegate.component.showMoreMenu(item, view)

            /** A tap on the cover. */
            @JvmStatic
            fun onDelegateItemClick(delegate: FavoriteAppCardItemViewDelegate, item: FavoriteAppCardItem, view: View) = open(item, view)
        }
    }
}
