/*
 * Builds a shortcut prompt: a message, a check box row and two equal-width buttons. The views are
 * public and start with no text, so the caller fills them in. The back button always closes the
 * dialog. The detail button runs a listener that is read at click time, or closes the dialog when
 * none is set.
 */
package com.alipay.mobile.antui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;

/**
 * Desktop-shortcut tip dialog: a message, a "never show" row (check box + text) and two buttons
 * (back on the left, detail on the right). Without a detail listener the detail button only closes.
 */
public class AUShortcutDialog extends Dialog {
    public final TextView msgTv;
    public final LinearLayout neverShowLl;
    public final CheckBox neverShowCi;
    public final TextView neverShowTV;
    public final Button backBtn;
    public final Button detailBtn;
    // The same two buttons under the names callers look up by reflection.
    private final Button cancelBtn;
    private final Button confirmBtn;
    private View.OnClickListener detailListener;

    public AUShortcutDialog(Context context) {
        super(context);
        int pad = DensityUtil.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        msgTv = new TextView(context);
        msgTv.setGravity(Gravity.CENTER);
        root.addView(msgTv);
        neverShowLl = new LinearLayout(context);
        neverShowLl.setGravity(Gravity.CENTER_VERTICAL);
        neverShowLl.setPadding(0, pad / 2, 0, pad / 2);
        neverShowCi = new CheckBox(context);
        neverShowLl.addView(neverShowCi);
        neverShowTV = new TextView(context);
        neverShowLl.addView(neverShowTV);
        root.addView(neverShowLl);
        LinearLayout buttons = new LinearLayout(context);
        backBtn = addButton(buttons);
        // Back closes the dialog unless a caller replaces this listener through the public field.
        backBtn.setOnClickListener(v -> dismiss());
        detailBtn = addButton(buttons);
        // A detail listener replaces the closing, so the dialog stays open unless the listener
        // dismisses it.
        detailBtn.setOnClickListener(v -> {
            if (detailListener != null) {
                detailListener.onClick(v);
            } else {
                dismiss();
            }
        });
        // These are aliases to the same Button objects, not extra views, so changes made through
        // either name affect the same button.
        cancelBtn = backBtn;
        confirmBtn = detailBtn;
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent) {
        Button button = new Button(getContext());
        // Width 0 with weight 1 gives the two buttons equal halves of the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setOnClickDetailListener(View.OnClickListener listener) {
        detailListener = listener;
    }
}
