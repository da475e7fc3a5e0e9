/*
 * Declares a bundle-tagged Activity subclass that adds only a log tag and no behaviour beyond what
 * BaseActivity provides.
 */
package com.evdetra.account.activity;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class MobileInputActivity extends BaseActivity {
    private static final String TAG = "MobileInputActivity";
}
