/*
 * Runs a quick account bind over RPC for the login service and passes the bind result, together
 * with the token from the earlier login response, to afterBindAlipayViaRpc. The constructor
 * captures the owning service, the bind token, the request and the login response. run calls the
 * private body directly unless bit 2 of DexAOPCenter.sFlag is set and the instance is exactly this
 * class; in that case it hands the call to DexAOPEntry. Each entry point first lets an installed
 * changeQuickRedirect take the call, and the body is skipped if it does.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import com.ali.user.mobile.context.AliuserLoginContext;
import com.ali.user.mobile.rpc.vo.mobilegw.AccountBindRes;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$22
    implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{
    /**
     * Static redirect slot. While it is null, every method runs its own body; once it is set,
     * PatchProxy may take over a call or supply the constructor's field values.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String val$bindToken;
    public final UnifyLoginService this$0;
    public final UnifyLoginRequest val$request;
    public final UnifyLoginRes val$loginRes;

    private void __run_stub_private() {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // The progress indicator is shown before the blocking bind call. Nothing here
            // dismisses it on success, so it stays up while afterBindAlipayViaRpc runs.
            UnifyLoginService.access$200(this$0).showProgress("");
            // The binding call uses the fixed mode "quickBind" and finishes before its result is
            // handed on.
            AccountBindRes res = AliuserLoginContext.getUserLoginService().taobaoAccountBinding("quickBind", val$bindToken);
            this$0.afterBindAlipayViaRpc(val$request, res, val$loginRes.token);
        } catch (RpcException e) {
            // Request stage 2 dismisses the verify-progress indicator and any other stage
            // dismisses the plain one. The exception is then rethrown so the caller still sees the
            // RPC failure.
            if (val$request.progress == 2) {
                UnifyLoginService.access$200(this$0).dismissVerifyProgress();
            } else {
                UnifyLoginService.access$200(this$0).dismissProgress();
            }
            throw e;
        }
    }


    public UnifyLoginService$22(UnifyLoginService service, String bindToken, UnifyLoginRequest request, UnifyLoginRes loginRes) {
        if (changeQuickRedirect != null) {
            // The ConstructorCode slots are ordered service, token, login response, request, which
            // differs from the parameter order.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{service, bindToken, request, loginRes});
            if (code != null) {
                this$0 = (UnifyLoginService) code.getFieldValue(0);
                val$bindToken = (String) code.getFieldValue(1);
                val$loginRes = (UnifyLoginRes) code.getFieldValue(2);
                val$request = (UnifyLoginRequest) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = service;
        this.val$bindToken = bindToken;
        this.val$request = request;
        this.val$loginRes = loginRes;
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

        if ((DexAOPCenter.sFlag & 2) == 0 || this.getClass() != UnifyLoginService$22.class) {
            __run_stub_private();
        } else {
            try {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$22.class, this);
            } catch (Throwable e) {
                // Any Throwable from the proxy, checked ones included, leaves unchanged through
                // the generic helper, because run cannot declare checked exceptions.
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
