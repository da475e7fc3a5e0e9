/*
 * Wraps a LensEditorComponent in a one-argument Kotlin function that, given a ComponentCreator,
 * returns the result of CommentInputComponent.buildLensInput for that editor. The editor is fixed
 * at construction. The constructor and invoke can each be taken over through PatchProxy while the
 * static redirect target is set.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent;

import kotlin.jvm.functions.Function1;

/**
 * 评论输入框组件构建函数
 */
public final class CommentInputLensFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public LensEditorComponent lensEditor;


    public CommentInputLensFunction(LensEditorComponent lensEditor) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensEditor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Not reached when the proxy supplies constructor code; lensEditor then stays null unless
        // afterSuper sets it.
        this.lensEditor = lensEditor;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                // When the proxy handles the call, its result replaces the built input entirely.
                return proxyResult.result;
            }
        }
        // p1 must be a ComponentCreator or null; another type throws ClassCastException before
        // buildLensInput runs.
        return CommentInputComponent.buildLensInput(lensEditor, (ComponentCreator) p1);
    }

}
