/*
 * Adapts the static SearchEditorPickComponent.onEditorPickResult into a one-argument Kotlin
 * function, so the editor-pick list can be handed over as a callback. The constructor keeps the
 * component. invoke passes that component and its own argument to the static method and returns
 * what that method returns. Both members first offer the call to PatchProxy whenever the static
 * quickRedirect hook is set.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchEditorPickComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 编辑精选列表回调
 *
 */
public final class EditorPickListFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchEditorPickComponent editorPickComponent;

    /**
     * 构造方法
     *
     * @param component 父容器
     */
    public EditorPickListFunction(SearchEditorPickComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If PatchProxy hands back a ConstructorCode, only afterSuper runs and the constructor
            // returns early, so editorPickComponent stays null on that path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.editorPickComponent = component;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            // When the hook reports isSupported, its result replaces the component call entirely.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast lets null through, but any value that is not a List throws ClassCastException
        // here.
        return SearchEditorPickComponent.onEditorPickResult(editorPickComponent, (List) p1);
    }
}
