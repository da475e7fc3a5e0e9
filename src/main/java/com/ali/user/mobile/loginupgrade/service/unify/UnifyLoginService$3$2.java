/*
 * Runnable posted to the main looper with a non-null login result from UnifyLoginService$3. It
 * first offers the result to the service's access$200 object through onLoginResponse. Only when
 * that object is null or returns false does it fall back to UnifyLoginService._access$300 with the
 * outer request and the result. Patch and DexAOP routing follow the same pattern as the other
 * runnables in this package.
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
public class UnifyLoginService$3$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnifyLoginService$3 this$1;
    public final UnifyLoginRes val$unifyLoginRes;

    /**
     * A patch-supplied ConstructorCode replaces the plain assignments, giving the outer task at
     * index 0 and the result at index 1.
     */
    public UnifyLoginService$3$2(UnifyLoginService$3 outer, UnifyLoginRes unifyLoginRes) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode patchTarget = PatchProxy.proxy(redirectTarget, "0", new Object[]{outer, unifyLoginRes});
            if (patchTarget != null) {
                this.this$1 = (UnifyLoginService$3) patchTarget.getFieldValue(0);
                this.val$unifyLoginRes = (UnifyLoginRes) patchTarget.getFieldValue(1);
                patchTarget.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$unifyLoginRes = unifyLoginRes;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // access$200 is fetched twice, so the null check and the call rely on it returning the
            // same object both times; a true return from onLoginResponse ends the task here
            // without the default handling below.
            if (UnifyLoginService.access$200(this$1.this$0) != null && UnifyLoginService.access$200(this$1.this$0).onLoginResponse(this$1.val$request.loginParam, val$unifyLoginRes)) {
                // Progress mode 3 uses the activity UI helper's progress, which is closed here
                // because the default path below is skipped.
                if (this$1.val$request.progress == 3) {
                    UnifyLoginService.access$200(this$1.this$0).getActivityUIHelper().dismissProgress();
                }
                return;
            }
            // Reached when access$200 is null or onLoginResponse returned false; the request is
            // read through the outer task.
            UnifyLoginService._access$300(this$1.this$0, this$1.val$request, val$unifyLoginRes);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UnifyLoginService$3$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$3$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
