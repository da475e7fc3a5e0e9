/*
 * Runnable that captures a boolean forward flag, a WebLoadingView and an int duration, then on run
 * passes all three, in that order, to the static WebLoadingPlayCallback.dispatchInitResult.
 */
package com.pelrilia.leopard.titlebar2;

import com.pelrilia.leopard.view.WebLoadingPlayCallback;
import com.pelrilia.leopard.view.WebLoadingView;

public final class WebLoadingPlayRunnable implements Runnable {
    public boolean forward;
    public WebLoadingView loadingView;
    public int duration;

    public WebLoadingPlayRunnable(boolean forward, WebLoadingView loadingView, int duration) {
        this.forward = forward;
        this.loadingView = loadingView;
        this.duration = duration;
    }

    @Override
    public final void run() {
        WebLoadingPlayCallback.dispatchInitResult(forward, loadingView, duration);
    }

}
