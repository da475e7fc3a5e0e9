/*
 * Starts the dialog's opening animation when the owner has animations enabled. It schedules the
 * owner's itemAnimationRunnable on the RecyclerView 1300 ms later, then moves the smart page
 * helper to page 1. run() consults PatchProxy, then uses the DexAOPEntry proxy when
 * DexAOPCenter.sFlag has bit 2 set and the instance is exactly StartRunnable. Otherwise it runs
 * the body directly.
 */
package com.alipay.android.phone.home.update;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 启动动画
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StartRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final UpdateGuideDialog owner;

    public StartRunnable(UpdateGuideDialog owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (UpdateGuideDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // When animations are disabled, both the delayed item animation and the page scroll are
        // skipped.
        if (!owner.animationEnabled) {
            return;
        }
        // recyclerView must be non-null whenever animationEnabled is true, because it is used here
        // without a check. The 1300 ms delay is counted from just before the page scroll starts.
        owner.recyclerView.postDelayed(owner.itemAnimationRunnable, 1300L);
        // Unlike the toggles in ClickListener and SelectionRunnable, this always targets page 1
        // with true, whatever the current page is.
        owner.smartPageHelper.scrollToPage(true, 1);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The AOP proxy is used only for an exact StartRunnable when bit value 2 of sFlag is
            // set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == StartRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(StartRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
