/*
 * Opens the privacy policy page in the login activity when its view is clicked.
 * ProxyDoubleOnClickListener invokes onProxyClick, which logs the click and passes a fixed page
 * address to startUrl.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PrivacyPolicyClickListener extends ProxyDoubleOnClickListener {
    final LoginActivity loginActivity;

    public PrivacyPolicyClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // com.evdetra.account.login.block.ProxyDoubleOnClickListener
    public void onProxyClick(View view) {
        SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to privacy policy");
        // Unlike CarrierAgreementClickListener, this address is fixed in code rather than passed
        // in.
        this.loginActivity.startUrl("https://render.alipay.com/p/c/180021120000001074/index.html?agreementId=AG01001493");
    }
}
