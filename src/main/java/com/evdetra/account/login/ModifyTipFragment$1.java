/*
 * A click listener bound to one ModifyTipFragment and set on that fragment's root view; apart from
 * consulting the shared static redirect, its body takes no action, so a click on the root ends
 * here. onClick checks the redirect first, then hands this exact class to DexAOPEntry's onClick
 * proxy, while a subclass calls the private body directly. __onClick_stub, from the stub
 * interface, reaches the same body after its own redirect check.
 */
package com.evdetra.account.login;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api",Level="product",Product="登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class ModifyTipFragment$1 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ModifyTipFragment fragment;

    /**
     * The final field is assigned exactly once on each path: from the redirect's ConstructorCode
     * when one is returned, otherwise from the argument.
     */
    public ModifyTipFragment$1(ModifyTipFragment modifyTipFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifyTipFragment});
            if (code != null) {
                fragment = (ModifyTipFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        fragment = modifyTipFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // getClass() differs only for a subclass, which skips the DexAOPEntry proxy and runs
            // the private body directly.
            if (getClass() != ModifyTipFragment$1.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ModifyTipFragment$1.class, this, v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported;
        }
    }

    /**
     * Throws the given Throwable unchanged, checked or not, through an unchecked generic cast; it
     * never returns, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
