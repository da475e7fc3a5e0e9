/*
 * Shows the owner's loading dialog, as a Runnable that showProgress schedules through
 * runOnUiThread after it has checked that the activity is alive and the dialog is not already
 * added. As in the other tasks, a loaded patch may claim the constructor or any method, and run
 * may route through the AOP proxy before the private body executes.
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
public class QueryLogonCallback$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when a patch is loaded, PatchProxy may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;
    final QueryLogonCallback owner;

    public QueryLogonCallback$2(QueryLogonCallback callback)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch-supplied constructor code provides the owner field and finishes construction
            // itself, so the plain assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                this.owner = (QueryLogonCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = callback;
    }

    private void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try
        {
            // The dialog is shown against the owner's activity. A failure is logged with its stack
            // trace and is not rethrown to the UI thread.
            this.owner.mLoadingDialog.show(this.owner.activity);
            return;
        }
        catch (Exception e)
        {
            SmartAssistantUserLog.e("QueryLogonCallback", "showProgress error:" + e.getMessage(), e);
        }
    }

    @Override
    public void __run_stub()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Patch slot "1" guards this AOP-facing entry, separately from slot "3" on run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Let the AOP layer wrap the call when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == QueryLogonCallback$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(QueryLogonCallback$2.class, this);
            return;
        }
        // Direct path, used when run interception is off or the class is a subclass.
        __run_stub_private();
    }
}
