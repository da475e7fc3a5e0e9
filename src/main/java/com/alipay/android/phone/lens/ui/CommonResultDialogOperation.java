package com.alipay.android.phone.lens.ui;

/** The container that shows a lens result as a dialog over the page; the result view keeps it to close the dialog. */
public interface CommonResultDialogOperation {
}
