/*
 * Handles the close tap on the login screen. It logs the tap and records a click event through the
 * activity. When the red-envelope tip view is showing, it tells local listeners that login was
 * closed. It then closes the activity.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$6 extends ProxyDoubleOnClickListener {
    /**
     * When a hot patch is installed here, each method first offers its call to PatchProxy under
     * its own id, and skips its own body if the patch reports that it handled the call.
     */
    public static ChangeQuickRedirect $redirectTarget;
    final LoginActivity this$0;

    public LoginActivity$6(LoginActivity loginActivity) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{loginActivity});
            if (code != null) {
                this.this$0 = (LoginActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = loginActivity;
    }

    @Override
    public void onProxyClick(View view) {
        if ($redirectTarget == null || !PatchProxy.proxy(view, this, $redirectTarget, "1", View.class, void.class).isSupported) {
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to close");
            this.this$0.clickSpm("a5053.b141251.c451246.d711714");
            View relativeLayout = this.this$0.findViewById(R.id.iv_red_envelope_tip);
            // Only VISIBLE sends the broadcast, while INVISIBLE or GONE skip it. In every case the
            // broadcast, if any, goes out before close() runs.
            if (relativeLayout.getVisibility() == View.VISIBLE) {
                LocalBroadcastHelper.INSTANCE.sendBroadcast("lb_login_close");
            }
            this.this$0.close();
        }
    }
}
