/*
 * Builds a bottom-anchored, full-width dialog. A FrameLayout for the caller's content sits above a
 * confirm button and a cancel button in one vertical container. Both buttons start hidden and only
 * appear once set with non-empty text. A button given no listener closes the dialog.
 */
package com.alipay.mobile.antui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A floating panel at the bottom of the screen: a custom content view above a confirm and a
 * cancel button (a button without text is hidden).
 */
public class AUPopFloatDialog extends Dialog {
    private final LinearLayout mContainer;
    private final FrameLayout mContent;
    private final Button mConfirm;
    private final Button mCancel;

    public AUPopFloatDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContent = new FrameLayout(context);
        mContainer.addView(mContent);
        mConfirm = new Button(context);
        mCancel = new Button(context);
        // Hidden until a setter gives them text, so an unconfigured dialog shows only its content.
        mConfirm.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
        mContainer.addView(mConfirm);
        mContainer.addView(mCancel);
        setContentView(mContainer);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Applied after setContentView so the window spans the screen width and wraps the
            // panel's height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCustomView(View view) {
        // Replaces any earlier custom view; null just leaves the content area empty.
        mContent.removeAllViews();
        if (view != null) {
            mContent.addView(view);
        }
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        setButton(mConfirm, text, listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setButton(mCancel, text, listener);
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        // Without a listener the button simply closes the dialog; a listener replaces that, so it
        // must dismiss if needed.
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
        // Empty or null text hides the button even when a listener is given.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public Button getConfirmButton() {
        return mConfirm;
    }

    public Button getCancelButton() {
        return mCancel;
    }

    /** The panel that holds the content and the buttons. */
    public LinearLayout getDialogRealContainer() {
        return mContainer;
    }
}
