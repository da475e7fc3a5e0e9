/*
 * Holds a delegate and an interactive item and, when run, calls
 * ChatListCreativeInteractiveViewDelegate.routeEditImage with them. run first lets a hot patch
 * take the call. It then sends itself through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls __run_stub_private directly. __run_stub reaches the same private body by
 * another path. Instances share no state other than the static patchRedirect.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate;

public final class CreativeInteractiveRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * While this is null, neither the constructor nor any method consults a patch.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeInteractiveViewDelegate delegate;
    public CreativeInteractiveItem item;

    public CreativeInteractiveRunnable(ChatListCreativeInteractiveViewDelegate chatListCreativeInteractiveViewDelegate, CreativeInteractiveItem creativeInteractiveItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeInteractiveViewDelegate, creativeInteractiveItem});
            if (code != null) {
                // afterSuper lets the patch complete construction, and the return skips the
                // assignments, so both fields stay null unless the patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = chatListCreativeInteractiveViewDelegate;
        this.item = creativeInteractiveItem;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read as they are when the body runs, not as they were at construction,
        // because both fields are public and can be reassigned.
        ChatListCreativeInteractiveViewDelegate.routeEditImage(this.delegate, this.item);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeInteractiveRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable leaves run as the same object, and checked exceptions are not
            // wrapped in another type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
