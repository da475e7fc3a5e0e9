/*
 * Holds a UserCommentSection, a PostContentComponent and an int so that running it calls
 * PostContentComponent.H0 with them in that order. run first offers itself to the
 * changeQuickRedirect patch under id "3". It then either hands over to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, or calls __run_stub_private directly. __run_stub reaches the same
 * private body through the stub interface, and each of these methods returns early when a patch
 * claims it.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;

public final class PostCommentTask2
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentSection section;
    public PostContentComponent component;
    public int index;

    public PostCommentTask2(UserCommentSection userCommentSection, PostContentComponent postContentComponent, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the hook yields a ConstructorCode, the fields are left unassigned: null, null and
            // 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userCommentSection, postContentComponent, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.section = userCommentSection;
        this.component = postContentComponent;
        this.index = index;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PostContentComponent.H0(this.section, this.component, this.index);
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
            // The mask tests only bit 2. An sFlag of 2 or 6 routes through DexAOPEntry, while 0 or
            // 1 runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PostCommentTask2.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns, so this throw only satisfies the compiler. The original
            // throwable, checked or not, leaves run unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
