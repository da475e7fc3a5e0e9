/*
 * Feeds a RecyclerView from a mixed list of item objects, picking a layout per item by its class.
 * The layout resource id doubles as the view type: getItemViewType returns it, onCreateViewHolder
 * inflates it and maps it to a holder class, and onBindViewHolder pairs that holder with the item
 * at the same position. All three throw IllegalStateException on an unmatched case, so a new item
 * kind needs an entry in each. An optional delegate sees every holder right after creation.
 */
package com.pelrilia.leopard.creative.my

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.holder.CreationHolder
import com.pelrilia.leopard.creative.my.holder.EmptyHolder
import com.pelrilia.leopard.creative.my.holder.FooterHolder
import com.pelrilia.leopard.creative.my.holder.FooterLoadingHolder
import com.pelrilia.leopard.creative.my.holder.FullscreenLoadingHolder
import com.pelrilia.leopard.creative.my.holder.MediaEmptyHolder
import com.pelrilia.leopard.creative.my.holder.MusicCreationHolder
import com.pelrilia.leopard.creative.my.holder.SectionHolder
import com.pelrilia.leopard.creative.my.holder.SpaceHolder
import com.pelrilia.leopard.creative.my.item.CreationItem
import com.pelrilia.leopard.creative.my.item.EmptyItem
import com.pelrilia.leopard.creative.my.item.FooterItem
import com.pelrilia.leopard.creative.my.item.FooterLoadingItem
import com.pelrilia.leopard.creative.my.item.FullscreenLoadingItem
import com.pelrilia.leopard.creative.my.item.MediaEmptyItem
import com.pelrilia.leopard.creative.my.item.SectionItem
import com.pelrilia.leopard.creative.my.item.SpaceItem

/**
 * @desc 内容列表适配器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class CreationAdapter(private var mList: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Null by default, in which case created holders are returned with no extra callback.
     */
    private var viewHolderDelegate: OnCreateViewHolderDelegate? = null

    /**
     * Only holders created after this call reach the new delegate; passing null stops the
     * callback.
     */
    fun setViewHolderDelegate(delegate: OnCreateViewHolderDelegate?) {
        this.viewHolderDelegate = delegate
    }

    override fun getItemCount(): Int = mList.size

    override fun getItemViewType(position: Int): Int {
        return when (val item = mList[position]) {
            is CreationItem ->
                if (item.getCreationDetail().contentList?.isNotEmpty() == true &&
                    item.getCreationDetail().contentList?.get(0)?.type == "MUSIC"
                )
                    // Chosen only when contentList is non-null, non-empty and its first entry has
                    // type "MUSIC"; later entries are ignored, and a null or empty list or any
                    // other first type falls to the plain creation layout.
                    R.layout.my_creation_biz_item_music_view
                else R.layout.my_creation_biz_item_view
            is SectionItem -> R.layout.my_creation_biz_section_view
            is FooterItem -> R.layout.my_creation_biz_footer_view
            is FooterLoadingItem -> R.layout.my_creation_biz_footer_loading_view
            is FullscreenLoadingItem -> R.layout.my_creation_biz_fullscreen_loading_view
            is MediaEmptyItem -> R.layout.biz_meida_com_my_creative_empty_new
            is EmptyItem -> R.layout.my_creation_biz_empty_view
            is SpaceItem -> R.layout.my_creation_biz_space_view
            else -> {
                // Any element of an unlisted class, null included since every is-check fails for
                // it, ends here before a holder is requested.
                throw IllegalStateException("getItemViewType,invalid, item=$item, position=$position")
            }
        }
    }

    /**
     * Each branch needs both the holder class fixed at creation and the item class now at this
     * position; if the list no longer agrees with the view type that created the holder, the call
     * throws below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        when {
            // Both creation holders bind the same CreationItem type; which one applies was settled
            // by the layout chosen in getItemViewType.
            holder is CreationHolder && item is CreationItem -> holder.bind(item)
            holder is MusicCreationHolder && item is CreationItem -> holder.bind(item)
            holder is SectionHolder && item is SectionItem -> holder.bind(item, position)
            holder is FooterHolder && item is FooterItem -> holder.bind(item)
            holder is FooterLoadingHolder && item is FooterLoadingItem -> holder.bind(item)
            holder is FullscreenLoadingHolder && item is FullscreenLoadingItem -> holder.bind(item)
            holder is MediaEmptyHolder && item is MediaEmptyItem -> holder.bind(item)
            holder is EmptyHolder && item is EmptyItem -> holder.bind(item)
            holder is SpaceHolder && item is SpaceItem -> holder.bindItem(item)
            else -> {
                throw IllegalStateException("onBindViewHolder, invalid , holder=$holder , item=$item , position=$position")
            }
        }
    }

    /**
     * Relies on viewType being a layout id from getItemViewType, so it is inflated directly before
     * the holder class is picked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the root layout params resolve against it.
        val itemView = inflater.inflate(viewType, parent, false)
        val viewHolder = when (viewType) {
            R.layout.my_creation_biz_item_view -> CreationHolder(itemView)
            R.layout.my_creation_biz_item_music_view -> MusicCreationHolder(itemView)
            R.layout.my_creation_biz_section_view -> SectionHolder(itemView)
            R.layout.my_creation_biz_footer_view -> FooterHolder(itemView)
            R.layout.my_creation_biz_footer_loading_view -> FooterLoadingHolder(itemView)
            R.layout.my_creation_biz_fullscreen_loading_view -> FullscreenLoadingHolder(itemView)
            R.layout.biz_meida_com_my_creative_empty_new -> MediaEmptyHolder(itemView)
            R.layout.my_creation_biz_empty_view -> EmptyHolder(itemView)
            R.layout.my_creation_biz_space_view -> SpaceHolder(itemView)
            else -> {
                throw IllegalStateException("onCreateViewHolder, invalid, viewType=$viewType")
            }
        }
        // Runs after construction and before any bind, so the delegate can set up each holder once
        // rather than on every bind.
        viewHolderDelegate?.onViewHolderCreated(viewHolder)
        return viewHolder
    }

    /**
     * The hook receives the base ViewHolder type, so implementors must check the concrete holder
     * class themselves.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    internal interface OnCreateViewHolderDelegate {
        fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder)
    }
}
