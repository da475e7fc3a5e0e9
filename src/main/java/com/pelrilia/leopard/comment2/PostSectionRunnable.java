/*
 * Deferred insertion of a comment section: the constructor captures a PostContentComponent and a
 * UserCommentSection, and the run path passes them to
 * PostContentComponent.insertNewCommentSectionEntry. The constructor and each run method first
 * consult the static redirectTarget and return when PatchProxy reports the call handled. run gives
 * itself to DexAOPEntry when DexAOPCenter.sFlag has the 2 bit set and otherwise calls
 * __run_stub_private directly; __run_stub from the stub interface reaches the same body.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;

public final class PostSectionRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static; null makes each PatchProxy check here a no-op.
     */
    public static ChangeQuickRedirect redirectTarget;
    public PostContentComponent component;
    public UserCommentSection section;

    public PostSectionRunnable(PostContentComponent component, UserCommentSection section) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, section});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        // Skipped on the patched path, leaving both references null.
        this.section = section;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Component comes first, as in the constructor; neither value is checked before the call.
        PostContentComponent.insertNewCommentSectionEntry(component, section);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Reached only when no redirect is set or PatchProxy does not support the call.
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when the runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PostSectionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow returns RuntimeException just so this compiles as a throw; the original
            // throwable is what propagates.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast never fails.
        throw (T) thrown;
    }
}
