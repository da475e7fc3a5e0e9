/*
 * Dialog click listener that calls the outer service's bindAlipayViaRpc with the captured request
 * and login result. The which value is never checked, so any button of the dialog it is attached
 * to leads to the same call. onClick first asks $redirectTarget. It then hands this exact class to
 * DexAOPEntry's onClick proxy, while subclasses call __onClick_stub_private directly.
 * __onClick_stub is a further entry into the same body, and each layer repeats the redirect check
 * with its own key.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.content.DialogInterface;

import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$20 implements DialogInterface.OnClickListener,
        DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Outer service that performs the binding.
     */
    public final UnifyLoginService this$0;
    /**
     * Login result passed to bindAlipayViaRpc.
     */
    public final UnifyLoginRes val$loginRes;
    /**
     * Request passed to bindAlipayViaRpc.
     */
    public final UnifyLoginRequest val$request;

    public UnifyLoginService$20(UnifyLoginService unifyLoginService, UnifyLoginRequest request, UnifyLoginRes unifyLoginRes) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A ConstructorCode from the redirect fills the fields and completes construction
            // through afterSuper. Without one, the arguments are stored directly.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unifyLoginService, request, unifyLoginRes});
            if (code != null) {
                this$0 = (UnifyLoginService) code.getFieldValue(0);
                val$loginRes = (UnifyLoginRes) code.getFieldValue(1);
                val$request = (UnifyLoginRequest) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = unifyLoginService;
        val$request = request;
        val$loginRes = unifyLoginRes;
    }

    private void __onClick_stub_private(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // which is autoboxed into the Object array alongside the dialog and the parameter and
        // return types.
        if (redirect != null
                && PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        // The dialog and button index are not used, so every click reaches this same call.
        this$0.bindAlipayViaRpc(this.val$request, this.val$loginRes);
    }

    @Override
    public void __onClick_stub(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        __onClick_stub_private(dialog, which);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null
                    && PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class, void.class}, this, redirect, "3").isSupported) {
                return;
            }
            // Subclasses handle the click directly; this class goes through the AOP proxy.
            if (getClass() != UnifyLoginService$20.class) {
                __onClick_stub_private(dialog, which);
                return;
            }
            // Unlike the Runnables, this path does not check DexAOPCenter.sFlag. An instance of
            // exactly this class always goes to the proxy.
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(UnifyLoginService$20.class, this,
                    dialog, which);
        } catch (Throwable throwable) {
            // Anything thrown is rethrown as is, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
