/*
 * Back-arrow listener for the phone-number page. In the change-phone and bind-phone routes, back
 * finishes the hosting activity. In every other route, including a null or empty routeType, it
 * removes only this fragment from its fragment manager. Dispatch follows the exact-class rule
 * shared with the page's other click listeners.
 */
package com.evdetra.account.login;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$9 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$9(InputPhoneFragment fragment) {
        // When the redirect returns constructor code, the fragment comes from it; otherwise the
        // argument is kept.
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

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }

        // routeType comes from the fragment's arguments. A null, empty or any other value, such as
        // "login", falls through to removing the fragment.
        if (!TextUtils.isEmpty(this.fragment.routeType) && (TextUtils.equals(this.fragment.routeType, "change_phone")
                || TextUtils.equals(this.fragment.routeType, "bind_phone"))) {
            SmartAssistantUserLog.i(InputPhoneFragment.TAG, "change_phone or bindphone back");
            // getActivity is dereferenced directly, so this path expects the fragment to be
            // attached when the arrow is tapped.
            this.fragment.getActivity().finish();
            return;
        }

        SmartAssistantUserLog.i(InputPhoneFragment.TAG, "login back");
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        transaction.remove(this.fragment);
        // commit, unlike the commitAllowingStateLoss used in gotoVerify, throws
        // IllegalStateException if the activity has already saved its state.
        transaction.commit();
    }

    @Override
    public void __onClick_stub(View view) {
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

            // Subclasses run the body directly; this exact class goes through the DexAOP onClick
            // proxy.
            if (this.getClass() != InputPhoneFragment$9.class) {
                this.__onClick_stub_private(view);
            } else {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPhoneFragment$9.class, this, view);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable from onClick.
        throw (T) thrown;
    }
}
