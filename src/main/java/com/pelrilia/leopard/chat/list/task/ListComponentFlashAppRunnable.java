/*
 * Defers ListComponent.editFlashAppInfo, passing a component, a FlashAppInfo, a boolean and a map,
 * all captured at construction. run() chooses between the DexAOP entry hook and
 * __run_stub_private, which makes the call, and __run_stub reaches that body as well. Before any
 * of these runs, a non-null static changeQuickRedirect gives PatchProxy the chance to handle the
 * call and skip the original code.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo;
import com.pelrilia.leopard.chat.list.ListComponent;

import java.util.HashMap;

public final class ListComponentFlashAppRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListComponent listComponent;
    public FlashAppInfo flashAppInfo;
    /**
     * This flag is forwarded unchanged as the third argument to editFlashAppInfo; it has no effect
     * within this class.
     */
    public boolean flag;
    /**
     * The raw HashMap is stored by reference, so any change the caller makes to the map before the
     * task runs is seen by editFlashAppInfo.
     */
    public HashMap params;

    public ListComponentFlashAppRunnable(ListComponent listComponent, FlashAppInfo flashAppInfo, boolean flag, HashMap params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitive flag is boxed with Boolean.valueOf because the argument array for the
            // patch is an Object[]; the order of the four arguments matches the constructor.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, flashAppInfo, Boolean.valueOf(flag), params});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        // These assignments happen only when no patch has handled construction; otherwise all four
        // fields keep their defaults of null or false.
        this.listComponent = listComponent;
        this.flashAppInfo = flashAppInfo;
        this.flag = flag;
        this.params = params;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        // The arguments are read from the fields at call time, in the same order as the
        // constructor takes them.
        ListComponent.editFlashAppInfo(this.listComponent, this.flashAppInfo, this.flag, this.params);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // AOP flag 2 routes run() through the DexAOP entry hook
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListComponentFlashAppRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Whatever editFlashAppInfo throws leaves run() as the same object, whether it is
            // checked or not.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
