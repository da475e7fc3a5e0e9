package com.alipay.mobile.antui.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** Base dialog of the AntUI kit: a plain Dialog with the given theme, its window width capped when a maximum is set. */
public class AUDialog extends Dialog {
    private int windowMaxWidth;

    public AUDialog(Context context) {
        super(context);
    }

    public AUDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Caps the window width at maxWidth pixels from the next show on; 0 (or less) leaves it uncapped. */
    public void setWindowMaxWidth(int maxWidth) {
        windowMaxWidth = maxWidth;
    }

    /** A subclass may give the window its own enter/exit animation: only while the dialog has a window. */
    protected boolean canSetWindowAnimation() {
        return getWindow() != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (windowMaxWidth > 0 && window != null) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setLayout(Math.min(windowMaxWidth, screenWidth), window.getAttributes().height);
        }
    }
}
