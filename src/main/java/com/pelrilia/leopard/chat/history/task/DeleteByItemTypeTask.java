/*
 * Defers a QueryDBHelper delete keyed by an item type and an item id to whoever runs this
 * Runnable. The constructor stores both strings. run() consults the redirect, then the DexAOP flag
 * bit, before __run_stub_private passes the strings on. Each redirect check uses its own key
 * string, so the constructor and the three methods can be replaced separately.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;

public final class DeleteByItemTypeTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public String itemId;
    public String itemType;

    /**
     * Parameters arrive type first and id second, the reverse of the field declaration order; both
     * are Strings, so swapping them at a call site still compiles but passes mismatched values to
     * the delete.
     */
    public DeleteByItemTypeTask(String itemType, String itemId) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemType, itemId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.itemType = itemType;
        this.itemId = itemId;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Fields are read at run time, not at construction, so the values passed on are whatever
        // the public fields hold when the task executes.
        QueryDBHelper.deleteByItemTypeStatic(this.itemType, this.itemId);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeleteByItemTypeTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
