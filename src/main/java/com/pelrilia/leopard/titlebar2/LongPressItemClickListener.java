/*
 * Click listener bound to one LongPressItem of a LongPressLayout; on click it hands the layout,
 * that item and the clicked view to the static LongPressLayout.onItemClicked.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.pelrilia.leopard.view.LongPressItem;
import com.pelrilia.leopard.view.LongPressLayout;

public final class LongPressItemClickListener implements View.OnClickListener {
    public LongPressLayout layout;
    public LongPressItem item;

    public LongPressItemClickListener(LongPressLayout layout, LongPressItem item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        LongPressLayout.onItemClicked(layout, item, v);
    }
}
