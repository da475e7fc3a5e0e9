/*
 * Declares a single callback that receives a font code name together with a Typeface.
 */
package com.alipay.android.phone.scancode.apibundle.interfaces;

import android.graphics.Typeface;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api", BundleName = "android-phone-scancode-lens_api")
public interface OnGetTypefaceListener {
    void onGetTypeface(String fontCodeName, Typeface typeface);
}
