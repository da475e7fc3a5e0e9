package com.alipay.mobile.antui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning progress dialog with a message. */
public class AUProgressDialog extends ProgressDialog {

    public AUProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
