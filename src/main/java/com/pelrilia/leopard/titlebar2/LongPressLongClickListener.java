/*
 * Field-less long-click listener whose boolean result, which tells Android whether the long click
 * was consumed, comes straight from LongPressLayout.isLongClickConsumed.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.pelrilia.leopard.view.LongPressLayout;

public final class LongPressLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        return LongPressLayout.isLongClickConsumed(v);
    }
}
