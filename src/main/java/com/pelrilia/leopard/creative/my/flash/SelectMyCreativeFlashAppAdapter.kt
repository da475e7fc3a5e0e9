/*
 * Feeds a RecyclerView grid whose first cell is always a create card and whose other cells show
 * one FlashAppInfoVOPB each. getItemViewType picks the holder type by position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder maps adapter position p to items[p - 1]. The
 * three lateinit properties are shared state that the host must assign before the list is counted
 * or bound, because reading one earlier throws. Create-card clicks go to createClickCallback, and
 * flash-card clicks are wired through SelectAdapterClickListener, while onItemClick forwards an
 * item to itemClickCallback.
 */
package com.pelrilia.leopard.creative.my.flash

import com.pelrilia.leopard.creative.flash.callbacks.CreateHolderClickListener
import com.pelrilia.leopard.creative.flash.callbacks.SelectAdapterClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.input.mars.AspectFrameLayout
import com.pelrilia.leopard.creative.my.flash.widget.TopCropCornerImageView
import com.pelrilia.leopard.utils.ImageUtils

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class SelectMyCreativeFlashAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Cards appear in this order after the create card, and an empty list still yields one cell.
     */
    lateinit var items: List<FlashAppInfoVOPB>
    lateinit var createClickCallback: () -> Unit
    lateinit var itemClickCallback: (FlashAppInfoVOPB) -> Unit

    class FlashVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once when the holder is built, so bind only assigns values to them.
         */
        val coverView: TopCropCornerImageView =
            itemView.findViewById(R.id.iv_cover)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val versionView: TextView = itemView.findViewById(R.id.tv_versions)
        val moreContainer: View = itemView.findViewById(R.id.more_container)


        fun bind(item: FlashAppInfoVOPB) {
            // Hidden on every bind, so a recycled view never carries a visible container over from
            // earlier use.
            moreContainer.visibility = View.GONE
            nameView.text = item.appName ?: ""

            val tempRadius = 14f
            coverView.setCornerRadii(
                tempRadius,
                tempRadius,
                tempRadius,
                tempRadius
            )

            val coverImageUrl = item.coverImage
            val metaLimitRatio = FlashAppConfigHelper.getPublishAppCardAspectRatio()
            // Height-to-width ratio of the cover. A missing cover uses 1.237, and a missing or
            // non-positive dimension uses 1.4. Otherwise, for example, height 600 and width 400
            // give 1.5.
            val rawRatio = when {
                coverImageUrl == null -> 1.237f
                else -> {
                    val h = coverImageUrl.height ?: 0
                    val w = coverImageUrl.width ?: 0
                    if (h <= 0 || w <= 0) {
                        1.4f
                    } else {
                        h.toFloat() / w.toFloat()
                    }
                }
            }
            // Clamped into the range from 0.5 to the configured limit. With a limit of 1.4, a
            // ratio of 2.0 becomes 1.4 and a ratio of 0.3 becomes 0.5.
            val finalRatio = rawRatio.coerceIn(0.5f, metaLimitRatio)
            coverView.setAspectRatio(finalRatio)

            val placeholder = itemView.context.getDrawable(R.drawable.icon_flash_app_default_card)
            val imageUrl = coverImageUrl?.imageUrl?.trim()
            // The placeholder is set first so a recycled view does not keep the previous item's
            // image. A null, empty or whitespace-only URL skips loading and leaves the placeholder
            // shown.
            coverView.setImageDrawable(placeholder)
            if (!imageUrl.isNullOrEmpty()) {
                ImageUtils.loadImage(imageUrl, placeholder, coverView)
            }

            versionView.visibility = View.VISIBLE
            versionView.text = buildVersionText(item)
        }

        fun buildVersionText(item: FlashAppInfoVOPB): String {
            // A null or empty version falls back to 版本1, and a version of "3" gives 版本3.
            val version = item.version
            return if (version.isNullOrEmpty()) "版本1" else "版本$version"
        }
    }

    class CreateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val aspectContainer: AspectFrameLayout =
            itemView.findViewById(R.id.create_aspect_container)

        fun bind(onCreateClick: () -> Unit) {
            // Uses the same ratio a flash card takes when it has no cover image.
            aspectContainer.aspectRatio = 1.237f

            itemView.setOnClickListener(CreateHolderClickListener(onCreateClick))
        }

        companion object {
            /**
             * Runs the given action, and the view argument is not used.
             */
            @JvmStatic fun handleCreateClick(action: () -> Unit, view: View?) = action()
        }
    }

    // One extra slot for the leading "create" card
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_CREATE) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.biz_item_my_creative_flash_app_grid_create,
                parent,
                false
            )
            CreateVH(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.biz_item_my_creative_flash_app_card, parent, false)
            FlashVH(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the create card, which keeps the position - 1 offset in
        // onBindViewHolder within items.
        return if (position == 0) TYPE_CREATE else TYPE_CARD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreateVH -> holder.bind(createClickCallback)
            is FlashVH -> {
                // Position 0 is the create card, so items are shifted by one
                val item = items[position - 1]
                holder.bind(item)
                // The listener is replaced on each bind so it refers to the item now shown at this
                // position.
                holder.itemView.setOnClickListener(SelectAdapterClickListener(this, item))
            }
        }
    }

    companion object {
        /**
         * Forwards to itemClickCallback, so that property must be assigned before any card is
         * clicked.
         */
        @JvmStatic fun onItemClick(adapter: SelectMyCreativeFlashAppAdapter, appInfo: FlashAppInfoVOPB, view: View?) = adapter.itemClickCallback(appInfo)
        private const val TYPE_CREATE = 0
        private const val TYPE_CARD = 1
    }
}
