/*
 * Carries an image view holder, its position and the owning multi-image adapter into a Runnable.
 * When run, it hands all three to
 * ChatListCreativeMultiImageViewDelegate$MultiImageAdapter$onBindViewHolder$1.dispatchSuccess.
 * Each entry point first consults the static changeQuickRedirect through PatchProxy with its own
 * string key, and returns early when the result is marked supported. run() goes through
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private body
 * directly. __run_stub is a second entry that ends in that same body.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MultiImageBindRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so one value is shared by every instance; while it is null, each method skips the
     * PatchProxy check and runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder holder;
    public int position;
    public ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter;
    public MultiImageBindRunnable(final ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder holder, final int position, final ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Key "0" marks the constructor; when a ConstructorCode comes back, afterSuper
            // receives this object and the fields below keep their defaults of null, 0 and null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, Integer.valueOf(position), adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
        this.position = position;
        this.adapter = adapter;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Uses the values captured at construction rather than current adapter state, so a task
        // that runs late still targets the original position.
        ChatListCreativeMultiImageViewDelegate$MultiImageAdapter$onBindViewHolder$1.dispatchSuccess(this.holder, this.position, this.adapter);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only mask 2 is tested: sFlag 3 gives 3 & 2 = 2, so the proxy runs, while sFlag 1
            // gives 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0x0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageBindRunnable.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
