/*
 * Binds one creation entry to a grid cell. Only the first content entry is used, and it decides
 * the thumbnail, the video badge and the quality tag. The full list size drives the count badge.
 * The init block fixes the cell's shape: 8dp corners, a 4:3 image and matrix scaling. bind needs a
 * Delegate set beforehand. Clicks are routed back to that delegate through the companion functions
 * with the holder's current adapter position.
 */
package com.pelrilia.leopard.creative.my.holder

import com.pelrilia.leopard.creative.my.clicks.CreationClickListener
import com.pelrilia.leopard.creative.my.clicks.CreationLongClickListener
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.creative.config.CreativeConfigHelper
import com.pelrilia.leopard.creative.my.item.CreationItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.AspectImageView
import com.pelrilia.leopard.view.RoundCornerFrameLayout

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class CreationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder from the global service registry and cast without a check.
     */
    private val logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("CreationHolder")

    /**
     * Must be set before bind, which dereferences it with !!. Click forwarding skips a null
     * delegate.
     */
    var delegate: Delegate? = null
    private val imageType = "IMAGE"
    private val videoType = "VIDEO"

    val imageView: AspectImageView? = itemView.findViewById(R.id.image)

    // 视频标
    val videoIcon: ImageView? = itemView.findViewById(R.id.item_emerald_eyes_history_isVideo_iv)
    val deleteLayout: FrameLayout? = itemView.findViewById(R.id.delete_layout)
    val deleteButton: TextView? = itemView.findViewById(R.id.delete_button)

    // 分辨率标签
    val qualityLayout: FrameLayout? = itemView.findViewById(R.id.quality_layout)
    val qualityText: TextView? = itemView.findViewById(R.id.quality_text)

    // 几张图标签
    private val countLayout: FrameLayout? =
        itemView.findViewById(R.id.item_emerald_eyes_history_count_fl)
    private val countText: TextView? =
        itemView.findViewById(R.id.item_emerald_eyes_history_count_tv)

    /**
     * The rounded corners apply only when the item's root is a RoundCornerFrameLayout. The image
     * view gets a 4:3 aspect and MATRIX scaling for every item.
     */
    init {
        deleteButton?.setText(R.string.my_creation_delete)
        if (itemView is RoundCornerFrameLayout) {
            itemView.setRadius(dp2px(8f))
        }
        imageView?.setAspectRatio(4f / 3f)
        imageView?.scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * The delegate is told first, with the current adapter position. When the content list is null
     * or empty, no view is touched and the views keep their previous state.
     */
    open fun bind(item: CreationItem) {
        delegate!!.onBind(item, adapterPosition)
        val contentList = item.getCreationDetail().contentList
        if (contentList.isNullOrEmpty() == false) {
            if (contentList.size > 1) {
                countLayout?.visible()
                countText?.text = contentList.size.toString()
            } else {
                countLayout?.gone()
            }

            // Only an exact "VIDEO" type shows the badge and loads a thumbnail. Every other type
            // goes down the image path.
            val isVideo = videoType == contentList.get(0).type
            if (isVideo) {
                videoIcon?.setVisibility(View.VISIBLE)
            } else {
                videoIcon?.setVisibility(View.GONE)
            }

            val placeholder = getDrawable(R.drawable.bg_my_creative_item)
            if (isVideo) {
                val thumbnailUrl = contentList.get(0).thumbImageUrl
                // A video without a thumbnail URL starts no load; the method only logs a warning.
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    ImageUtils.loadImage(
                        thumbnailUrl,
                        placeholder,
                        imageView,
                        null,
                        CutScaleType.NONE,
                        true
                    )
                } else {
                    logger.warn("onBind, thumbnailUrl is empty, creativeId=${item.getCreationDetail().creativeId}")
                }
            } else {
                val imageUrl = contentList.get(0).fileUrl
                // An empty fileUrl falls back to fileId as the load source.
                val actualUrl = if (TextUtils.isEmpty(imageUrl)) {
                    contentList.get(0).fileId
                } else {
                    imageUrl
                }

                ImageUtils.loadImage(
                    actualUrl,
                    placeholder,
                    imageView,
                    null,
                    CutScaleType.NONE,
                    true
                )
            }

            imageView?.setOnClickListener(CreationClickListener(this, item))
            imageView?.setOnLongClickListener(CreationLongClickListener(this, item))

            // Both overlays are hidden on every bind, so a recycled holder drops state left from
            // its last item.
            deleteLayout?.visibility = View.GONE
            qualityLayout?.visibility = View.GONE

            val quality = contentList.get(0).quality
            var showName = ""
            // A tag appears only for a 720p video or a 1024 image, and only when the config
            // returns a non-empty name. Otherwise showName stays empty and is logged that way.
            if (videoType == contentList.get(0).type && "720p" == quality) {
                showName = CreativeConfigHelper.getVideoQualityTagName(quality)
                if (!TextUtils.isEmpty(showName)) {
                    qualityText?.setText(showName)
                    qualityLayout?.visibility = View.VISIBLE
                }
            }
            if (imageType == contentList.get(0).type && "1024" == quality) {
                showName = CreativeConfigHelper.getImageQualityTagName(quality)
                if (!TextUtils.isEmpty(showName)) {
                    qualityText?.setText(showName)
                    qualityLayout?.visibility = View.VISIBLE
                }
            }

            logger.debug("onBind, quality=$quality, showName=$showName")

        }
    }

    fun hideDeleteLayout() {
        deleteLayout?.visibility = View.GONE
    }

    interface Delegate {
        fun onBind(item: CreationItem, position: Int)
        fun onItemClick(item: CreationItem, position: Int)
        fun onItemLongClick(item: CreationItem, position: Int)
    }

    companion object {
        /**
         * Uses adapterPosition at click time, so the position reflects moves made since the last
         * bind.
         */
        @JvmStatic fun onItemClick(holder: CreationHolder, item: CreationItem, view: View?) {
            holder.delegate?.onItemClick(item, holder.adapterPosition)
        }

        /**
         * Returning true consumes the long press, so no click follows it.
         */
        @JvmStatic fun onItemLongClick(holder: CreationHolder, item: CreationItem, view: View?): Boolean {
            holder.delegate?.onItemLongClick(item, holder.adapterPosition)
            return true
        }
    }
}
