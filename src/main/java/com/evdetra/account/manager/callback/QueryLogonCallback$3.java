/*
 * Dismisses the owner's loading dialog on the UI thread. dismissProgress schedules it only while
 * the activity is alive and the dialog reports itself added. Patch hooks and the AOP run proxy
 * wrap each entry in the same way as in the show and toast tasks.
 */
package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "\u767B\u5F55", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product")
public class QueryLogonCallback$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when a patch is loaded, PatchProxy may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;
    final QueryLogonCallback owner;

    public QueryLogonCallback$3(QueryLogonCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns constructor code, the owner comes from that code and construction
            // ends early.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                this.owner = (QueryLogonCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = callback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Throwable is caught, not just Exception, so even errors raised by the dismiss are
            // logged instead of escaping into the UI thread.
            this.owner.mLoadingDialog.dismiss();
        } catch (Throwable e) {
            SmartAssistantUserLog.e("QueryLogonCallback", "dismissProgress error: " + e);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The AOP proxy enters here, and a patch on slot "1" can replace the body.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Let the AOP layer wrap the call when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == QueryLogonCallback$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(QueryLogonCallback$3.class, this);
            return;
        }
        // Runs the dismiss directly when interception is off or the class is a subclass.
        __run_stub_private();
    }
}
