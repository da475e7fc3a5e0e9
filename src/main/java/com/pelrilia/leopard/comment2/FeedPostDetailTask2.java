/*
 * Packages a FeedPostDetailContentComponent, a string, an int, a boolean and a UserCommentResult
 * into a Runnable whose body calls FeedPostDetailContentComponent.e0 with them. run offers itself
 * to the changeQuickRedirect patch first. It then calls __run_stub_private directly, or hands over
 * to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set. __run_stub, required by the
 * Runnable_run__stub interface, is a second entry into the same private body. Each method uses its
 * own id string ("1" to "3") so a patch can replace one without the others.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

public final class FeedPostDetailTask2
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;
    public String text;
    public int index;
    public boolean flag;
    public UserCommentResult result;

    public FeedPostDetailTask2(FeedPostDetailContentComponent feedPostDetailContentComponent, String text, int index, boolean flag, UserCommentResult userCommentResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int and boolean are boxed because the hook takes its arguments as an Object
            // array. If it returns a ConstructorCode, the fields below are never assigned, which
            // leaves index at 0, flag false and the rest null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{feedPostDetailContentComponent, text, Integer.valueOf(index), Boolean.valueOf(flag), userCommentResult});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailContentComponent;
        this.text = text;
        this.index = index;
        this.flag = flag;
        this.result = userCommentResult;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FeedPostDetailContentComponent.e0(this.component, this.text, this.index, this.flag, this.result);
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
            // Only bit 2 is tested. With sFlag 3 (3 & 2 is 2), the run goes to DexAOPEntry and
            // this method returns. With sFlag 1 (1 & 2 is 0), it falls through to the direct call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostDetailTask2.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns normally, so this throw only satisfies the compiler. Checked
            // exceptions leave run as thrown, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
