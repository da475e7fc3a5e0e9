/*
 * A click listener for the back control of PersonalAccountActivity. A click first closes
 * scAccountTipContainer if it is showing, and finishes the activity only when the tip is not
 * visible. onClick checks the PatchProxy hook, then sends an instance of exactly this class
 * through DexAOPEntry, while a subclass calls the private body directly. __onClick_stub goes
 * straight to the body. Each entry point has its own hook index ("3", "1" and "2"), so a redirect
 * can take over at any of the three levels.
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

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity activity;

    public PersonalAccountActivity$3(PersonalAccountActivity personalAccountActivity) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{personalAccountActivity});
            if (proxy != null) {
                // On the patched path the activity comes from the proxy's field slot 0 instead of
                // the argument.
                this.activity = (PersonalAccountActivity) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.activity = personalAccountActivity;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            SmartAssistantUserLog.d("PersonalAccountActivity", "back clicked");
            // Only VISIBLE counts; INVISIBLE and GONE both fall through to finish. With the tip
            // open, two back clicks are needed: the first hides the tip and the second closes the
            // screen.
            if (this.activity.scAccountTipContainer.getVisibility() == View.VISIBLE) {
                SmartAssistantUserLog.d("PersonalAccountActivity", "scAccountTipContainer back clicked");
                this.activity.scAccountTipContainer.setVisibility(View.GONE);
                return;
            }
            this.activity.finish();
        }
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // This test does not read DexAOPCenter.sFlag, unlike the Runnable classes of this
            // activity; an instance of exactly this class goes through DexAOPEntry whenever the
            // hook declines.
            if (getClass() != PersonalAccountActivity$3.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalAccountActivity$3.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the caught throwable leave onClick as the same object, checked or
        // not.
        throw (T) thrown;
    }
}
