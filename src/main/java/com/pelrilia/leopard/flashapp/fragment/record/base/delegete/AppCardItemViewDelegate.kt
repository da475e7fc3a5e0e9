/*
 * Binds one app card per list item. onBindViewHolder writes the texts, like state and count,
 * resets the cover to a background-colored placeholder before loading it, loads the avatar and
 * sets the three click listeners. Subclasses supply the holder, cover loading, menu and praise
 * feedback. loadImage and the companion's loadCardImage give them one shared path that tags the
 * view with its URL and hands the request to the multimedia image service.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.delegete

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils

/**
 * App card of the praise and publish lists: cover, name, author and like count. A tap opens the
 * app, the like area toggles the praise, the more button opens the list's menu.
 */
abstract class AppCardItemViewDelegate<T : AppCardItem, V : AppCardItemViewDelegate.AppCardViewHolder>(
    private val component: UIComponent,
    private val from: FlashAppFrom,
    private val scene: String,
    private val layoutId: Int
) : ItemViewDelegate<T, V> {

    abstract val logger: Logger

    protected abstract fun createViewHolder(view: View): V

    /** Loads the cover through the list's own displayer and callback. */
    protected abstract fun loadCover(holder: V, imageView: ImageView, url: String, placeholder: Drawable)

    protected abstract fun showMoreMenu(cardItem: T, anchorView: View)

    /** The like was toggled (before the request): the list plays the animation and shows the count. */
    protected abstract fun onPraiseToggled(cardItem: T, isPraised: Boolean, praiseCount: Int)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        createViewHolder(LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false))

    /**
     * All three listeners are set again on each bind, so a recycled holder acts on the card it now
     * shows. Payloads are ignored, so every bind is a full bind.
     */
    override fun onBindViewHolder(viewHolder: V, data: T, position: Int, payloads: List<Any>?) {
        val appInfo = data.cardInfo.appInfo
        logger.debug("onBindViewHolder, position=$position, contentId=${data.cardInfo.contentId}")
        viewHolder.titleView.text = appInfo.appName
        viewHolder.authorView.text = FlashAppHomePageUserInfoUtils.getAuthorName(data)
        viewHolder.likeView.isSelected = appInfo.interactInfo.praised
        viewHolder.setLikeCount(appInfo.interactInfo.praiseCount)
        // The placeholder goes in at once, so a recycled holder never shows the previous card's
        // cover while the new one loads. With an empty cover URL, only the placeholder stays.
        val placeholder = ColorDrawable(ColorToken.COLOR_BG_PRIMARY.color)
        viewHolder.coverView.setImageDrawable(placeholder)
        if (appInfo.coverImage.imageUrl.isNotEmpty()) {
            loadCover(viewHolder, viewHolder.coverView, appInfo.coverImage.imageUrl, placeholder)
        }
        ImageUtils.loadImage(FlashAppHomePageUserInfoUtils.getAuthorAvatarUrl(data), null, viewHolder.avatarView)
        viewHolder.itemView.setOnClickListener { FlashAppTurn2Helper.openFlashApp(it.context, data, from, scene) }
        viewHolder.likeView.setOnClickListener {
            // onPraiseToggled is reached only through doLike's callback, which passes the new
            // praise state and count.
            FlashAppMenuHelper.doLike(component, false, true, data) { isPraised, praiseCount ->
                onPraiseToggled(data, isPraised, praiseCount)
            }
        }
        // The more button itself is passed as the anchor of the menu.
        viewHolder.moreView.setOnClickListener { showMoreMenu(data, it) }
    }

    /** Loads [url] into [imageView]; the displayer and callback check the view's tag against [url]. */
    protected fun loadImage(imageView: ImageView, url: String, placeholder: Drawable, displayer: APDefaultDisplayer, callback: APImageDownLoadCallback) =
        loadCardImage(logger, imageView, url, placeholder, displayer, callback)

    open class AppCardViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val coverView: ImageView = view.findViewById(R.id.iv_cover)
        val titleView: TextView = view.findViewById(R.id.title)
        val avatarView: ImageView = view.findViewById(R.id.iv_avatar)
        val authorView: TextView = view.findViewById(R.id.name)
        val likeView: View = view.findViewById(R.id.ll_like)
        val likeIconView: ImageView = view.findViewById(R.id.lottie_like)
        val likeCountView: TextView = view.findViewById(R.id.text)
        val moreView: View = view.findViewById(R.id.ll_more)

        fun setLikeCount(count: Int) {
            // A count of zero or less shows an empty text instead of "0".
            likeCountView.text = if (count > 0) count.toString() else ""
        }

        /** Like feedback: the like area's selected state and a short bounce of the heart. */
        fun playLike(praised: Boolean) {
            likeView.isSelected = praised
            // Cancelling first lets a quick second tap restart the bounce from 0.6 scale instead
            // of stacking animations; the heart then grows back to full size over 200 ms.
            likeIconView.animate().cancel()
            likeIconView.scaleX = 0.6f
            likeIconView.scaleY = 0.6f
            likeIconView.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
        }

        fun setRoundedBitmap(bitmap: Bitmap, radius: Float, imageView: ImageView) {
            imageView.setImageDrawable(RoundedBitmapDrawableFactory.create(imageView.resources, bitmap).apply { cornerRadius = radius })
        }
    }

    companion object {
        /**
         * This is a getter, so the 12 dp radius is converted to pixels with the current display
         * metrics on every read.
         */
        val CORNER_RADIUS: Float get() = DisplayUtils.dpToPx(12f).toFloat()

        /** Loads [url] into [imageView] through the multimedia image service (shared by the record lists' cards). */
        fun loadCardImage(logger: Logger, imageView: ImageView, url: String, placeholder: Drawable, displayer: APDefaultDisplayer, callback: APImageDownLoadCallback) {
            // The tag is written before the service lookup, so the view carries the newest URL
            // even when no load is started.
            imageView.tag = url
            // The placeholder shows while the image loads, and display goes through the caller's
            // displayer.
            val options = DisplayImageOptions.Builder().imageScaleType(CutScaleType.NONE)
                .showImageOnLoading(placeholder).displayer(displayer).build()
            val imageService = LauncherApplicationAgent.getInstance().microApplicationContext
                .findServiceByInterface(MultimediaImageService::class.java.name) as MultimediaImageService?
            if (imageService == null) {
                logger.warn("loadImage, service is null")
                return
            }
            imageService.loadImage(url, imageView, options, callback, "FlashAppRecord")
        }
    }
}
