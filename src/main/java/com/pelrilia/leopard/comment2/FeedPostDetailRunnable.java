/*
 * Deferred comment-section update: the constructor captures a UserCommentSection, a
 * FeedPostDetailContentComponent and an int position, and the run path passes them, in that order,
 * to FeedPostDetailContentComponent.updateCommentSectionEntry. The constructor and all three run
 * methods check the static redirectTarget first and stop when PatchProxy reports the call handled.
 * run sends itself to DexAOPEntry when DexAOPCenter.sFlag has the 2 bit set and otherwise calls
 * __run_stub_private directly; __run_stub is the stub interface's route to the same body.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;

public final class FeedPostDetailRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static, so one assignment affects every instance; null disables all the PatchProxy checks.
     */
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailContentComponent component;
    /**
     * Captured when the runnable is built, not when it runs, so it is the position at construction
     * time.
     */
    public int position;
    public UserCommentSection section;

    public FeedPostDetailRunnable(UserCommentSection section, FeedPostDetailContentComponent component, int position) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{section, component, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.section = section;
        this.component = component;
        // Skipped when the patch returns ConstructorCode, leaving position at 0 and the references
        // null.
        this.position = position;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order matches the constructor, section first, and no value is checked before
        // the call.
        FeedPostDetailContentComponent.updateCommentSectionEntry(section, component, position);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Runs only when no redirect is set or PatchProxy does not support the call.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostDetailRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // The RuntimeException return type just lets this be a throw statement; the caught
            // throwable itself is what propagates.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so checked exceptions escape unwrapped.
        throw (T) thrown;
    }
}
