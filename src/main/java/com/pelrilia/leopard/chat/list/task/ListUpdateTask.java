/*
 * Calls ListComponent.editFlashAppInFrCard2 with a list, a FlashAppInfoVOPB and a boolean, all
 * captured at construction. run consults the redirect, then routes through the DexAOP Runnable
 * proxy when flag bit 2 is set, or calls the body directly. __run_stub, from the stub interface,
 * reaches the same body. All three values stay fixed between construction and execution.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are passed to editFlashAppInFrCard2 in the order list, appInfo, enabled.
     */
    public FlashAppInfoVOPB appInfo;
    public boolean enabled;
    public ListComponent list;

    public ListUpdateTask(ListComponent list, FlashAppInfoVOPB appInfo, boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed because the proxy takes an Object array. The array order
            // matches the constructor parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list, appInfo, Boolean.valueOf(enabled)});
            // A non-null ConstructorCode returns early, so none of the three fields are assigned
            // here and they keep their defaults: null, false and null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
        this.appInfo = appInfo;
        this.enabled = enabled;
    }

    /**
     * The body shared by both entry points, with its own redirect check before the call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.editFlashAppInFrCard2(list, appInfo, enabled);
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
            // Route through DexAOP when Runnable.run hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or unchecked, is passed on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original object as is. The return type only allows callers to
        // write throw.
        throw (T) thrown;
    }
}
