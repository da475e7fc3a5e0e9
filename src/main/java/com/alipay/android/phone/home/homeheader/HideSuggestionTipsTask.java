/*
 * Hides the suggestion tips of the captured HomeHeadV2View. __run_stub_private sets the view from
 * access$3000 to GONE when it exists, then calls hideSuggestionTipsView on the object from
 * access$1400. run() is the usual entry: it checks the patch hook, sends the task to DexAOPEntry
 * when bit 1 of DexAOPCenter.sFlag is set and the class is exactly this one, and otherwise calls
 * the body directly. __run_stub offers the same body through the stub interface.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HideSuggestionTipsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Captured view, assigned exactly once: from the patch's field 0 on the patched constructor
     * path, otherwise from the argument.
     */
    public final HomeHeadV2View this$0;

    public static ChangeQuickRedirect $redirectTarget;

    public HideSuggestionTipsTask(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode replaces normal construction, including the field
            // assignment at the end.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this$0 = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = homeHeadV2View;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The view may be absent, so it is hidden only when present. Hiding also
        // drops the view's layout space.
        if (HomeHeadV2View.access$3000(this$0) != null) {
            HomeHeadV2View.access$3000(this$0).setVisibility(View.GONE);
        }
        // This runs whether or not the view above existed, so the helper is told to hide its tips
        // in both cases.
        HomeHeadV2View.access$1400(this$0).hideSuggestionTipsView();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 1 of sFlag clear, for example sFlag 0, the body below runs directly on this
            // thread.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HideSuggestionTipsTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideSuggestionTipsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Passes checked and unchecked throwables through unchanged, with no wrapping and no
            // logging.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
