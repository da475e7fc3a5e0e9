/*
 * Declares a single back-press callback returning a boolean whose meaning implementers decide.
 */
package com.evdetra.account;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public interface OnBackPressedListener {
    boolean onBackPressed();
}
