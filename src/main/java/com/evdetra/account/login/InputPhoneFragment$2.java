/*
 * Click listener set on the fragment's whole root view. Apart from consulting the redirect its
 * body does nothing, so taps that land on the background are consumed without effect. Dispatch
 * follows the same exact-class rule as the page's other click listeners.
 */
package com.evdetra.account.login;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$2(InputPhoneFragment fragment) {
        // When the redirect returns constructor code, the fragment comes from it instead of the
        // argument.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (InputPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.fragment = fragment;
    }

    // Swallows clicks on the page background.
    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported;
        }
    }

    @Override
    public void __onClick_stub(View view) {
        // __onClick_stub is the entry the stub interface requires; it reaches the same body as
        // onClick.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }

        this.__onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }

            // Unlike the Runnable helpers, there is no DexAOPCenter.sFlag test here. The exact
            // class always goes through the DexAOP onClick proxy, and only subclasses call the
            // body directly.
            if (this.getClass() != InputPhoneFragment$2.class) {
                this.__onClick_stub_private(view);
            } else {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPhoneFragment$2.class, this, view);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable from onClick without wrapping it.
        throw (T) thrown;
    }
}
