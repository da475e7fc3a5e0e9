/*
 * Defers ChatListViewSnapshotHelper.captureItem for one helper, an int index and a path, so the
 * capture can be posted as a Runnable. run gives a patch the first chance. It then sends itself to
 * the DexAOPEntry run hook while bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the
 * private body. __run_stub reaches the same body after its own patch check.
 */
package com.pelrilia.leopard.screenshot;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper;

public final class SnapshotIndexRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListViewSnapshotHelper helper;
    /**
     * No range check is done here; the index goes to captureItem unchanged, including negative
     * values.
     */
    public int index;
    public String path;

    public SnapshotIndexRunnable(ChatListViewSnapshotHelper helper, int index, String path) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The index is boxed with Integer.valueOf because the patch arguments are an Object
            // array; after a patched construction, index stays 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, Integer.valueOf(index), path});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = helper;
        this.index = index;
        this.path = path;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The static helper receives the helper instance, the index and the path in constructor
        // order.
        ChatListViewSnapshotHelper.captureItem(this.helper, this.index, this.path);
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 3 has bit 2 set (3 & 2 is 2), so the hook handles this run; sFlag 1
            // gives 0, so the body runs.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SnapshotIndexRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from the hook or the body propagate unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
