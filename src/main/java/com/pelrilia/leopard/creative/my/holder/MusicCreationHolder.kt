/*
 * Binds one creation item to a music-style card in a list. Only the first entry of the item's
 * content list is used: the holder wires click and long-click listeners, sets the title, then
 * shows a cover image. The cover is either a randomly chosen bundled placeholder or an image
 * loaded asynchronously through the multimedia image service. The cover view's tag holds the URL
 * of the latest bind, and every asynchronous result compares that tag with its own URL. Results
 * that finish after the holder has been rebound to another item are therefore dropped instead of
 * drawn.
 */
package com.pelrilia.leopard.creative.my.holder

import com.pelrilia.leopard.creative.my.clicks.MusicCreationClickListener
import com.pelrilia.leopard.creative.my.clicks.MusicCreationLongClickListener
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.sync.ServiceFactory
import com.pelrilia.leopard.creative.my.item.CreationItem
import com.pelrilia.leopard.creative.my.widget.MusicFrameLayout
import com.pelrilia.leopard.creative.my.widget.MusicImageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product", Product = "默认业务"
)
class MusicCreationHolder(itemView: View) : CreationHolder(itemView) {

    private var logger2 = ServiceLoader.findGlobalService(Logger::class).tag("MusicCreationHolder")

    private var discImage: MusicImageView
    private var coverFrame: MusicFrameLayout
    private var coverImage: MusicImageView
    private var playImage: MusicImageView
    private var titleView: TextView
    /**
     * Placeholder covers. One is picked at random on each bind and is used as the loading image
     * and as the fallback when loading fails.
     */
    private var coverDrawableIds = listOf(
        R.drawable.icon_music_cover_first,
        R.drawable.icon_music_cover_second,
        R.drawable.icon_music_cover_third,
        R.drawable.icon_music_cover_fourth
    )

    /**
     * Looks up the child views and fixes their sizing and corners once per holder. The views are
     * then reused on every bind.
     */
    init {
        discImage = itemView.findViewById(R.id.iv_disc)
        coverFrame = itemView.findViewById(R.id.fl_cover)
        coverImage = itemView.findViewById(R.id.iv_cover)
        playImage = itemView.findViewById(R.id.iv_play)
        titleView = itemView.findViewById(R.id.tv_title)

        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // Width ratios handed to the custom views. The disc and the play icon use 0.69 and 0.31,
        // which add up to 1.
        coverFrame.widthRatio = 0.82f
        coverImage.widthRatio = 1f
        discImage.widthRatio = 0.69f
        playImage.widthRatio = 0.31f

        val cr = 12f
        // Only the cover gets 12dp corners on all four sides. The disc and the play icon are set
        // to square corners explicitly.
        coverImage.setCornerRadiiDp(cr, cr, cr, cr)
        discImage.setCornerRadiiDp(0f, 0f, 0f, 0f)
        playImage.setCornerRadiiDp(0f, 0f, 0f, 0f)
    }

    override fun bind(item: CreationItem) {
        logger2.debug("onBind, item=$item, adapterPosition=${adapterPosition}")
        val fileList = item.getCreationDetail().contentList
        // A null list, an empty list or a null first entry stops binding after logging. Listeners,
        // title and cover are not updated in that case.
        if (fileList == null || fileList.isEmpty() || fileList[0] == null) {
            logger2.error("onBind, invalid contentList")
            return
        }

        // Cannot be null, because of the check above.
        val content = fileList[0]!!

        // 点击事件监听
        delegate!!.onBind(item, adapterPosition)
        // New listener instances on every bind replace the ones from the previous item, so clicks
        // act on the item currently shown.
        itemView.setOnClickListener(MusicCreationClickListener(this, item))
        itemView.setOnLongClickListener(MusicCreationLongClickListener(this, item))

        // 设置标题
        titleView.text = content.title

        // 设置图片
        val defaultDrawable = ContextCompat.getDrawable(itemView.context, coverDrawableIds.random())
        // A null URL throws here. Only an empty string is treated as a missing cover.
        val coverUrl = content.thumbImageUrl!!
        if (coverUrl.isEmpty()) {
            logger2.warn("onBind, coverUrl is empty")
            // The tag is updated even when nothing is loaded. A request still pending from an
            // earlier bind then no longer matches the tag, and its result is ignored.
            coverImage.tag = coverUrl
            coverImage.setImageDrawable(defaultDrawable)
        } else {
            coverImage.tag = coverUrl
            loadImage(coverUrl, defaultDrawable, 1f, coverImage)
        }
    }

    /**
     * Starts an asynchronous load of url into imageView. A missing service or any exception while
     * setting up the request falls back to defaultDrawable straight away. Later outcomes arrive
     * through the displayer, which handles success, or the callback's onError.
     */
    private fun loadImage(
        url: String,
        defaultDrawable: Drawable?,
        aspectRatio: Float,
        imageView: ImageView
    ) {
        logger2.debug("loadImage, url=$url, aspectRatio=$aspectRatio, defaultDrawable=$defaultDrawable, imageView=$imageView")
        try {
            // Draws the loaded bitmap. It first checks that the view still belongs to this request
            // and that the bitmap is usable.
            val displayer = object : APDefaultDisplayer() {
                override fun display(view: View?, bitmap: Bitmap?, sourcePath: String?) {
                    logger2.debug("loadImage, display, sourcePath=$sourcePath, bitmap=$bitmap, view=$view")
                    if (itemView == null) {
                        logger2.error("loadImage, display, itemView is null")
                        return
                    }
                    // Example: the holder is bound to URL A, then rebound to URL B before A
                    // finishes. The tag is now B, so A's result returns here without touching the
                    // view.
                    if (imageView.tag != url) {
                        logger2.error("loadImage, display, imageView.tag invalid")
                        return
                    }
                    // A missing or recycled bitmap cannot be drawn, so the placeholder is shown
                    // instead.
                    if (bitmap == null || bitmap.isRecycled) {
                        imageView.setImageDrawable(defaultDrawable)
                        return
                    }
                    setBitmap(bitmap, aspectRatio, imageView)
                }
            }

            // Requests full quality without cut scaling and shows the placeholder while loading.
            // It keys the image by its URL and routes drawing through the custom displayer.
            val displayOption = DisplayImageOptions.Builder()
                .quality(100)
                .imageScaleType(CutScaleType.NONE)
                .usingSourceType(true)
                .showImageOnLoading(defaultDrawable)
                .aliasPath(url)
                .displayer(displayer)
                .build()

            val imgService = ServiceFactory.getSystemService(
                MultimediaImageService::class.java
            )

            // onSucc and onProcess only log, because drawing happens in the displayer. onError
            // falls back to the placeholder, using the same tag check.
            val loadCallback: APImageDownLoadCallback = object : APImageDownLoadCallback {
                override fun onSucc(resp: APImageDownloadRsp?) {
                    logger2.debug("loadImage, onSucc, resp=$resp")
                }

                override fun onProcess(path: String?, percentage: Int) {
                    logger2.debug("loadImage, onProcess, path=$path, percentage=$percentage")
                }

                override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
                    logger2.error("loadImage, onError, resp=$resp", e)
                    if (imageView.tag != url) {
                        logger2.error("loadImage, onError, imageView.tag invalid")
                        return
                    }
                    imageView.setImageDrawable(defaultDrawable)
                }
            }

            if (imgService != null) {
                // Passes null as the second argument together with a fixed business string.
                imgService.loadImage(url, null, displayOption, loadCallback, "mm_other")
            } else {
                logger2.error("loadImage, service is null")
                imageView.setImageDrawable(defaultDrawable)
            }
        } catch (e: Exception) {
            logger2.error("loadImage, catch exception", e)
            imageView.setImageDrawable(defaultDrawable)
        }
    }

    private fun setBitmap(srcBitmap: Bitmap, aspectRatio: Float, imageView: ImageView) {
        imageView.setImageBitmap(srcBitmap)
    }
}
