package com.alipay.android.phone.lens.emerald.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A settings row with a switch. */
public class SettingsSwitchItemView extends LinearLayout {
    /** Read by the pieces only to load this class. */
    public static int classLoadMarker;

    /** The owner of a switch row: the row's listener reaches the settings page through it. */
    public interface OnCheckedChangedListener {
    }

    public final TextView titleView;
    public final Switch switchView;

    public SettingsSwitchItemView(Context context, CharSequence title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new Switch(context);
        addView(switchView);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
