/*
 * Opens the carrier agreement page when its view is clicked. ProxyDoubleOnClickListener calls
 * onProxyClick, which logs the click and passes the URL given at construction to the login
 * activity's startUrl.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class CarrierAgreementClickListener extends ProxyDoubleOnClickListener {
    final LoginActivity loginActivity;
    /**
     * This URL is set once in the constructor and passed unchanged to startUrl on every click.
     */
    final String carrierUrl;

    public CarrierAgreementClickListener(LoginActivity loginActivity, String carrierUrl) {
        this.loginActivity = loginActivity;
        this.carrierUrl = carrierUrl;
    }

    @Override // com.evdetra.account.login.block.ProxyDoubleOnClickListener
    public void onProxyClick(View view) {
        SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to carrier agreement");
        this.loginActivity.startUrl(this.carrierUrl);
    }
}
