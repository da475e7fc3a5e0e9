/*
 * A RecyclerView adapter that shows one card for each FlashAppInfoVOPB in items. Each bind fills a
 * VH with the app name, a cover sized by a clamped aspect ratio, and a version label, then
 * attaches the card click and the more-button click for that item. The companion functions
 * handleItemClick and handleMoreClick hand a click on to the stored onItemClick lambda and to the
 * more action. items must be set before the RecyclerView asks for a count, and onItemClick must be
 * set before a card is clicked.
 */
package com.pelrilia.leopard.creative.my.flash

import com.pelrilia.leopard.creative.flash.callbacks.FlashAppAdapterClickListener
import com.pelrilia.leopard.creative.flash.callbacks.FlashAppHolderClickListener
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.flash.widget.TopCropCornerImageView
import com.pelrilia.leopard.utils.ImageUtils

/**
 * 我的闪应用卡片列表适配器。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class MyCreativeFlashAppAdapter() : RecyclerView.Adapter<MyCreativeFlashAppAdapter.VH>() {

    /**
     * Holds the list it is given without copying it, so a caller that changes or replaces it must
     * notify the adapter.
     */
    lateinit var items: List<FlashAppInfoVOPB>

    /**
     * If a card is clicked before this is set, handleItemClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (FlashAppInfoVOPB) -> Unit

    /**
     * 点击右上角按钮时回调，携带当前条目与按钮 View；为 null 时按钮不响应点击。
     */
    var onMoreClick: ((FlashAppInfoVOPB, View) -> Unit)? = null

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Set again on every bind because holders are recycled, so the listener always carries the
        // item at the current position.
        holder.itemView.setOnClickListener(FlashAppAdapterClickListener(this, item))
        // Runs on every bind so that a recycled holder does not keep the listener of a previous
        // item, and is cleared when onMoreClick is null.
        holder.bindMoreClick(item, onMoreClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_my_creative_flash_app_card, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int = items.size

    @MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: LinearLayout = itemView.findViewById(R.id.root)
        val cover: TopCropCornerImageView = itemView.findViewById(R.id.iv_cover)
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val moreContainer: View = itemView.findViewById(R.id.more_container)
        val versions: TextView = itemView.findViewById(R.id.tv_versions)
        fun bind(item: FlashAppInfoVOPB) {
            name.text = item.appName ?: ""
            cover.setCornerRadii(14f, 14f, 14f, 14f)
            // 卡片高宽比取封面图的 高/宽，并限制在 [0.5, publishAppCardAspectRatio] 内：
            // - 无封面时用 1.237。
            // - 封面宽高无效时用 1.4。
            val image = item.coverImage
            // Despite its name, this configured value is the upper bound of the ratio, and
            // coerceIn throws if it is below 0.5.
            val defaultPlaceHolder =
                FlashAppConfigHelper.getPublishAppCardAspectRatio()
            // Example: height 600 and width 800 give 0.75 and stay unchanged, while height 300 and
            // width 1000 give 0.3, which is raised to 0.5.
            val ratio = if (image == null) {
                1.237f
            } else {
                val h = image.height ?: 0
                val w = image.width ?: 0
                // A missing height or width counts as 0, so the card uses 1.4 and then clamps it
                // like any other ratio.
                if (h > 0 && w > 0) h.toFloat() / w.toFloat() else 1.4f
            }.coerceIn(0.5f, defaultPlaceHolder)
            cover.setAspectRatio(ratio)
            // A null cover or URL still goes to the loader, together with the default card
            // drawable as the placeholder.
            ImageUtils.loadImage(
                image?.imageUrl,
                itemView.context.getDrawable(R.drawable.icon_flash_app_default_card),
                cover,
            )
            // 始终显示右上角按钮
            moreContainer.visibility = View.VISIBLE
            // 显示版本号
            val versionText = buildVersionText(item)
            versions.visibility = View.VISIBLE
            versions.text = versionText
        }

        /**
         * 绑定右上角按钮点击；onMoreClick 为 null 时清除监听。
         */
        fun bindMoreClick(
            item: FlashAppInfoVOPB,
            onMoreClick: ((FlashAppInfoVOPB, View) -> Unit)?,
        ) {
            if (onMoreClick == null) {
                moreContainer.setOnClickListener(null)
            } else {
                moreContainer.setOnClickListener(FlashAppHolderClickListener(onMoreClick, item, this))
            }
        }

        /**
         * 卡片底部版本号文案，`version` 为空时显示 `版本1`。
         */
        fun buildVersionText(item: FlashAppInfoVOPB): String {
            val raw = item.version
            return if (raw.isNullOrEmpty()) "版本1" else "版本$raw"
        }

        companion object {
            /**
             * Whatever view arrives, the action always receives the holder's moreContainer as its
             * View.
             */
            @JvmStatic fun handleMoreClick(action: (FlashAppInfoVOPB, View) -> Unit, appInfo: FlashAppInfoVOPB, holder: VH, view: View?) =
                action(appInfo, holder.moreContainer)
        }
    }

    companion object {
        /**
         * Ignores view and passes only the item to onItemClick.
         */
        @JvmStatic fun handleItemClick(adapter: MyCreativeFlashAppAdapter, appInfo: FlashAppInfoVOPB, view: View?) = adapter.onItemClick(appInfo)
    }
}
