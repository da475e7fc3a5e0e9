/*
 * Wraps a deferred call to CommentInputComponent.handleLensEditor as a Kotlin no-argument
 * function. The LensEditorComponent is bound when the object is built and passed on each time
 * invoke runs. Both the constructor and invoke first check the static patch hook, and each skips
 * its own body when the hook takes over.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent;

import kotlin.jvm.functions.Function0;

public final class CommentInputHeaderThunk implements Function0 {

    /**
     * While this static is null, neither member consults PatchProxy and both run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the normal constructor path sets this field, so it stays null when a patch takes over
     * construction.
     */
    public LensEditorComponent lensEditor;

    public CommentInputHeaderThunk(LensEditorComponent lensEditor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensEditor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lensEditor = lensEditor;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Returns whatever handleLensEditor returns, without converting it.
        return CommentInputComponent.handleLensEditor(lensEditor);
    }

}
