/*
 * Shows a short, centered toast for a QueryLogonCallback, as a Runnable that the callback's
 * showToast posts to a main-looper handler. Each entry point first lets a loaded patch take the
 * call. If no patch does, run either passes itself to the AOP run proxy or goes straight to the
 * private body, which builds and shows the toast.
 */
package com.evdetra.account.manager.callback;

import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "\u767B\u5F55", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product")
public class QueryLogonCallback$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when a patch is loaded, PatchProxy may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once at construction. The owner supplies the activity that serves as the toast's
     * context when the task runs.
     */
    final QueryLogonCallback owner;
    final String msg;

    public QueryLogonCallback$1(QueryLogonCallback callback, String message)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns constructor code, both fields come from the code and not from the
            // arguments. afterSuper then completes construction, and the normal assignments below
            // are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, message});
            if (code != null) {
                this.owner = (QueryLogonCallback) code.getFieldValue(0);
                this.msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = callback;
        this.msg = message;
    }

    private void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Duration 0 is Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER. Any exception
            // from building or showing the toast is logged here, so it never reaches the handler's
            // loop.
            Toast toast = Toast.makeText(this.owner.activity, this.msg, 0);
            toast.setGravity(17, 0, 0);
            DexAOPEntry.android_widget_Toast_show_proxy(toast);
            return;
        } catch (Exception e) {
            SmartAssistantUserLog.e("QueryLogonCallback", "showToast error :" + e);
        }
    }

    @Override
    public void __run_stub()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == QueryLogonCallback$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(QueryLogonCallback$1.class, this);
            return;
        }
        // The body runs directly when run interception is off, or when the instance is a subclass.
        __run_stub_private();
    }
}
