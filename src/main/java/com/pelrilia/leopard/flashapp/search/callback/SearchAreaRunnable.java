/*
 * Runs a query by calling SearchAreaComponent.dispatchQuery with a component and a text captured
 * at construction. run either hands the class and this instance to DexAOPEntry or calls
 * __run_stub_private directly, depending on DexAOPCenter.sFlag. __run_stub is the stub entry into
 * the same private body. The constructor and each method first check the static redirectTarget and
 * return early when PatchProxy marks the call as supported.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchAreaComponent;

public final class SearchAreaRunnable
implements Runnable,
com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    /**
     * Static, so it redirects all instances at once; null disables redirection.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Passed to dispatchQuery unchanged.
     */
    public String text;
    public SearchAreaComponent component;

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through DexAOP only when the runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SearchAreaRunnable.class, this);
            return;
        }
        __run_stub_private();
    }

    public SearchAreaRunnable(SearchAreaComponent component, String text) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, text});
            if (code != null) {
                // Returns before either field is assigned, so component and text both stay null.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.text = text;
    }

    final private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SearchAreaComponent.dispatchQuery(this.component, this.text);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
}
