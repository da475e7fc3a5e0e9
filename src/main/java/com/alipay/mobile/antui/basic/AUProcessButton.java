/*
 * A FrameLayout holding a centred, indeterminate ProgressBar that starts gone. startProcess shows
 * the spinner and disables this view; stopProcess hides it and enables the view again. The process
 * style is only stored and returned here.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Button area that shows a spinner while a process runs (startProcess / stopProcess). */
public class AUProcessButton extends FrameLayout {
    private final ProgressBar progress;
    private int processStyle;

    public AUProcessButton(Context context) {
        this(context, null);
    }

    public AUProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setProcessStyle(int style) {
        processStyle = style;
    }

    public int getProcessStyle() {
        return processStyle;
    }

    public void setProcessColor(int color) {
        // setIndeterminateTintList needs API level 21 or above.
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void startProcess() {
        progress.setVisibility(View.VISIBLE);
        // setEnabled changes only this view's own state; children such as the spinner keep theirs.
        setEnabled(false);
    }

    public void stopProcess() {
        progress.setVisibility(View.GONE);
        setEnabled(true);
    }
}
