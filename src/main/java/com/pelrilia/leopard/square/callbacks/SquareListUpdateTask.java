/*
 * Runnable that, when run, passes the stored adapter and list to
 * SquareDataManager.resetAdapterItems. The static changeQuickRedirect, when set, lets PatchProxy
 * take over any of the methods, which then return at once. run routes through DexAOPEntry when bit
 * 2 of DexAOPCenter.sFlag is set and otherwise calls the private body itself. __run_stub, from the
 * stub interface, reaches the same body after its own redirect check. Both arguments are held by
 * reference until run.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter;
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager;

import java.util.List;

/**
 * Runnable task to reset adapter items.
 */
public final class SquareListUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every task of this class. If it is null, the redirect checks fall through at no
     * cost.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MultiTypeAdapter adapter;
    public List items;

    /**
     * Runnable task to reset adapter items.
     *
     * @param adapter Target adapter to update.
     * @param items New data list.
     */
    public SquareListUpdateTask(MultiTypeAdapter adapter, List items) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor arguments are boxed into an array for the proxy. Returned
            // constructor code runs after super and skips the field assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, items});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.items = items;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Calls resetAdapterItems rather than the resetAdapterDataDefault used by the otherwise
        // identical refresh task. adapter and items are null here if the constructor returned
        // early.
        SquareDataManager.resetAdapterItems(adapter, items);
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
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag 6 gives 6 & 2 = 2, so this route is taken. sFlag 4 gives 0,
                // so the private body runs below instead.
                DexAOPEntry.java_lang_Runnable_run_proxy(SquareListUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows unchanged. The erased generic cast lets checked exceptions leave run undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
