package com.alipay.mobile.common.widget;

import android.content.Context;
import android.widget.Toast;

import com.alipay.mobile.antui.basic.AUToast;

/** Plain toast of the common widgets: an icon id of 0 means text only (same toast as AUToast). */
public class SimpleToast {
    public static Toast makeToast(Context context, int iconResId, CharSequence text, int duration) {
        return AUToast.makeToast(context, iconResId, text, duration);
    }
}
