/*
 * Runnable that, when run, registers a FrontTabGlobalSearchFragment$6$1 listener with
 * FrontCacheShowManager under the captured pre-cache key. That listener later passes cached feed
 * results to the fragment's onResultForCacheFeeds. The fragment and key are fixed at construction.
 * Each method first lets a non-null static redirect take over through PatchProxy, and run may
 * divert to DexAOPEntry when flag bit 2 is set.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.android.phone.businesscommon.globalsearch.tools.FrontCacheShowManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by the $6$1 listener as outer.fragment, so it must stay visible to that class.
     */
    final FrontTabGlobalSearchFragment fragment;
    /**
     * Key the listener is registered under, stored as given.
     */
    final String finalPreCacheKey;

    public FrontTabGlobalSearchFragment$6(FrontTabGlobalSearchFragment fragment, String finalPreCacheKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, finalPreCacheKey});
            if (code != null) {
                this.fragment = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                this.finalPreCacheKey = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.finalPreCacheKey = finalPreCacheKey;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Each run creates a new listener object, tied to this task and through it to the
        // fragment.
        FrontCacheShowManager.setGetCacheListener(this.finalPreCacheKey, new FrontTabGlobalSearchFragment$6$1(this));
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$6.class) {
                // Subclasses skip the DexAOP proxy because of the exact-class test.
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$6.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked throwables pass through run undeclared, since T is inferred as
            // RuntimeException.
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
