package com.alipay.mobile.antui.basic;

import android.app.Dialog;
import android.content.Context;

/** Base dialog of the AntUI kit: a plain Dialog with the given theme. */
public class AUDialog extends Dialog {
    public AUDialog(Context context) {
        super(context);
    }

    public AUDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
