/*
 * Runnable that passes a captured search request and front-tab info model to onResultForTabInfo on
 * the object the fragment returns from access$1100. The constructor stores the three values. Both
 * run and __run_stub lead to __run_stub_private. At each step a non-null static
 * changeQuickRedirect can take over through PatchProxy, and run may divert to DexAOPEntry instead.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.android.phone.globalsearch.model.FrontTabInfoModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static redirect read at the top of every method; while it is null, each method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final FrontTabGlobalSearchFragment fragment;
    final FrontTabInfoModel frontTabInfoModel;
    final SearchReqArgs reqArgs;

    /**
     * When the redirect returns a ConstructorCode, the fields are filled from it by index and
     * afterSuper completes construction; otherwise the arguments are stored directly.
     */
    public FrontTabGlobalSearchFragment$10(FrontTabGlobalSearchFragment fragment, SearchReqArgs reqArgs, FrontTabInfoModel frontTabInfoModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, reqArgs, frontTabInfoModel});
            if (code != null) {
                // Indices follow field declaration order, not parameter order: index 1 is
                // frontTabInfoModel even though it is the third constructor argument.
                this.fragment = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                this.frontTabInfoModel = (FrontTabInfoModel) code.getFieldValue(1);
                this.reqArgs = (SearchReqArgs) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.reqArgs = reqArgs;
        this.frontTabInfoModel = frontTabInfoModel;
    }

    /**
     * Holds the real work under proxy id "2", so a patch can replace it apart from __run_stub
     * ("1") and run ("3").
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Passes the same reqArgs and frontTabInfoModel references that the constructor stored.
        FrontTabGlobalSearchFragment.access$1100(this.fragment).onResultForTabInfo(this.reqArgs, this.frontTabInfoModel);
    }

    /**
     * Entry exposed by the Runnable_run__stub interface; unlike run it has no DexAOP check and
     * goes straight to the body after the patch check.
     */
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$10.class) {
                // The exact-class test keeps subclasses off the proxy path, and the value-2 bit of
                // sFlag turns the path on.
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$10.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // T is inferred as RuntimeException here, so checked throwables from the body leave
            // run without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
