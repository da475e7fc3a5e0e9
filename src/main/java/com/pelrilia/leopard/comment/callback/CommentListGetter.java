/*
 * Adapts a comment list component to a no-argument Kotlin function. Each invoke returns whatever
 * CommentListComponent.toggleFoldEntry yields for the captured component. If an installed patch
 * redirect reports the call as supported, its result is returned instead.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;

import kotlin.jvm.functions.Function0;

public final class CommentListGetter implements Function0<Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;

    public CommentListGetter(CommentListComponent commentListComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commentListComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = commentListComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The redirect is read on every call, so a patch installed after construction still takes
        // effect. On that path the component field is not used at all.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The return value is passed through untouched, typed only as Object.
        return CommentListComponent.toggleFoldEntry(this.component);
    }
}
