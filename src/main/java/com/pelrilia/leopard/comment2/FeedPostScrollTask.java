/*
 * Runnable that captures a component, post id, position and RecyclerView and forwards all four, in
 * that order, to FeedPostDetailContentComponent.K0 when run. The patch check through quickRedirect
 * comes first in the constructor and in every method. When no patch claims run, the 2 bit of
 * DexAOPCenter.sFlag picks between the DexAOPEntry proxy and a direct call to the private body,
 * the same body __run_stub calls.
 */
package com.pelrilia.leopard.comment2;

import android.support.v7.widget.RecyclerView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;

public final class FeedPostScrollTask implements Runnable_run__stub, Runnable {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public FeedPostDetailContentComponent component;
    public String postId;
    public int position;
    /**
     * Held as a strong reference for as long as this task is reachable; nothing in the task ever
     * clears it.
     */
    public RecyclerView recyclerView;

    public FeedPostScrollTask(FeedPostDetailContentComponent component, String postId, int position, RecyclerView recyclerView) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // position is boxed so it can sit in the Object array handed to the patch together
            // with the other arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, postId, Integer.valueOf(position), recyclerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.postId = postId;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    /**
     * Patched under its own id, separate from __run_stub and run, so a patch can replace only the
     * forwarding call while leaving the entry points unchanged.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FeedPostDetailContentComponent.K0(this.component, this.postId, this.position, this.recyclerView);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostScrollTask.class, this);
        } else {
            __run_stub_private();
        }
    }
}
