/*
 * Routes each NoteItem callback to one of two inner delegates built over the same
 * SquareListComponent. Holder creation picks a delegate by view type. Binding and recycling pick
 * one by the runtime class of the holder, so the holder class each inner delegate returns ties
 * later calls back to it. Holders of any other class are ignored on bind and recycle.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PageModeNoteItemViewDelegate(squareListComponent: SquareListComponent) :
    ItemViewDelegate<NoteItem, MultiTypeAdapter.ViewHolder> {

    private val noteItemDelegate: NoteItemViewDelegate
    private val pagerSnapDelegate: PagerSnapNoteItemViewDelegate

    /**
     * Both inner delegates are created once here and shared by every holder this delegate serves.
     */
    init {
        noteItemDelegate = NoteItemViewDelegate(squareListComponent)
        pagerSnapDelegate = PagerSnapNoteItemViewDelegate(squareListComponent)
    }

    override fun onBindViewHolder(
        viewHolder: MultiTypeAdapter.ViewHolder,
        data: NoteItem,
        index: Int,
        payloads: List<Any>?
    ) {
        // The pager-snap holder class is tested first, so a holder matching both checks goes to
        // the pager-snap delegate; a holder of neither class is left unbound.
        when (viewHolder) {
            is PagerSnapNoteItemViewDelegate.ViewHolder -> {
                pagerSnapDelegate.onBindViewHolder(viewHolder, data, index, payloads)
            }
            is NoteItemViewDelegate.ViewHolder -> {
                noteItemDelegate.onBindViewHolder(viewHolder, data, index, payloads)
            }
        }
    }

    override fun onViewRecycled(viewHolder: MultiTypeAdapter.ViewHolder, data: NoteItem, index: Int) {
        // Recycling uses the same dispatch as binding, so each holder is released by the delegate
        // that bound it.
        when (viewHolder) {
            is PagerSnapNoteItemViewDelegate.ViewHolder -> {
                pagerSnapDelegate.onViewRecycled(viewHolder, data, index)
            }
            is NoteItemViewDelegate.ViewHolder -> {
                noteItemDelegate.onViewRecycled(viewHolder, data, index)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // view type 1002 交给页面对齐模式的 delegate 创建
        if (viewType == 1002) {
            return pagerSnapDelegate.onCreateViewHolder(viewGroup, viewType)
        } else {
            // Every other view type, including unknown ones, falls back to the plain note
            // delegate.
            return noteItemDelegate.onCreateViewHolder(viewGroup, viewType)
        }
    }

    companion object
}
