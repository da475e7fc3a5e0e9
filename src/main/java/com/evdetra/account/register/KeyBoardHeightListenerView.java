/*
 * Registers itself as a global layout listener on the decor view. On each layout pass it derives
 * the keyboard height from the visible frame, and it reports only changes. Nothing is reported
 * until init has been called; setHeightListener can come before or after it.
 */
package com.evdetra.account.register;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

/** Reports the soft keyboard's height (0 when closed) whenever the activity's visible area changes. */
public class KeyBoardHeightListenerView implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final View rootView;
    private HeightListener heightListener;
    /**
     * Starts at -1 so the first layout pass always reports, even a height of 0.
     */
    private int lastHeight = -1;

    public KeyBoardHeightListenerView(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public KeyBoardHeightListenerView init() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    public KeyBoardHeightListenerView setHeightListener(HeightListener listener) {
        heightListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int navBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = rootView.getRootWindowInsets();
            if (insets != null) {
                navBarHeight = insets.getStableInsetBottom();
            }
        }
        // Example: a root height of 2400, a visible bottom of 1500 and a 120 nav bar give 780.
        // With the keyboard closed and a bottom of 2280, the result is 0. max keeps any negative
        // value at 0.
        int height = Math.max(0, rootView.getRootView().getHeight() - visible.bottom - navBarHeight);
        if (height != lastHeight) {
            lastHeight = height;
            if (heightListener != null) {
                heightListener.onHeightChanged(height);
            }
        }
    }
}
