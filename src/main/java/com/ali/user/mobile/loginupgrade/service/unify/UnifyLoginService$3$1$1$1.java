/*
 * Main-thread task posted by UnifyLoginService$3$1$1 after an account-change RPC succeeds. It
 * first offers the login parameter and response to the service's UI helper through
 * onLoginResponse. If the helper exists and returns true, the task stops there, dismissing the
 * progress indicator only for stage 3 requests. Otherwise it saves the user info from the change
 * result and hands the request and login response to the service through _access$300. It reaches
 * the service, request and response through this$3.this$2.this$1, so it relies on those enclosing
 * callbacks keeping their captured values.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.SmartAssistantUserManager;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$3$1$1$1
    implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlipayLogonInfoChangeResultPB val$alipayLogonInfoChangeResultPB;
    public final UnifyLoginService$3$1$1 this$3;


    private void __run_stub_private() {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }

        // A null helper or a false return falls through to the default completion below. The null
        // check is what guards the second access$200 call.
        if (UnifyLoginService.access$200(this$3.this$2.this$1.this$0) != null && (UnifyLoginService.access$200(this$3.this$2.this$1.this$0).onLoginResponse(this$3.this$2.this$1.val$request.loginParam, this$3.this$2.val$unifyLoginRes))) {
            // Only stage 3 dismisses the indicator, through getActivityUIHelper; other stages
            // return with it left as it is.
            if (this$3.this$2.this$1.val$request.progress == 3) {
                UnifyLoginService.access$200(this$3.this$2.this$1.this$0).getActivityUIHelper().dismissProgress();
            }
            return;
        }
        // The user info is saved before _access$300 runs, so it is already stored when the service
        // continues with the login response. userInfoVO is wrapped without a null check.
        SmartAssistantUserManager.saveSmartAssistantUserInfo(new UserInfo(this.val$alipayLogonInfoChangeResultPB.userInfoVO));
        UnifyLoginService._access$300(this$3.this$2.this$1.this$0, this$3.this$2.this$1.val$request, this$3.this$2.val$unifyLoginRes);
    }


    public UnifyLoginService$3$1$1$1(UnifyLoginService$3$1$1 callback, AlipayLogonInfoChangeResultPB alipayLogonInfoChangeResultPB) {
        if (changeQuickRedirect != null) {
            // A redirect supplies the parent callback from slot 0 and the change result from slot
            // 1.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{callback, alipayLogonInfoChangeResultPB});
            if (code != null) {
                this$3 = (UnifyLoginService$3$1$1) code.getFieldValue(0);
                val$alipayLogonInfoChangeResultPB = (AlipayLogonInfoChangeResultPB) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$3 = callback;
        this.val$alipayLogonInfoChangeResultPB = alipayLogonInfoChangeResultPB;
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

        if ((DexAOPCenter.sFlag & 2) == 0 || this.getClass() != UnifyLoginService$3$1$1$1.class) {
            __run_stub_private();
        } else {
            try {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$3$1$1$1.class, this);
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
