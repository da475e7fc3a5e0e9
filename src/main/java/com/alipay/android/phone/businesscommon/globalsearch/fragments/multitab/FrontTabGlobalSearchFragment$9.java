/*
 * Runnable that shows the front-page cache: when run, it logs a trace line and passes the stored
 * request arguments to the fragment through access$1000.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchReqArgs reqArgs;

    final FrontTabGlobalSearchFragment fragment;

    /**
     * Fields come from the ConstructorCode's slots 0 and 1 when a redirect supplies one; otherwise
     * they come from the arguments.
     */
    public FrontTabGlobalSearchFragment$9(FrontTabGlobalSearchFragment fragment, SearchReqArgs reqArgs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, reqArgs});
            if (code != null) {
                this.fragment = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                this.reqArgs = (SearchReqArgs) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.reqArgs = reqArgs;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A redirect that claims the call skips both the trace log and the display call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LogUtils.trace("展示前置页缓存running");
        // The display work happens in the fragment; this runnable only carries the fragment and
        // reqArgs to that call.
        FrontTabGlobalSearchFragment.access$1000(this.fragment, this.reqArgs);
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
            // Only an exact instance of this class, with bit 2 of DexAOPCenter.sFlag set, is
            // routed through the DexAOP run proxy instead of the direct body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$9.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$9.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables pass through unchanged; rethrow lets checked ones leave run without a
            // throws clause.
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type exists only so callers can write throw rethrow(...);
        // the method never returns.
        throw (T) thrown;
    }
}
