/*
 * Captures a FrameLayout, a View and a TitleBarView and, when run, passes all three to
 * TitleBarView.onCollectGoSeeRemove, so that call can be scheduled as a Runnable. The constructor,
 * run, __run_stub and __run_stub_private each start with a check of the static changeQuickRedirect
 * hook. run then either hands itself to DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set or
 * calls __run_stub_private directly; __run_stub, the stub-interface entry, also ends in
 * __run_stub_private.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.TitleBarView;

public final class ViewAttachRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * While this hook is null, every method runs its own body without PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FrameLayout frameLayout;

    public View view;

    public TitleBarView titleBar;

    public ViewAttachRunnable(FrameLayout frameLayout, View view, TitleBarView titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{frameLayout, view, titleBar});
            if (code != null) {
                // If the hook returns construction code, afterSuper runs and all three fields stay
                // null.
                code.afterSuper(this);
                return;
            }
        }
        // The three references are stored as given, so run sees exactly the container, view and
        // title bar passed here.
        this.frameLayout = frameLayout;
        this.view = view;
        this.titleBar = titleBar;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An independent check, so the hook can take over this level even after declining at run
        // or __run_stub.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The argument order is container, view, then title bar, matching the constructor.
        TitleBarView.onCollectGoSeeRemove(frameLayout, view, titleBar);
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
        // Any Throwable from the hook, the proxy or the body is rethrown unchanged through
        // rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only the 2 bit counts: sFlag 7 gives 7 & 2 = 2 and uses the proxy, while sFlag 5
            // gives 0 and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewAttachRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally; this throw only closes the path for Java's flow
            // rules.
            throw rethrow$(undeclared$);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the original object, letting checked exceptions pass without
        // being declared.
        throw (T) thrown;
    }
}
