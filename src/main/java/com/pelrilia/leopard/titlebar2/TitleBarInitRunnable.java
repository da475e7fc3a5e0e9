/*
 * Runnable whose run passes the stored TitleBarView to the static
 * AppWallPlayCallback.notifyRuntimeError, so the call happens only when the runnable is executed.
 */
package com.pelrilia.leopard.titlebar2;

import com.pelrilia.leopard.view.AppWallPlayCallback;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarInitRunnable implements Runnable {

    public TitleBarView titleBar;

    public TitleBarInitRunnable(TitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void run() {
        AppWallPlayCallback.notifyRuntimeError(titleBar);
    }
}
