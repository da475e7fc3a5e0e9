/*
 * Wraps a later call to ShareHelper.renderShareChatItems, passing the list, item list, list
 * component and LuiList captured at construction in that order. run() lets an installed hot patch
 * claim the call first. It then routes through DexAOPEntry when DexAOPCenter.sFlag has bit value 2
 * set, or else runs __run_stub_private, which __run_stub also reaches.
 */
package com.pelrilia.leopard.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.lui.api.LuiList;
import com.pelrilia.leopard.chat.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public final class ListsRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are raw List and ArrayList types: nothing here checks element types, and the fields
     * are read only when the body runs.
     */
    public List list;
    public ArrayList items;
    public ListComponent listComponent;
    public LuiList luiList;

    public ListsRunnable(List list, ArrayList items, ListComponent listComponent, LuiList luiList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list, items, listComponent, luiList});
            // Non-null means the patch completed construction via afterSuper, and all four
            // assignments below are then skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
        this.items = items;
        this.listComponent = listComponent;
        this.luiList = luiList;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareHelper.renderShareChatItems(list, items, listComponent, luiList);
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
            // Example: sFlag 2 gives 2 & 2 = 2, so DexAOPEntry runs the call; sFlag 4 gives 0, so
            // the body runs below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListsRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The original Throwable is thrown again unwrapped; the throw keyword only satisfies
            // the compiler, since rethrow$ never returns.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
