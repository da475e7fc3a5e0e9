package com.alipay.mobile.antui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** The AntUI check mark: a CheckBox (its drawable may be replaced by the user). */
public class AUCheckIcon extends CheckBox {
    public AUCheckIcon(Context context) {
        super(context);
    }

    public AUCheckIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 shows the mark checked, 2 unchecked. */
    public void setIconState(int state) {
        setChecked(state == 1);
    }
}
