/*
 * Runnable that delivers a unified-login response to a handler first and to a fallback second. The
 * body offers the request's loginParam and the UnifyLoginRes to the object from
 * UnifyLoginService.access$200. It calls UnifyLoginService._access$300 with the request and
 * response when that object is null or its onLoginResponse returns false. run first asks
 * $redirectTarget, then either hands itself to DexAOPEntry's run proxy or runs the body directly.
 * __run_stub is another entry into the same body.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Outer service that supplies the handler and the fallback.
     */
    public final UnifyLoginService this$0;
    /**
     * Request whose loginParam goes to the handler and which the fallback also receives.
     */
    public final UnifyLoginRequest val$request;
    /**
     * Server response given to the handler and, if needed, to the fallback.
     */
    public final UnifyLoginRes val$unifyLoginRes;

    public UnifyLoginService$2(UnifyLoginService unifyLoginService, UnifyLoginRequest request, UnifyLoginRes unifyLoginRes) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A ConstructorCode from the redirect sets all three fields and completes construction
            // through afterSuper. Without one, the arguments are stored directly.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unifyLoginService, request, unifyLoginRes});
            if (code != null) {
                this$0 = (UnifyLoginService) code.getFieldValue(0);
                val$request = (UnifyLoginRequest) code.getFieldValue(1);
                val$unifyLoginRes = (UnifyLoginRes) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = unifyLoginService;
        val$request = request;
        val$unifyLoginRes = unifyLoginRes;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // access$200 is called twice, once for the null check and once for the call. The ||
        // short-circuits, so onLoginResponse is never called on a null handler. A true result
        // skips the fallback.
        if (UnifyLoginService.access$200(this$0) == null || !UnifyLoginService.access$200(this$0).onLoginResponse(this.val$request.loginParam, this.val$unifyLoginRes)) {
            // Runs when there is no handler or the handler returned false.
            UnifyLoginService._access$300(this$0, this.val$request, this.val$unifyLoginRes);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Goes through the AOP proxy only when it is enabled and this is not a subclass.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UnifyLoginService$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$2.class, this);
                return;
            }
            // Reached when the flag bit is clear or the object is a subclass.
            __run_stub_private();
        } catch (Throwable throwable) {
            // Anything thrown by the redirect or the body is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
