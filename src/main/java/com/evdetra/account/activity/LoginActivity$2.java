/*
 * Fills two entries of the activity's spmParams, whether the close button is shown and the current
 * icon item id. It then binds the root content view to a fixed page id with that map through
 * LPSpmUtil. The puts must come before bindPage, so the bound map carries both values. run and
 * __run_stub reach the same body after the patch and AOP checks.
 */
package com.evdetra.account.activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // when set, calls may be redirected to a patch
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose spmParams map is updated and whose content view is bound.
     */
    final LoginActivity this$0;

    public LoginActivity$2(LoginActivity activity) {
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

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Boolean.toString stores the flag as the text "true" or "false".
        this.this$0.spmParams.put("closebutton", Boolean.toString(this.this$0.isShowClose));
        // mIconItemId is filled by LoginActivity$15 from the template's first item. Whatever value
        // it holds at this moment is stored, so running this before that runnable records the
        // earlier value.
        this.this$0.spmParams.put("iconItemId", this.this$0.mIconItemId);
        // android.R.id.content is the root of the activity's content views, so the binding covers
        // the whole screen.
        LPSpmUtil.bindPage(this.this$0.findViewById(android.R.id.content), "a5053.b141251", this.this$0.spmParams);
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // let the AOP hook run this runnable when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoginActivity$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LoginActivity$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
