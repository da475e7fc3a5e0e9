/*
 * Specializes AppCardItemViewDelegate for the published-apps list, handing the base the publish
 * source, the posted-apps scene and the publish card layout. After the base's bind, it installs
 * two listeners whose handlers sit in the holder's companion: onAppCardViewHolderClick opens the
 * app and onAppCardItemClick shows the component's pop menu. A like toggle makes the component
 * play the like or dislike animation and then update the count. The holder's methods are thin
 * wrappers over the base holder's playLike, setLikeCount and setRoundedBitmap.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.delegete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.AppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListComponent
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.publishcard.AppCardItemClickListener
import com.pelrilia.leopard.publishcard.AppCardViewHolderClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader

/** App card of the published-apps list; taps go through the list's click pieces. */
class PublishAppCardItemViewDelegate(private val component: PublishListComponent) :
    AppCardItemViewDelegate<PublishAppCardItem, PublishAppCardItemViewDelegate.ViewHolder>(
        component, FlashAppFrom.FROM_MINE_PUBLISH_LIST, FlashAppScene.MY_POSTED_APPS.scene, R.layout.biz_flash_app_item_publish_app_card
    ) {

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishAppCardItemViewDelegate")

    override fun createViewHolder(view: View) = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder, data: PublishAppCardItem, position: Int, payloads: List<Any>?) {
        // The base binding runs first; the listeners set below then replace any the base put on
        // itemView or moreView.
        super.onBindViewHolder(viewHolder, data, position, payloads)
        viewHolder.itemView.setOnClickListener(AppCardViewHolderClickListener(data, this, viewHolder, position))
        // This listener is built from the delegate and the item, the same pair onAppCardItemClick
        // takes, and that handler shows the menu rather than opening the app.
        viewHolder.moreView.setOnClickListener(AppCardItemClickListener(this, data))
    }

    /**
     * Cover loading goes through the base's loadImage, with a displayer that rounds corners by
     * CORNER_RADIUS and a callback that holds the placeholder.
     */
    override fun loadCover(holder: ViewHolder, imageView: ImageView, url: String, placeholder: Drawable) = loadImage(
        imageView, url, placeholder,
        LoadImageDisplayer(this, holder, imageView, url, placeholder, CORNER_RADIUS),
        LoadImageCallback(this, imageView, url, placeholder)
    )

    /**
     * On this list the component's menu method is showPopMenu.
     */
    override fun showMoreMenu(cardItem: PublishAppCardItem, anchorView: View) = component.showPopMenu(cardItem, anchorView)

    override fun onPraiseToggled(cardItem: PublishAppCardItem, isPraised: Boolean, praiseCount: Int) {
        // For example, isPraised false with praiseCount 2 plays the dislike animation and then
        // sets the count to 2.
        if (isPraised) component.animLikeLottie(cardItem) else component.animDislikeLottie(cardItem)
        component.updateLikeCount(cardItem, praiseCount)
    }

    class ViewHolder(view: View) : AppCardViewHolder(view) {
        /**
         * Each call fixes the direction passed to playLike, so callers never pass a flag.
         */
        fun playLikeLottie() = playLike(true)

        fun playDislikeLottie() = playLike(false)

        fun updateLikeCount(praiseCount: Int) = setLikeCount(praiseCount)

        fun displayBitmap(bitmap: Bitmap, cornerRadius: Float, imageView: ImageView) = setRoundedBitmap(bitmap, cornerRadius, imageView)

        companion object {
            /** The more button of a card. */
            @JvmStatic
            fun onAppCardItemClick(delegate: PublishAppCardItemViewDelegate, item: PublishAppCardItem, view: View) =
                delegate.showMoreMenu(item, view)

            /** A tap on the card opens its app. */
            @JvmStatic
            fun onAppCardViewHolderClick(item: PublishAppCardItem, delegate: PublishAppCardItemViewDelegate, holder: ViewHolder, position: Int, view: View) =
                FlashAppTurn2Helper.openFlashApp(view.context, item, FlashAppFrom.FROM_MINE_PUBLISH_LIST, FlashAppScene.MY_POSTED_APPS.scene)
        }
    }
}
