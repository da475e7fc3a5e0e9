/*
 * Shows a dialog with a vertical list of text rows under an optional title. Each item shows the
 * name of a PopMenuItem, or the String.valueOf text of any other object. Clicking a row closes the
 * dialog and then reports the row's index to the listener.
 */
package com.alipay.mobile.antui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;

import java.util.List;

/**
 * A list of choices (strings or {@link PopMenuItem}s) under an optional title; a click tells the
 * listener the index and closes the dialog.
 */
public class AUListDialog extends Dialog {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public AUListDialog(Context context, List<?> items) {
        this(null, items, context);
    }

    public AUListDialog(String title, List<?> items, Context context) {
        super(context);
        // 16dp of padding on every side of the title and of each row; at density 2.0 that is 32
        // px.
        int pad = DensityUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(pad, pad, pad, pad);
            root.addView(titleView);
        }
        // A null list yields a dialog that has only the title, if one was given.
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            TextView row = new TextView(context);
            // Objects that are not PopMenuItems use String.valueOf, so a null entry shows the text
            // "null".
            row.setText(item instanceof PopMenuItem ? ((PopMenuItem) item).getName() : String.valueOf(item));
            row.setPadding(pad, pad, pad, pad);
            // The reported index counts list items only; the title row is not counted, so the
            // first item is always 0.
            final int index = i;
            row.setOnClickListener(v -> onItem(index));
            root.addView(row);
        }
        setContentView(root);
    }

    private void onItem(int index) {
        // The dialog closes before the listener runs, and it also closes when no listener is set.
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
