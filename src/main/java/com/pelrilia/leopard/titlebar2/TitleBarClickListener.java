/*
 * Click listener that forwards each click, along with its stored TitleBarView, to the static
 * TitleBarView.onAddFlashAppEntryClick.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarClickListener implements View.OnClickListener {

    /**
     * Title bar passed on, read at click time.
     */
    public TitleBarView titleBar;

    public TitleBarClickListener(TitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View v) {
        TitleBarView.onAddFlashAppEntryClick(titleBar, v);
    }

}
