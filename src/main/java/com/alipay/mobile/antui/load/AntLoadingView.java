/*
 * A progress bar forced into indeterminate mode, so it spins without showing an amount of
 * progress.
 */
package com.alipay.mobile.antui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The ant loading spinner: an indeterminate progress wheel. */
public class AntLoadingView extends ProgressBar {
    public AntLoadingView(Context context) {
        this(context, null);
    }

    public AntLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so it overrides any indeterminate attribute read from XML.
        setIndeterminate(true);
    }
}
