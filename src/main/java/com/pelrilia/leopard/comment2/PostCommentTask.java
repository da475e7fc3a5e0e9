/*
 * Runnable that keeps a component, post id, UserCommentItem and text and passes them to
 * PostContentComponent.O0 when run. Each member defers to a patch first when quickRedirect is set.
 * run then chooses between the DexAOPEntry proxy, used when the 2 bit of DexAOPCenter.sFlag is on,
 * and the private body. __run_stub gives a second entry into that same body.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

public final class PostCommentTask implements Runnable_run__stub, Runnable {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public PostContentComponent component;
    public UserCommentItem comment;
    public String postId;
    public String text;

    /**
     * The patch receives the arguments in parameter order (component, postId, comment item, text),
     * which is also the order O0 gets them in.
     */
    public PostCommentTask(PostContentComponent component, String postId, UserCommentItem userCommentItem, String text) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, postId, userCommentItem, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.postId = postId;
        this.comment = userCommentItem;
        this.text = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Nothing here checks the fields, so null values captured at construction reach O0
        // unchanged.
        PostContentComponent.O0(this.component, this.postId, this.comment, this.text);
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
        // A patch that reports support ends run here, so neither the proxy nor O0 is reached.
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PostCommentTask.class, this);
        } else {
            __run_stub_private();
        }
    }
}
