package com.alipay.mobile.alipassapp.ui.util;

import android.widget.TextView;

/** The text a long-press copies from a view: a String tag set on it, else null (the shown text is used). */
public class ViewTextHelper {
    public static String getCopyText(TextView view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof String ? (String) tag : null;
    }
}
