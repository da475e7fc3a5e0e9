/*
 * Builds its content in code as a vertical, centered layout with the spinner above the message
 * text. Both views stay in fields so the setters can change them later.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The common UI library's progress dialog: a spinner (can be hidden) and a message. */
public class APGenericProgressDialog extends APDialog {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public APGenericProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp converted to pixels: density 3.0 gives 72px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        // Stays hidden until setMessage gets non-empty text, so a dialog without a message shows
        // only the spinner.
        messageView.setVisibility(View.GONE);
        layout.addView(progressBar);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Null or "" hides the view again, so an empty message takes no room below the spinner.
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setProgressVisiable(boolean visible) {
        // Uses GONE, not INVISIBLE, so a hidden spinner gives its space to the message.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
