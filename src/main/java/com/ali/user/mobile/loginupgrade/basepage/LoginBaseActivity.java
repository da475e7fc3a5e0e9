package com.ali.user.mobile.loginupgrade.basepage;

import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

/** Base of the sign-in screens: a framework activity that names the app it belongs to. */
public abstract class LoginBaseActivity extends BaseFragmentActivity {
    public abstract String getAppId();
}
