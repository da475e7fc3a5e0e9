package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted on a toast view of the world-model page (kind 24): when it runs, the toast is taken out of
 * the container it was added to.
 */
public final class DelayedViewAction implements Runnable {
    public final View view;
    public final ViewGroup container;
    public final int kind;

    public DelayedViewAction(View view, ViewGroup container, int kind) {
        this.view = view;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.getParent() == container) {
            container.removeView(view);
        }
    }
}
