package com.alipay.mobile.framework.app.ui;

import android.content.DialogInterface;

/** An activity of the framework that shows a progress dialog for the work it waits on. */
public interface ActivityResponsable {
    void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    void dismissProgressDialog();
}
