/*
 * Login button listener for the phone-number page. It records the selected region as
 * SmartAssistantUserManager.loginCountryCode and then starts the SMS send. The text watcher
 * enables the button only when the number length fits the region, and dispatch follows the
 * exact-class rule shared with the page's other click listeners.
 */
package com.evdetra.account.login;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.SmartAssistantUserManager;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$5 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$5(InputPhoneFragment fragment) {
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

        // The static is set before sending, so later readers of loginCountryCode see the region
        // used for this request. mRegionCode is "+86" unless the picker changed it.
        SmartAssistantUserManager.loginCountryCode = this.fragment.mRegionCode;
        // startSendSMS reads the number from the field itself, so the text present at click time
        // is what gets sent.
        this.fragment.startSendSMS();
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

            // Subclasses call the body directly. This exact class always goes through the DexAOP
            // onClick proxy, with no DexAOPCenter.sFlag test.
            if (this.getClass() != InputPhoneFragment$5.class) {
                this.__onClick_stub_private(view);
            } else {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPhoneFragment$5.class, this, view);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows whatever the send raised without wrapping it.
        throw (T) thrown;
    }
}
