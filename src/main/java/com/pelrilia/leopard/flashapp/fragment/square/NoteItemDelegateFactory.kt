/*
 * Supplies the page-mode note delegate for the multi-type adapter and picks each row's view type
 * from the note's selected flag.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.DelegateFactory
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.delegate.PageModeNoteItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NoteItemDelegateFactory(
    private val component: PagerSnapSquareListComponent
) : DelegateFactory<NoteItem, MultiTypeAdapter.ViewHolder> {

    /**
     * Each call builds a new delegate bound to the same component.
     */
    override fun create(): ItemViewDelegate<NoteItem, MultiTypeAdapter.ViewHolder> = PageModeNoteItemViewDelegate(component)

    // 1002 for selected notes, 1001 for everything else
    override fun <T> getViewType(data: T, position: Int): Int {
        // This is a safe cast, so data that is not a NoteItem becomes null and gets 1001, as does
        // a note whose selected is not true.
        val item: DataItem? = data as? NoteItem
        return if (item?.selected == true) {
            1002
        } else {
            1001
        }
    }
}
