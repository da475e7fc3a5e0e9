/*
 * Handles the H5 page's result in a bind flow. Failure is only logged. Success reads the "token"
 * extra from the plugin's intent, sets the captured request to stage 3 and restarts login through
 * unifyLoginWithToken in "withchecktoken" mode, the same continuation that UnifyLoginService$23$1
 * uses after native binding.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import com.ali.user.mobile.h5.AUH5Plugin;
import com.ali.user.mobile.log.AliUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$24
    extends AUH5Plugin
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnifyLoginService this$0;
    public final UnifyLoginRequest val$request;

    @Override
    public void onFail() {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        AliUserLog.d("new_login_tag_unify_service", "bind alipay fail");
    }

    @Override 
    public void onSuccess() {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }

        AliUserLog.d("new_login_tag_unify_service", "bind alipay success");
        // Intent.getStringExtra returns null when the extra is absent, and that null is then
        // passed on as the token.
        String token = getIntentExtra().getStringExtra("token");
        // The stage is changed on the shared request object, so other holders of it see stage 3 as
        // well.
        val$request.progress = 3;
        this$0.unifyLoginWithToken(UnifyLoginService.access$800(this$0), val$request, token, "withchecktoken");
    }


    public UnifyLoginService$24(UnifyLoginService service, UnifyLoginRequest request) {
        // Fields are set before the super constructor runs, as the hot-patch hook expects.
        ConstructorCode code = (changeQuickRedirect != null) ? PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{service, request}) : null;
        if (code != null) {
            this$0 = (UnifyLoginService) code.getFieldValue(0);
            val$request = (UnifyLoginRequest) code.getFieldValue(1);
        } else {
            this$0 = service;
            val$request = request;
        }
        super();
        // afterSuper runs only on the redirected path, after the fields are assigned and the super
        // constructor has finished.
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
