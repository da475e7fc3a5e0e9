package com.alipay.mobile.antui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/** A confirm dialog held at the bottom of the screen: title, message, a confirm and a cancel button. */
public class AUConfirmBottomDialog extends AUNoticeDialog {
    public AUConfirmBottomDialog(Context context, String title, String message, String confirm, String cancel) {
        super(context, title, message, confirm, cancel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
