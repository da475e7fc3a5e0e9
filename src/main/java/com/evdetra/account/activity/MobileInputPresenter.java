/*
 * Declares a bundle-tagged class holding only a private log tag constant, with no methods or
 * state.
 */
package com.evdetra.account.activity;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class MobileInputPresenter {

    private static final String TAG = "MobileInputPresenter";
}
