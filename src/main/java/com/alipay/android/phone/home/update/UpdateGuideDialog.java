package com.alipay.android.phone.home.update;

import android.app.Dialog;
import android.content.Context;

/**
 * The home grid's update guide dialog: the current apps and the suggested ("smart") apps side by
 * side; the user keeps one set. Its pieces are ClickListener, SelectionRunnable, StartRunnable,
 * GlobalLayoutListener, ItemAnimationRunnable and the home.updateguide listeners.
 */
public class UpdateGuideDialog extends Dialog {
    /** An item animation of the guide's lists is running. */
    public boolean itemAnimating;

    public UpdateGuideDialog(Context context) {
        super(context);
    }

    /** Item-animation callbacks of the guide's view holders; holds the dialog they belong to. */
    public static class GuideDialogListener {
        public final UpdateGuideDialog dialog;

        public GuideDialogListener(UpdateGuideDialog dialog) {
            this.dialog = dialog;
        }
    }
}
