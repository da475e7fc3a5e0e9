/*
 * Stores a comment section, a post content component, a comment item and a text, and when run
 * hands them to PostContentComponent.scrollToNewReplyEntry in that order. The constructor, both
 * stub methods and run each consult the static hot-patch redirect first and return once the patch
 * reports the call handled. run uses the DexAOP proxy when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise forwards through __run_stub_private, which __run_stub also calls.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;

public final class PostCommentItemTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentSection commentSection;
    public PostContentComponent component;
    /**
     * All four fields are public and read only when the task runs, so changes made after
     * construction are the values forwarded.
     */
    public UserCommentItem commentItem;
    public String text;

    public PostCommentItemTask(UserCommentSection commentSection, PostContentComponent component,
                               UserCommentItem commentItemParam, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{commentSection, component, commentItemParam, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.commentSection = commentSection;
        this.component = component;

        // The parameter named commentItemParam is stored in commentItem, and the patch array above
        // receives the four arguments in the same order as this constructor.
        this.commentItem = commentItemParam;
        this.text = text;

    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order here matches the constructor, with the comment section first and the
        // component second.
        PostContentComponent.scrollToNewReplyEntry(commentSection, component, commentItem, text);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PostCommentItemTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable is rethrown as is, checked or unchecked, because sneakyThrow's T is
            // inferred as RuntimeException.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
