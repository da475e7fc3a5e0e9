/*
 * Lays out its views in code: the title, the message, and a right-aligned row with the negative
 * button before the positive one. The listeners are read at click time, so they may be set after
 * construction or changed while the dialog is showing.
 */
package com.alipay.mobile.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Notice dialog of the common UI library: title, message and up to two buttons (a null or empty text hides
 * a button). A button click closes the dialog and then tells its listener.
 */
public class APNoticePopDialog extends Dialog {
    public interface OnClickPositiveListener {
        void onClick();
    }

    public interface OnClickNegativeListener {
        void onClick();
    }

    private final TextView title;
    private final TextView msg;
    /**
     * Either listener may stay null, and a click then only dismisses the dialog.
     */
    private OnClickPositiveListener positiveListener;
    private OnClickNegativeListener negativeListener;

    public APNoticePopDialog(Context context, String title, CharSequence msg, String positive, String negative) {
        this(context, title, msg, positive, negative, true);
    }

    public APNoticePopDialog(Context context, String title, CharSequence msg, String positive, String negative, boolean cancelable) {
        super(context);
        // With false, the back key does not close the dialog; the four-argument constructor passes
        // true.
        setCancelable(cancelable);
        // 16dp converted to pixels. The bottom padding and the message's vertical padding use half
        // of it: at density 3.0 that is 48px and 24px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setTextSize(17);
        this.title.setGravity(Gravity.CENTER);
        // An empty title removes the title view instead of leaving a blank line.
        this.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        this.msg = new TextView(context);
        this.msg.setText(msg);
        this.msg.setPadding(0, pad / 2, 0, pad / 2);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // The negative button is added first, so it sits to the left of the positive one.
        buttons.addView(button(context, negative, v -> {
            // dismiss runs before the listener, so the listener always sees this dialog already
            // dismissed, even if it opens another one.
            dismiss();
            if (negativeListener != null) negativeListener.onClick();
        }));
        buttons.addView(button(context, positive, v -> {
            dismiss();
            if (positiveListener != null) positiveListener.onClick();
        }));
        root.addView(this.title);
        root.addView(this.msg);
        root.addView(buttons);
        setContentView(root);
    }

    private static Button button(Context context, String text, View.OnClickListener l) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(l);
        // The button is hidden rather than left out: null or empty text still creates it, but it
        // takes no room.
        b.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return b;
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        this.positiveListener = listener;
    }

    public void setNegativeListener(OnClickNegativeListener listener) {
        this.negativeListener = listener;
    }

    /**
     * Gives callers the message view, for example to change its text or style after construction.
     */
    public TextView getMsg() {
        return msg;
    }
}
