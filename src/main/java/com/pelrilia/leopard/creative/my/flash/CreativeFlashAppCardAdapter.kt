package com.pelrilia.leopard.creative.my.flash

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.input.mars.AspectFrameLayout
import com.pelrilia.leopard.creative.flash.callbacks.CreateVHClickListener
import com.pelrilia.leopard.creative.flash.callbacks.FlashAppCardClickListener
import com.pelrilia.leopard.creative.flash.callbacks.FlashVHClickListener
import com.pelrilia.leopard.creative.my.holder.FooterHolder
import com.pelrilia.leopard.creative.my.item.FooterItem

/**
 * Flash-app card list of my creations. SELECT (SelectMyCreativeFlashAppActivity): a leading create card, then the
 * cards without the more button; a card tap picks the app. MY_CREATIVE (MyCreativeFlashAppFragment): the cards
 * with the more button and, once the last page is in, a "no more" footer; a card tap opens the app.
 * The adapter holds the caller's list instance; the caller notifies every change.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class CreativeFlashAppCardAdapter(
    val mode: Mode,
    val flashApps: MutableList<FlashAppInfoVOPB>,
    /** Card tap in MY_CREATIVE mode. */
    val appInfoProvider: (FlashAppInfoVOPB) -> Unit,
    /** More button of a card (MY_CREATIVE). */
    val clickListener: ((FlashAppInfoVOPB, View) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class Mode { SELECT, MY_CREATIVE }

    /** Create card tap (SELECT). */
    private var onCreateClick: () -> Unit = {}

    /** Card tap in SELECT mode. */
    private var onSelect: ((FlashAppInfoVOPB) -> Unit)? = null

    private var showNoMore = false

    constructor(mode: Mode, flashApps: MutableList<FlashAppInfoVOPB>, onCreateClick: () -> Unit, onSelect: (FlashAppInfoVOPB) -> Unit) :
        this(mode, flashApps, onSelect) {
        this.onCreateClick = onCreateClick
        this.onSelect = onSelect
    }

    fun isShowNoMore(): Boolean = showNoMore

    fun setShowNoMore(show: Boolean) {
        showNoMore = show
    }

    private val leading: Int get() = if (mode == Mode.SELECT) 1 else 0

    override fun getItemCount(): Int = leading + flashApps.size + if (showNoMore) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        mode == Mode.SELECT && position == 0 -> TYPE_CREATE
        position >= leading + flashApps.size -> TYPE_FOOTER
        else -> TYPE_CARD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_CREATE -> CreateVH(inflater.inflate(R.layout.biz_item_my_creative_flash_app_grid_create, parent, false))
            TYPE_FOOTER -> FooterHolder(inflater.inflate(R.layout.my_creation_biz_footer_view, parent, false))
            else -> FlashVH(inflater.inflate(R.layout.biz_item_my_creative_flash_app_card, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is CreateVH -> holder.bind(onCreateClick)
            is FooterHolder -> holder.bind(FooterItem(holder.itemView.context.getString(R.string.my_creation_no_more_content), false))
            is FlashVH -> {
                val item = flashApps[position - leading]
                // The same list came back: only the texts are rebound, the cover is not reloaded.
                if (payloads.contains(PAYLOAD_PARTIAL)) holder.bindTexts(item) else holder.bind(item, mode == Mode.MY_CREATIVE)
                // Rebound on every bind so a recycled holder reports the item it shows now.
                holder.itemView.setOnClickListener(FlashAppCardClickListener(this, item))
                val more = clickListener
                holder.card.moreContainer.setOnClickListener(if (more == null) null else FlashVHClickListener(more, item, holder))
            }
        }
    }

    class FlashVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card = MyCreativeFlashAppAdapter.VH(itemView)

        fun bind(item: FlashAppInfoVOPB, showMore: Boolean) {
            card.bind(item)
            card.moreContainer.visibility = if (showMore) View.VISIBLE else View.GONE
        }

        fun bindTexts(item: FlashAppInfoVOPB) {
            card.name.text = item.appName ?: ""
            card.versions.text = card.buildVersionText(item)
        }

        companion object {
            /** More button: the callback gets the card's app and the button as anchor. */
            @JvmStatic
            fun onFlashAppClick(callback: (FlashAppInfoVOPB, View) -> Unit, flashApp: FlashAppInfoVOPB, holder: FlashVH, view: View?) {
                callback(flashApp, holder.card.moreContainer)
            }
        }
    }

    class CreateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(onCreateClick: () -> Unit) {
            itemView.findViewById<AspectFrameLayout>(R.id.create_aspect_container).aspectRatio = 1.237f
            itemView.setOnClickListener(CreateVHClickListener(onCreateClick))
        }

        companion object {
            @JvmStatic
            fun onCreateClick(callback: () -> Unit, view: View?) {
                callback()
            }
        }
    }

    companion object {
        private const val TYPE_CREATE = 0
        private const val TYPE_CARD = 1
        private const val TYPE_FOOTER = 2
        private const val PAYLOAD_PARTIAL = "partial_update"

        @JvmStatic
        fun partialUpdatePayload(): Any = PAYLOAD_PARTIAL

        /** Card tap: SELECT picks the app, MY_CREATIVE opens it. */
        @JvmStatic
        fun onFlashAppCardClick(adapter: CreativeFlashAppCardAdapter, flashApp: FlashAppInfoVOPB, view: View?) {
            val select = adapter.onSelect
            if (adapter.mode == Mode.SELECT && select != null) select(flashApp) else adapter.appInfoProvider(flashApp)
        }
    }
}
