/*
 * A plain Dialog subclass whose two constructors pass the context, and optionally a theme
 * resource, straight to Dialog.
 */
package com.alipay.mobile.commonui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * The common UI library's dialog.
 */
public class APDialog extends Dialog {

    public APDialog(Context context) {
        super(context);
    }

    public APDialog(Context context, int theme) {
        super(context, theme);
    }
}
