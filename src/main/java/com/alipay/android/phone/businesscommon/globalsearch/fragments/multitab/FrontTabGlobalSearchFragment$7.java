/*
 * Runnable that asks the object returned by the fragment's access$400 to load its cache for the
 * captured scene, after writing a trace line. When access$400 returns null, only the trace line is
 * written. The fragment and scene are fixed at construction, and the PatchProxy and DexAOP
 * handling follow the same pattern as the fragment's other runnables.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FrontTabGlobalSearchFragment fragment;
    /**
     * Scene passed unchanged to getCache.
     */
    final String scene;

    /**
     * Takes both fields from a patch-supplied ConstructorCode when one is returned, otherwise from
     * the arguments.
     */
    public FrontTabGlobalSearchFragment$7(FrontTabGlobalSearchFragment fragment, String scene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, scene});
            if (code != null) {
                this.fragment = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                this.scene = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.scene = scene;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The trace is written before the null check, so it appears even when no cache request is
        // made.
        LogUtils.trace("开始获取缓存");
        // The same access$400 object also supplies the scene code used in
        // FrontTabGlobalSearchFragment$5.
        if (FrontTabGlobalSearchFragment.access$400(this.fragment) != null) {
            FrontTabGlobalSearchFragment.access$400(this.fragment).getCache(this.scene);
        }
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$7.class) {
                // Only the exact class is proxied; subclasses run the body directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$7.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // With T inferred as RuntimeException, checked throwables leave run without a throws
            // clause.
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
