/*
 * Builds a notice dialog in code: an optional title, a centred message, and a row holding a
 * negative and a positive button. Both buttons always exist, so the getters never return null, but
 * a button with empty text is hidden. A click runs the stored listener for that button, read at
 * click time, and only dismisses the dialog when none is set. Before that, an SpmInfo is logged if
 * one applies: the button's own, or else the dialog-wide one.
 */
package com.alipay.mobile.antui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.uep.SpmInfo;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * A notice: optional title, message, and a positive and a negative button (a button without text
 * is not shown). A button's listener is called on click; without one the click closes the dialog.
 */
public class AUNoticeDialog extends Dialog {
    private final Button mPositive;
    private final Button mNegative;
    private final TextView mMessage;
    private View.OnClickListener mPositiveClick;
    private View.OnClickListener mNegativeClick;
    private SpmInfo mSpmInfo;
    private SpmInfo mPositiveSpm;
    private SpmInfo mNegativeSpm;

    public interface OnClickPositiveListener {
        void onClick();
    }

    public interface OnClickNegativeListener {
        void onClick();
    }

    public interface onPositiveListener {
        void onClick(AUNoticeDialog dialog);
    }

    public interface onNegativeListener {
        void onClick(AUNoticeDialog dialog);
    }

    public AUNoticeDialog(Context context, String title, String message, String positive, String negative) {
        // Defaults to cancelable, so back and an outside touch close the dialog.
        this(context, title, message, positive, negative, true);
    }

    /** cancelable: whether back and a touch outside close the dialog. */
    public AUNoticeDialog(Context context, String title, String message, String positive, String negative, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        int pad = DensityUtil.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is halved because the button row sits at the bottom edge.
        root.setPadding(pad, pad, pad, pad / 2);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        mMessage = new TextView(context);
        mMessage.setText(message);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(mMessage);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        // The negative button is added first, so it sits on the left and the positive button on
        // the right. The lambdas read the fields only when clicked, so listeners set after
        // construction still apply.
        mNegative = addButton(buttons, negative, v -> click(v, mNegativeClick, mNegativeSpm));
        mPositive = addButton(buttons, positive, v -> click(v, mPositiveClick, mPositiveSpm));
        // Bold marks the positive button as the emphasised one; setPositiveButtonToNormal undoes
        // this.
        mPositive.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent, String text, View.OnClickListener click) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(click);
        // Visibility is decided once, from the constructor text; calling setText on the button
        // later does not unhide a hidden one.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Weight 1 with width 0 splits the row evenly, and a GONE button takes no space, so the
        // other one fills the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void click(View view, View.OnClickListener listener, SpmInfo spm) {
        if (spm != null || mSpmInfo != null) {
            // A per-button SpmInfo takes precedence: with both the dialog-wide info and a
            // positive-button info set, a positive click logs the button's values.
            SpmInfo info = spm != null ? spm : mSpmInfo;
            LoggerFactory.getTraceLogger().info("AUNoticeDialog", "click spm=" + info.spm + " bizCode=" + info.bizCode);
        }
        if (listener != null) {
            // A listener replaces the default dismissal, so the dialog stays open unless the
            // listener closes it.
            listener.onClick(view);
        } else {
            dismiss();
        }
    }

    public Button getEnsureBtn() {
        return mPositive;
    }

    public Button getCancelBtn() {
        return mNegative;
    }

    public TextView getMsg() {
        return mMessage;
    }

    /** The positive button drawn like the negative one (not emphasised). */
    public void setPositiveButtonToNormal() {
        mPositive.setTypeface(Typeface.DEFAULT);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        mPositiveClick = listener;
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        // Wraps the no-argument callback as a click listener; null clears it, which brings back
        // dismiss-on-click.
        mPositiveClick = listener == null ? null : v -> listener.onClick();
    }

    public void setPositiveListener(onPositiveListener listener) {
        // This form hands the dialog itself to the callback so it can dismiss or change the
        // dialog.
        mPositiveClick = listener == null ? null : v -> listener.onClick(this);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        mNegativeClick = listener;
    }

    public void setNegativeListener(OnClickNegativeListener listener) {
        mNegativeClick = listener == null ? null : v -> listener.onClick();
    }

    public void setNegativeListener(onNegativeListener listener) {
        mNegativeClick = listener == null ? null : v -> listener.onClick(this);
    }

    public void setAUSpmInfo(SpmInfo info) {
        mSpmInfo = info;
    }

    public void setPositiveSpm(SpmInfo info) {
        mPositiveSpm = info;
    }

    public void setNegativeSpm(SpmInfo info) {
        mNegativeSpm = info;
    }
}
