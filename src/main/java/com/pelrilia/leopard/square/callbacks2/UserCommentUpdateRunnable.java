/*
 * Runs UserCommentSectionDelegate.stopSectionLoading on a captured view holder when executed as a
 * Runnable. run lets PatchProxy claim the call, then checks bit 2 of DexAOPCenter.sFlag. When the
 * bit is set, run passes itself to DexAOPEntry; otherwise it calls __run_stub_private directly.
 * __run_stub, from the DexAOP stub interface, also ends in __run_stub_private, and each hop
 * consults changeQuickRedirect first.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate;

public final class UserCommentUpdateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set at construction and handed to stopSectionLoading on each run.
     */
    public com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate.ViewHolder viewHolder;

    public UserCommentUpdateRunnable(UserCommentSectionDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            // When PatchProxy returns a ConstructorCode, afterSuper runs and this constructor does
            // not set viewHolder.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported result cancels stopSectionLoading; with no redirect, the && skips
        // PatchProxy.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        UserCommentSectionDelegate.stopSectionLoading(this.viewHolder);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This is reached only after the stub-level PatchProxy check declines.
        __run_stub_private();
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 routes the call through DexAOP instead of running it directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag = 2 or 6 has bit 2 set, so the proxy is used, while sFlag = 4
                // gives 4 & 2 = 0 and the direct call below runs. The flag is read anew on every
                // run.
                DexAOPEntry.java_lang_Runnable_run_proxy(UserCommentUpdateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked exceptions from any step are rethrown as they are, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without a throws clause. The declared
        // return type exists only for the throw sneakyThrow(...) idiom.
        throw (T) thrown;
    }
}
