/*
 * Specializes AppCardItemViewDelegate for the praised-apps list, handing the base the praise
 * source, the praised-apps scene and the praise card layout. After the base's bind, it installs
 * card and more-button listeners whose handlers sit in the holder's companion: the card opens the
 * app and the more button shows the component's menu. A like toggle is forwarded to the component,
 * which picks the like or dislike animation and then updates the count. The holder exposes
 * fixed-direction animation calls over the base's playLike.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise.delegete

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.AppCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseListComponent
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.praisecard.PraiseCardDelegateClickListener
import com.pelrilia.leopard.praisecard.PraiseCardPositionClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader

/** App card of the praised-apps list; taps go through the list's click pieces. */
class PraiseAppCardItemViewDelegate(private val component: PraiseListComponent) :
    AppCardItemViewDelegate<PraiseAppCardItem, PraiseAppCardItemViewDelegate.ViewHolder>(
        component, FlashAppFrom.FROM_MINE_PRAISE_LIST, FlashAppScene.MY_PRAISED_APPS.scene, R.layout.biz_flash_app_item_praise_app_card
    ) {

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PraiseAppCardItemViewDelegate")

    override fun createViewHolder(view: View) = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder, data: PraiseAppCardItem, position: Int, payloads: List<Any>?) {
        // The base binding runs first; the listeners set below then replace any the base put on
        // itemView or moreView.
        super.onBindViewHolder(viewHolder, data, position, payloads)
        // The listener is rebuilt on each bind so it holds this bind's item, holder and position
        // rather than those of a recycled holder.
        viewHolder.itemView.setOnClickListener(PraiseCardPositionClickListener(data, viewHolder, position))
        viewHolder.moreView.setOnClickListener(PraiseCardDelegateClickListener(this, data))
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

    override fun showMoreMenu(cardItem: PraiseAppCardItem, anchorView: View) = component.showMoreMenu(cardItem, anchorView)

    override fun onPraiseToggled(cardItem: PraiseAppCardItem, isPraised: Boolean, praiseCount: Int) {
        // The new state picks the animation and the count follows. For example, isPraised true
        // with praiseCount 5 plays the like animation and then sets 5.
        if (isPraised) component.playLikeAnimation(cardItem) else component.playDislikeAnimation(cardItem)
        component.updateLikeCount(cardItem, praiseCount)
    }

    class ViewHolder(view: View) : AppCardViewHolder(view) {
        /**
         * Each call fixes the direction, so callers never pass a flag: true for like, false for
         * dislike.
         */
        fun animLikeLottie() = playLike(true)

        fun animDislikeLottie() = playLike(false)

        fun updatePraiseCount(praiseCount: Int) = setLikeCount(praiseCount)

        /**
         * Thin wrapper over the base holder's rounding helper.
         */
        fun showBitmap(bitmap: Bitmap, radius: Float, imageView: ImageView) = setRoundedBitmap(bitmap, radius, imageView)

        companion object {
            /** The more button of a card. */
            @JvmStatic
            fun handleDelegateClick(delegate: PraiseAppCardItemViewDelegate, item: PraiseAppCardItem, view: View) =
                delegate.showMoreMenu(item, view)

            /** A tap on the card opens its app. */
            @JvmStatic
            fun handleCardClick(item: PraiseAppCardItem, holder: ViewHolder, position: Int, view: View) =
                FlashAppTurn2Helper.openFlashApp(view.context, item, FlashAppFrom.FROM_MINE_PRAISE_LIST, FlashAppScene.MY_PRAISED_APPS.scene)
        }
    }
}
