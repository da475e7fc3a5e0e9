/*
 * Holds the login activity given at construction and implements View.OnClickListener with an empty
 * onClick, so a view wired to it accepts clicks but performs no action.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
