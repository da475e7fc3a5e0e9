/*
 * Binds a list of CreativeConfig quality cards into a RecyclerView. Each card shows a name, a
 * description and an image, with a fallback icon chosen by quality and by image or video mode, and
 * the selected card is tracked by its showName. onBindViewHolder loads the image, picks the
 * background from selectedQuality, attaches a debounced click listener and posts a runnable that
 * sizes the card after layout. The companion functions do the work for the failed-load fallback,
 * the tap and the resize. updateDefaultSelectQuality seeds the selection from the stored
 * CreativeConfigHelper value or a default, and each change is passed to GeneratePromptService when
 * the component context provides it.
 */
package com.pelrilia.leopard.creative.quality

import com.pelrilia.leopard.creative.listeners.CreativeLoadImageRunnable
import com.pelrilia.leopard.creative.listeners.CreativeAdapterClickListener
import com.pelrilia.leopard.creative.listeners.CreativeViewHolderRunnable
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.CornerImageView
import com.pelrilia.leopard.creative.component.BottomOptionComponent
import com.pelrilia.leopard.creative.component.GeneratePromptService
import com.pelrilia.leopard.creative.component.MultiModalType
import com.pelrilia.leopard.creative.config.CreativeConfig
import com.pelrilia.leopard.creative.config.CreativeConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils

/**
 * data items are cast to CreativeConfig at bind time, and rvHeight is the RecyclerView height that
 * resizeItem splits between the texts and the image.
 */
class CreativeAdapter(
    private var data: List<Any>,
    private var rvHeight: Int,
    private var bottomOptionComponent: BottomOptionComponent
) : RecyclerView.Adapter<CreativeAdapter.CreativeViewHolder>() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CreativeAdapter")

    /**
     * Holds a showName, not a quality value; while it is empty, every card gets the unselected
     * background.
     */
    private var selectedQuality = ""

    class CreativeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_quality_name)
        val descView: TextView = itemView.findViewById(R.id.tv_quality_desc)
        val imageView: CornerImageView = itemView.findViewById(R.id.iv_quality_image)
    }


    /**
     * Image mode matches "512" and "768" exactly and sends any other value, including an empty
     * one, to the third icon; video mode matches only "360p" and sends everything else to the
     * other icon.
     */
    private fun getQualityIconRes(isImage: Boolean, quality: String): Int {
        return if (isImage) {
            when (quality) {
                "512" -> { // 普通
                    R.drawable.icon_image_putong
                }
                "768" -> { // 清析
                    R.drawable.icon_image_qingxi
                }
                else -> { // 高清
                    R.drawable.icon_image_gaoxing
                }
            }
        } else {
            when (quality) {
                "360p" -> { // 标清
                    R.drawable.icon_video_biaoqing
                }
                else -> { // 高清
                    R.drawable.icon_video_gaoqing
                }
            }
        }
    }

    private fun isImageMode() : Boolean {
        // Any creativeMode value other than the video value counts as image mode, and it is read
        // again on every call.
        val isImage = bottomOptionComponent.componentContext.startParams.getString("creativeMode") != MultiModalType.VIDEO.value
        logger.info("isImage: $isImage")
        return isImage
    }

    private fun loadQualityImage(viewHolder: CreativeViewHolder, content: CreativeConfig) {
        // A non-empty local path wins over the remote img.
        val imageUri = if(content.localImg.isNotEmpty()) content.localImg else content.img
        val isImage = isImageMode()
        logger.info("loadImage imageUri: $imageUri, isImage: $isImage")
        // The mode icon is passed as the placeholder shown while the download runs.
        ImageUtils.loadImage(imageUri, getDrawable(getQualityIconRes(isImage, content.quality)), viewHolder.imageView, object :
            APImageDownLoadCallback {
            override fun onError(apImageDownloadRsp: APImageDownloadRsp, exception: Exception) {
                logger.error("loadImage fail message=${exception.message}")
                // The fallback icon is set through a runnable posted to the image view, so the
                // view changes on the UI thread rather than inside the download callback.
                viewHolder.imageView.post(CreativeLoadImageRunnable(viewHolder, this@CreativeAdapter, isImage, content))
            }

            override fun onProcess(s: String, i: Int) {
            }

            override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
                logger.info("loadImage success")
            }
        })
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CreativeViewHolder, position: Int) {
        // Throws ClassCastException if data holds anything other than CreativeConfig.
        val content = data[position] as CreativeConfig
        holder.nameView.text = content.showName
        holder.descView.text = content.desc
        // 设置图片圆角
        holder.imageView.setCornerRadius(dp2px(6f), dp2px(6f), dp2px(6f), dp2px(6f))
        loadQualityImage(holder, content)
        // Matching is by showName, so two configs with the same showName would both be
        // highlighted.
        if(selectedQuality == content.showName) {
            holder.itemView.setBackgroundResource(R.drawable.bg_quality_item_select)
        }else {
            holder.itemView.setBackgroundResource(R.drawable.bg_quality_item)
        }
        // A new listener capturing this content is made on each bind, so a recycled holder reports
        // the item it currently shows.
        holder.itemView.setOnClickListenerWithDebounce(CreativeAdapterClickListener(this, content)::onClick)
        // 布局完成后再根据文字高度计算item尺寸
        holder.nameView.post(CreativeViewHolderRunnable(holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreativeViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_creative_quality, parent, false)
        return CreativeViewHolder(itemView)
    }

    /**
     * A stored selection for the current mode wins; select is used only when the stored value is
     * empty, e.g. stored "" and select "HD" gives "HD". The service is skipped when the context
     * does not have it.
     */
    fun updateDefaultSelectQuality(select: String) {
        val lastSelect = CreativeConfigHelper.getSelectedQuality(isImageMode())
        logger.info("updateDefaultSelectQuality select: $select, lastSelect: $lastSelect")
        if(TextUtils.isEmpty(lastSelect)) {
            selectedQuality = select
        }else {
            selectedQuality = lastSelect
        }
        val select = bottomOptionComponent.componentContext.findService(GeneratePromptService::class)
        select?.updateQualityItem(selectedQuality)
    }

    companion object {
        /** The fallback icon after a failed load (creative/listeners piece). */
        @JvmStatic fun applyQualityImage(viewHolder: CreativeViewHolder, adapter: CreativeAdapter, isImage: Boolean, content: CreativeConfig) {
            viewHolder.imageView.setImageResource(adapter.getQualityIconRes(isImage, content.quality))
        }

        /** A quality card tap (CreativeAdapterClickListener). */
        @JvmStatic fun onQualityClick(adapter: CreativeAdapter, config: CreativeConfig, v: View?) {
            // notifyDataSetChanged rebinds every card, so the old selection loses its highlight.
            adapter.selectedQuality = config.showName
            adapter.notifyDataSetChanged()
            adapter.logger.info("click now selectQuality: ${adapter.selectedQuality}")
            // Saved per mode, so a later updateDefaultSelectQuality restores it.
            CreativeConfigHelper.putSelected(adapter.isImageMode(), adapter.selectedQuality)
            val select = adapter.bottomOptionComponent.componentContext.findService(GeneratePromptService::class)
            select?.updateQualityItem(config.showName)
        }

        /** Sizes a card once its texts are laid out (CreativeViewHolderRunnable). */
        @JvmStatic fun resizeItem(holder: CreativeViewHolder, adapter: CreativeAdapter) {
            // 设置每个item的大小
            val itemViewMarginWidth = dp2px(12f)
            // Screen width minus 24dp of side space and one 12dp gap between each pair of cards;
            // at density 3 with a 1080px screen and 3 items, 1080 - 72 - 36*2 = 936.
            val useWidth = DisplayUtils.getScreenWidth(holder.itemView.context) - dp2px(24f) - itemViewMarginWidth * (adapter.itemCount - 1)
            // The division happens before subtracting 1, so 936 / 3 - 1 = 311.
            val itemWidth = (useWidth / adapter.itemCount - 1)
            // The image takes what is left after 36dp and both measured texts, e.g. 600 - 108 - 45
            // - 40 = 407; this needs the posted run after layout, because the heights read 0
            // before it.
            val useHeight = adapter.rvHeight - dp2px(36f) - holder.nameView.height - holder.descView.height
            adapter.logger.info("holder.name.height: ${holder.nameView.height}, holder.desc.height: ${holder.descView.height}")
            adapter.logger.info("itemWidth: $itemWidth, useWidth: $useWidth, imageHeight: $useHeight, rvHeight: ${adapter.rvHeight}")
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = itemWidth.toInt() }
            holder.imageView.layoutParams = holder.imageView.layoutParams.apply {
                // The image is 24dp narrower than its card, e.g. 311 - 72 = 239.
                width = (itemWidth.toInt() - dp2px(24f)).toInt()
                height = useHeight.toInt()
            }
        }
    }
}
