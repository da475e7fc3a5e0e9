/*
 * Runnable that defers one call to FeedPostDetailContentComponent.o0, passing the component, post
 * id and position it captured at construction. Every method first checks quickRedirect and lets a
 * loaded patch take over. If no patch does, run either hands itself to DexAOPEntry when
 * DexAOPCenter.sFlag has the 2 bit set, or calls the private body directly. __run_stub reaches the
 * same private body, so each unpatched path ends at the one static call.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;

public final class FeedPostNotifyTask implements Runnable_run__stub, Runnable {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public FeedPostDetailContentComponent component;
    public String postId;
    public int position;

    /**
     * When a patch supplies constructor code, afterSuper runs on this and the constructor returns
     * before the fields are assigned, so they keep null and 0 unless that code sets them.
     */
    public FeedPostNotifyTask(FeedPostDetailContentComponent component, String postId, int position) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, postId, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.postId = postId;
        this.position = position;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read here, at run time, so any change made to them after construction is
        // what o0 receives.
        FeedPostDetailContentComponent.o0(this.component, this.postId, this.position);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostNotifyTask.class, this);
        } else {
            __run_stub_private();
        }
    }
}
