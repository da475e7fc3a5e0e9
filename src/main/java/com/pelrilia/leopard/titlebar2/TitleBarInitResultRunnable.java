/*
 * Runnable that, when run, passes its stored TitleBarView to the static
 * AppWallPlayCallback.notifyPlayFinish, deferring that call until whoever holds the runnable
 * executes it.
 */
package com.pelrilia.leopard.titlebar2;

import com.pelrilia.leopard.view.AppWallPlayCallback;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarInitResultRunnable implements Runnable {

    public TitleBarView titleBar;

    public TitleBarInitResultRunnable(TitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void run() {
        AppWallPlayCallback.notifyPlayFinish(titleBar);
    }
}
