/*
 * Runs TitleBarComponent.resumeRightUserAvatar for the title bar given at construction when the
 * task executes. run checks PatchProxy through the static quickRedirect first. It then uses bit
 * 0x2 of DexAOPCenter.sFlag to pick DexAOPEntry or a direct call to __run_stub_private.
 * __run_stub, the stub-interface entry, also ends in __run_stub_private, the one place that calls
 * the component.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.TitleBarComponent;

public final class TitleBarRunnable implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Left null when PatchProxy takes over construction.
     */
    public TitleBarComponent titleBar;

    public TitleBarRunnable(final TitleBarComponent titleBar) {
        ChangeQuickRedirect changeQuickRedirect = TitleBarRunnable.quickRedirect;
        if (changeQuickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { titleBar });
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.titleBar = titleBar;
    }
    
    private final void __run_stub_private() {
        final ChangeQuickRedirect quickRedirect = TitleBarRunnable.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "2", void.class);
            // A handled redirect skips resumeRightUserAvatar for this run.
            if (proxy.isSupported) {
                return;
            }
        }
        TitleBarComponent.resumeRightUserAvatar(this.titleBar);
    }
    
    @Override
    public final void __run_stub() {
        final ChangeQuickRedirect quickRedirect = TitleBarRunnable.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        this.__run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            final ChangeQuickRedirect quickRedirect = TitleBarRunnable.quickRedirect;
            if (quickRedirect != null) {
                final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "3", void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // The mask tests one bit: an sFlag of 0x2 or 0x6 routes through DexAOPEntry, while 0x4
            // gives 0 and the body runs directly below.
            if ((DexAOPCenter.sFlag & 0x2) != 0x0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBarRunnable.class, (Object)this);
                return;
            }
            this.__run_stub_private();
        }
        catch (Throwable t) {
            // Checked throwables escape run unchanged through rethrow$, though Runnable.run
            // declares none.
            throw rethrow$(t);
        }
    }

    /**
     * Because T is erased, the cast is unchecked and any Throwable can be thrown without a throws
     * clause being enforced. The method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
