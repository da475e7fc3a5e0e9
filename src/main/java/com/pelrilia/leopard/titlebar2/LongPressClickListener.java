/*
 * Click listener that routes every click to the static LongPressLayout.onOverlayClicked, passing
 * the layout captured at construction and the clicked view.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.pelrilia.leopard.view.LongPressLayout;

public final class LongPressClickListener implements View.OnClickListener {
    public LongPressLayout layout;

    public LongPressClickListener(LongPressLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        LongPressLayout.onOverlayClicked(layout, v);
    }
}
