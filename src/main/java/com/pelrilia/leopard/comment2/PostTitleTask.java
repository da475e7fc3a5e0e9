/*
 * Runnable that holds a PostTitleComponent and calls PostTitleComponent.O with it when run. The
 * constructor and every method first offer the call to a patch through quickRedirect. Without one,
 * run sends the task to DexAOPEntry when DexAOPCenter.sFlag has the 2 bit set, and otherwise runs
 * the private body directly; __run_stub is the other way into that body.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponent;

public final class PostTitleTask implements Runnable_run__stub, Runnable {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public PostTitleComponent component;

    /**
     * Patch constructor code, when returned, replaces the assignment below, so component stays
     * null unless afterSuper sets it.
     */
    public PostTitleTask(PostTitleComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The component is read when the task runs, not when it is built, so a reassigned field
        // changes the target.
        PostTitleComponent.O(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PostTitleTask.class, this);
        } else {
            __run_stub_private();
        }
    }
}
