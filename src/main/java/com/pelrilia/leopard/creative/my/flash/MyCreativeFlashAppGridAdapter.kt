/*
 * Shows a grid whose first cell is a fixed create card and whose later cells each show one flash
 * app from items, with a cover image and a version label. getItemViewType picks the cell kind from
 * the position, onCreateViewHolder inflates the matching layout, and onBindViewHolder binds the
 * data and attaches click listeners. Taps reach the caller through onCreateClick and
 * onFlashAppClick, the latter via the static dispatchItemClick helper. Assigning items has no
 * custom setter, so the caller must notify the adapter itself.
 */
package com.pelrilia.leopard.creative.my.flash

import com.pelrilia.leopard.creative.flash.callbacks.FlashAppGridItemClickListener
import com.pelrilia.leopard.creative.flash.callbacks.GridViewHolderClickListener
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.input.mars.AspectFrameLayout
import com.pelrilia.leopard.creative.my.flash.widget.TopCropCornerImageView
import com.pelrilia.leopard.utils.ImageUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MyCreativeFlashAppGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry sits one position later than its index, because position 0 is taken by the create
     * card.
     */
    var items: List<FlashAppInfoVOPB> = emptyList()

    /**
     * The create holder receives the value current at bind time, so a later reassignment reaches
     * that card only after it is bound again.
     */
    var onCreateClick: () -> Unit = {}

    /**
     * dispatchItemClick reads this property when it runs, so the latest assigned callback is the
     * one invoked.
     */
    var onFlashAppClick: (FlashAppInfoVOPB) -> Unit = {}

    override fun getItemViewType(position: Int): Int {
        // With three items, getItemCount is 4: position 0 is the create card and positions 1 to 3
        // are flash apps.
        return if (position == 0) VIEW_TYPE_CREATE else VIEW_TYPE_FLASH_APP
    }

    // The first cell is always the "create" entry, followed by the flash apps.
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_CREATE) {
            val view = inflater.inflate(
                R.layout.biz_item_my_creative_flash_app_grid_create,
                parent,
                false
            )
            CreateVH(view)
        } else {
            val view = inflater.inflate(
                R.layout.biz_item_my_creative_flash_app_grid,
                parent,
                false
            )
            FlashVH(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreateVH -> holder.bindCreateClick(onCreateClick)
            else -> {
                // The cast holds because onCreateViewHolder only ever creates CreateVH or FlashVH.
                val flashHolder = holder as FlashVH
                // Position 1 maps to items[0], and the last position, items.size, maps to the last
                // index.
                val item = items[position - 1]
                flashHolder.bindItem(item)
                // A recycled holder gets a new listener on each bind, so a tap reports the item
                // currently shown.
                flashHolder.itemView.setOnClickListener(FlashAppGridItemClickListener(this, item))
            }
        }
    }

    class CreateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val aspectContainer: AspectFrameLayout =
            itemView.findViewById(R.id.create_aspect_container)

        fun bindCreateClick(onCreateClick: () -> Unit) {
            aspectContainer.aspectRatio = 1.2f
            itemView.setOnClickListener(GridViewHolderClickListener(onCreateClick))
        }

        companion object {
            /**
             * The view argument is ignored; only the callback runs.
             */
            @JvmStatic fun dispatchCreateClick(callback: () -> Unit, view: View?) = callback.invoke()
        }
    }

    class FlashVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: TopCropCornerImageView = itemView.findViewById(R.id.iv_cover)
        val versionView: TextView = itemView.findViewById(R.id.tv_version)

        fun bindItem(item: FlashAppInfoVOPB) {
            // The radii and the 1.2 ratio are set again on every bind, matching the ratio used by
            // the create card.
            coverView.setCornerRadii(12f, 12f, 12f, 12f)
            coverView.setAspectRatio(1.2f)
            // The image URL is null when the item has no cover image; the default card drawable is
            // passed alongside it.
            ImageUtils.loadImage(
                item.coverImage?.imageUrl,
                itemView.context.getDrawable(R.drawable.icon_flash_app_default_card),
                coverView
            )
            versionView.text = resolveVersion(item)
        }

        // Falls back to "1" when the item carries no version.
        fun resolveVersion(item: FlashAppInfoVOPB): String {
            val version = item.version
            // An empty version string also gives "1".
            return if (version.isNullOrEmpty()) "1" else version
        }
    }

    companion object {
        /** A card tap reports the card's app (FlashAppGridItemClickListener). */
        @JvmStatic fun dispatchItemClick(adapter: MyCreativeFlashAppGridAdapter, appInfo: FlashAppInfoVOPB, view: View?) = adapter.onFlashAppClick.invoke(appInfo)
        private const val VIEW_TYPE_CREATE = 0
        private const val VIEW_TYPE_FLASH_APP = 1
    }
}
