/*
 * Click listener that keeps a TitleBarView and, on each click, hands that title bar and the
 * clicked view to the static AppWallEntryInitCallback.dispatchFlashAppClick.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.pelrilia.leopard.view.AppWallEntryInitCallback;
import com.pelrilia.leopard.view.TitleBarView;

public final class AppWallEntryClickListener implements View.OnClickListener {

    public TitleBarView titleBar;


    public AppWallEntryClickListener(TitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View v) {
        AppWallEntryInitCallback.dispatchFlashAppClick(titleBar, v);
    }

}
