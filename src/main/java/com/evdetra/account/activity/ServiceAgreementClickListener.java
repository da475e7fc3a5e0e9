/*
 * Opens the service agreement page in the login activity on click. ProxyDoubleOnClickListener
 * calls onProxyClick, which logs the click and hands a fixed page address to startUrl.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ServiceAgreementClickListener extends ProxyDoubleOnClickListener {
    final LoginActivity loginActivity;

    public ServiceAgreementClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // com.evdetra.account.login.block.ProxyDoubleOnClickListener
    public void onProxyClick(View view) {
        SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to service agreement");
        // This address is the only thing that separates this listener from the privacy policy
        // ones, so check which page a view needs when wiring it.
        this.loginActivity.startUrl("https://render.alipay.com/p/c/180021120000001072/index.html?agreementId=AG01001492");
    }
}
