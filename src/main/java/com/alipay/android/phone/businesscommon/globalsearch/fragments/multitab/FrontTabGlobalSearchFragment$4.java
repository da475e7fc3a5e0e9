/*
 * Runnable that refills the fragment's feed adapter from two values the fragment exposes through
 * access$000 and access$100, with null for the fold and sticky models. Before the refill it writes
 * the fragment's tabId onto the access$000 value if that value is not null. Construction, the
 * PatchProxy checks and the DexAOP path follow the same pattern as the fragment's other runnables.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FrontTabGlobalSearchFragment fragment;

    /**
     * Stores the fragment unless a ConstructorCode from the patch redirect supplies it.
     */
    public FrontTabGlobalSearchFragment$4(FrontTabGlobalSearchFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The null check guards only the frontTabId write; setData below still receives the
        // access$000 value whether it is null or not.
        if (FrontTabGlobalSearchFragment.access$000(this.fragment) != null) {
            FrontTabGlobalSearchFragment.access$000(this.fragment).frontTabId = this.fragment.tabId;
        }
        // With null fold and sticky models, the access$100 value is the only content handed over.
        // FrontTabGlobalSearchFragment$2, by contrast, passes all four.
        this.fragment.feedsAdapter.setData(FrontTabGlobalSearchFragment.access$000(this.fragment), null, null, FrontTabGlobalSearchFragment.access$100(this.fragment));
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the DexAOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$4.class) {
                // Exact-class test: subclasses skip the DexAOP proxy.
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Called as throw rethrow$(...), so the call site reads as a throw statement while T lets
        // checked throwables through.
        throw (T) thrown;
    }
}
