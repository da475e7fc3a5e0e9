/*
 * Click handler for the service agreement link. onProxyClick, called through the
 * ProxyDoubleOnClickListener base class, logs the tap and asks the activity to open the agreement
 * page with startUrl. The constructor only stores the activity, taking it from a patch's
 * ConstructorCode when one is returned.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$20 extends ProxyDoubleOnClickListener {
    // when set, calls may be redirected to a patch
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginActivity this$0;

    public LoginActivity$20(LoginActivity activity) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                this.this$0 = (LoginActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
    }

    @Override
    public void onProxyClick(View v) {
        // A supported patch result handles the click in place of the code below.
        if (changeQuickRedirect != null && PatchProxy.proxy(v, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to service agreement");
        // The agreement page and its id are fixed in this URL, so a different agreement needs a
        // different string here.
        this.this$0.startUrl("https://render.example/p/c/180021120000001072/index.html?agreementId=AG01001492");
    }
}
