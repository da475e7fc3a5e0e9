/*
 * A Kotlin function that reacts to an Intent by asking the login activity to show its red
 * envelope. The Intent's contents are never read; only the log line names the
 * lb_login_red_envelope broadcast.
 */
package com.evdetra.account.activity;

import android.content.Intent;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class RedEnvelopeReceiver implements Function1<Intent, Unit> {
    final LoginActivity loginActivity;

    public RedEnvelopeReceiver(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Intent intent) {
        SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "receive broadcast lb_login_red_envelope");
        this.loginActivity.showRedEnvelope();
        return null;
    }
}
