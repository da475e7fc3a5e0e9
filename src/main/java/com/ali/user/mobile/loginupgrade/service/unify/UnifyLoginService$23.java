/*
 * Reports the result of an account-binding RPC through the service's UI helper, reached by
 * access$200. A successful AccountBindRes opens an alert with a localized title, tip and button
 * text. Its listener, UnifyLoginService$23$1, later continues login with the token and request
 * held here. A failed result only shows the response message as a toast and goes no further. run
 * goes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the instance is exactly
 * this class; otherwise it calls the body itself.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import com.ali.user.mobile.rpc.vo.mobilegw.AccountBindRes;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.language.ALULanguageManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$23
    implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String val$token;
    public final AccountBindRes val$response;
    public final UnifyLoginService this$0;
    public final UnifyLoginRequest val$request;

    private void __run_stub_private() {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // val$response must not be null. The constructor stores it unchecked, and the body reads
        // it first.
        if (val$response.success) {
            // Each text is looked up by key in ALULanguageManager, with the bundled string
            // resource as the fallback and no format arguments. Login continues only when the
            // alert's listener fires, not when this Runnable finishes.
            UnifyLoginService.access$200(this$0).alert(
                    ALULanguageManager.getInstance().localizedStringForKey("aliuser_bind_success", ResourceUtil.getString(R.string.bind_success), new Object[0]),
                    ALULanguageManager.getInstance().localizedStringForKey("aliuser_bind_success_tip", ResourceUtil.getString(R.string.bind_success_tip), new Object[0]),
                    ALULanguageManager.getInstance().localizedStringForKey("aliuser_bindIKnow", ResourceUtil.getString(R.string.bindIKnow), new Object[0]),
                    new UnifyLoginService$23$1(this), null, null);
        } else {
            // On failure, msg is shown as it stands and the token and request are left unused.
            UnifyLoginService.access$200(this$0).toast(val$response.msg);
        }
    }


    public UnifyLoginService$23(UnifyLoginService service, AccountBindRes response, UnifyLoginRequest request, String token) {
        if (changeQuickRedirect != null) {
            // The ConstructorCode slots are ordered service, request, response, token, while the
            // parameters are ordered service, response, request, token.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{service, response, request, token});
            if (code != null) {
                this$0 = (UnifyLoginService) code.getFieldValue(0);
                val$request = (UnifyLoginRequest) code.getFieldValue(1);
                val$response = (AccountBindRes) code.getFieldValue(2);
                val$token = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = service;
        this.val$response = response;
        this.val$request = request;
        this.val$token = token;
    }

    @Override
    public void __run_stub() {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }

        __run_stub_private();
    }

    @Override
    public void run() {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }

        // Direct execution happens when AOP bit 2 is clear or the instance is a subclass.
        if ((DexAOPCenter.sFlag & 2) == 0 || this.getClass() != UnifyLoginService$23.class) {
            __run_stub_private();
        } else {
            try {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$23.class, this);
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
