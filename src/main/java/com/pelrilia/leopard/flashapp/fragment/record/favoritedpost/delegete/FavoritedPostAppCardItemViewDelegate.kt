/*
 * Specializes AppCardItemViewDelegate for the favorited-posts list, handing the base the favorites
 * source, the saved-apps scene and the praise card layout. After the base's bind, it stores the
 * item on the holder and installs card and more-button listeners whose handlers sit in the
 * holder's companion. A like toggle is forwarded to the component through refreshCardHolder and
 * updatePraiseCount rather than animated here. The holder reads the praised state from its stored
 * item, so refresh and reset reflect only what the last bind stored.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.delegete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.favoritedpost.click.FavoritedPostDelegateClickListener
import com.pelrilia.leopard.favoritedpost.click.FavoritedPostItemClickListener
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.AppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostListComponent
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/** App card of the favorited-posts list; taps go through the list's click pieces. */
class FavoritedPostAppCardItemViewDelegate(private val component: FavoritedPostListComponent) :
    AppCardItemViewDelegate<FavoritedPostAppCardItem, FavoritedPostAppCardItemViewDelegate.ViewHolder>(
        component, FlashAppFrom.FROM_MINE_FAVORITE_LIST, FlashAppScene.MY_SAVED_APPS.scene, R.layout.biz_flash_app_item_praise_app_card
    ) {

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostAppCardItemViewDelegate")

    override fun createViewHolder(view: View) = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FavoritedPostAppCardItem, position: Int, payloads: List<Any>?) {
        // The base binding runs first; the listeners set below then replace any the base put on
        // itemView or moreView.
        super.onBindViewHolder(viewHolder, data, position, payloads)
        // Kept on the holder so refresh and reset can later read this card's praised flag.
        viewHolder.item = data
        viewHolder.itemView.setOnClickListener(FavoritedPostItemClickListener(data, viewHolder, position))
        viewHolder.moreView.setOnClickListener(FavoritedPostDelegateClickListener(this, data))
    }

    /**
     * Cover loading goes through the base's loadImage, with a displayer that rounds corners by
     * CORNER_RADIUS and a callback that holds the placeholder.
     */
    override fun loadCover(holder: ViewHolder, imageView: ImageView, url: String, placeholder: Drawable) = loadImage(
        imageView, url, placeholder,
        LoadImageDisplayer(holder, this, imageView, url, placeholder, CORNER_RADIUS),
        LoadImageCallback(this, imageView, url, placeholder)
    )

    override fun showMoreMenu(cardItem: FavoritedPostAppCardItem, anchorView: View) = component.showMoreMenu(cardItem, anchorView)

    /**
     * The holder's heart is updated by way of the component's refreshCardHolder, and the new count
     * is pushed separately; isPraised is not read here.
     */
    override fun onPraiseToggled(cardItem: FavoritedPostAppCardItem, isPraised: Boolean, praiseCount: Int) {
        component.refreshCardHolder(cardItem)
        component.updatePraiseCount(cardItem, praiseCount)
    }

    class ViewHolder(view: View) : AppCardViewHolder(view) {
        var item: FavoritedPostAppCardItem? = null

        /**
         * A missing item or any null step on the way to the interact info counts as not praised.
         */
        private val praised: Boolean get() = item?.cardInfo?.appInfo?.interactInfo?.praised ?: false

        /** The card's like state changed: the heart plays. */
        fun refresh() = playLike(praised)

        /** The list reloads the state: the heart is set without animation. */
        fun reset() {
            // Sets the selected state directly, with no animation, unlike refresh, which goes
            // through playLike.
            likeView.isSelected = praised
        }

        fun updatePraiseCount(praiseCount: Int) = setLikeCount(praiseCount)

        /**
         * Thin wrapper over the base holder's rounding helper.
         */
        fun showBitmap(bitmap: Bitmap, cornerRadius: Float, imageView: ImageView) = setRoundedBitmap(bitmap, cornerRadius, imageView)

        companion object {
            /** The more button of a card. */
            @JvmStatic
            fun handleDelegateClick(delegate: FavoritedPostAppCardItemViewDelegate, item: FavoritedPostAppCardItem, view: View) =
                delegate.showMoreMenu(item, view)

            /** A tap on the card opens its app. */
            @JvmStatic
            fun handleItemClick(item: FavoritedPostAppCardItem, viewHolder: ViewHolder, position: Int, view: View) =
                FlashAppTurn2Helper.openFlashApp(view.context, item, FlashAppFrom.FROM_MINE_FAVORITE_LIST, FlashAppScene.MY_SAVED_APPS.scene)
        }
    }
}
