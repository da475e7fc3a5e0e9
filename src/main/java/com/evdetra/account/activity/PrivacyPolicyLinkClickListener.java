/*
 * Opens the privacy policy page in the login activity on click, through
 * ProxyDoubleOnClickListener's onProxyClick. It matches PrivacyPolicyClickListener exactly, with
 * the same log line and the same fixed address.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PrivacyPolicyLinkClickListener extends ProxyDoubleOnClickListener {
    final LoginActivity loginActivity;

    public PrivacyPolicyLinkClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // com.evdetra.account.login.block.ProxyDoubleOnClickListener
    public void onProxyClick(View view) {
        SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to privacy policy");
        // A change to this address must also be made in PrivacyPolicyClickListener, or the two
        // entry points will open different pages.
        this.loginActivity.startUrl("https://render.alipay.com/p/c/180021120000001074/index.html?agreementId=AG01001493");
    }
}
