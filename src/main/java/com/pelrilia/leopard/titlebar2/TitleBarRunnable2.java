/*
 * Defers a call to TitleBarView.onConfigUserAvatarReady for the captured title bar, so it can be
 * scheduled as a Runnable. The constructor, run, __run_stub and __run_stub_private each start with
 * their own check of the static changeQuickRedirect hook. run then either hands itself to
 * DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set or calls __run_stub_private directly,
 * and __run_stub, the stub-interface entry, also ends there.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * When this hook is null, all four methods run their own bodies with no PatchProxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarView titleBar;

    public TitleBarRunnable2(TitleBarView titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            // A non-null ConstructorCode means construction was handled by the hook; afterSuper
            // runs and titleBar stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Checked again here, so the hook can take over this level even when it declined at run or
        // __run_stub.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        TitleBarView.onConfigUserAvatarReady(titleBar);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        // Whatever is thrown inside, checked or not, is rethrown unchanged through rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only the bit with value 2 is tested: sFlag 2 gives 2 and takes the proxy path, while
            // sFlag 0 gives 0 and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBarRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, so this throw exists only to close the path for Java's flow
            // rules.
            throw rethrow$(undeclared$);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast leaves the original throwable untouched and lets it bypass
        // checked-exception rules.
        throw (T) thrown;
    }
}
