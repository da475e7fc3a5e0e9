/*
 * Click handler for the appeal screen's button: a click logs an entry, calls logout on the shared
 * AccountManagerService and then finishes the owning AppealActivity. Each entry point first offers
 * the call to the static ChangeQuickRedirect through PatchProxy and returns early when the patch
 * reports it handled it. Otherwise onClick reaches __onClick_stub_private, either directly for
 * subclasses or through DexAOPEntry.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class AppealActivity$1 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Each method reads this into a local once, so the null check and the PatchProxy call see the
     * same redirect; while it is null every path runs the built-in body.
     */
    public static ChangeQuickRedirect $Proxy;
    final AppealActivity this$0;

    public AppealActivity$1(AppealActivity activity) {
        this(activity, proxyConstructor(activity));
    }

    /**
     * A non-null ConstructorCode from a patch supplies the outer activity as its field 0 in place
     * of the argument, and afterSuper then lets the patch finish construction; this$0 is assigned
     * on both branches, as a final field requires.
     */
    private AppealActivity$1(AppealActivity activity, ConstructorCode code) {
        if (code != null) {
            this.this$0 = (AppealActivity) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
        this.this$0 = activity;
    }

    private static ConstructorCode proxyConstructor(AppealActivity activity) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "0", new Object[]{activity});
        }
        return null;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Logout happens before finish, so the account is already logged out when the activity
        // starts closing.
        SmartAssistantUserLog.i("LP_AppealActivity", "appeal clicked");
        AccountManagerService.INSTANCE.logout();
        this.this$0.finish();
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // A subclass instance runs the body directly; only an exact AppealActivity$1 goes
            // through DexAOPEntry.
            if (getClass() != AppealActivity$1.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AppealActivity$1.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 抛出未声明的受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the caught Throwable leaves unchanged, checked or not; the
        // method never returns, and its RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
