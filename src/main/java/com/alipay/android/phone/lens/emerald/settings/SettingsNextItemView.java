/*
 * Lays out one horizontal row: a black title and a trailing "›" mark, with 16dp padding on every
 * side.
 */
package com.alipay.android.phone.lens.emerald.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row that opens or runs something: its title and a "›" mark. */
public class SettingsNextItemView extends LinearLayout {
    public final TextView titleView;

    public SettingsNextItemView(Context context, CharSequence title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        // Zero width with weight 1 lets the title take all spare width, which pushes the mark to
        // the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView next = new TextView(context);
        next.setText("\u203A");
        addView(next);
    }
}
