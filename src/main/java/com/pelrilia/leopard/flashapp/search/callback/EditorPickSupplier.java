/*
 * Turns SearchEditorPickComponent.onEditorPickFail into a no-argument Kotlin function bound to one
 * component, for use as a failure callback. invoke takes no input, so the stored component is the
 * only data it uses. When the static quickRedirect hook is set, both the constructor and invoke
 * defer to PatchProxy first.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchEditorPickComponent;

import kotlin.jvm.functions.Function0;

/**
 * 编辑精选回调
 *
 */
public final class EditorPickSupplier implements Function0 {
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
    public EditorPickSupplier(SearchEditorPickComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, the constructor calls afterSuper and
            // returns, and the component field is never assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.editorPickComponent = component;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported hook result is returned in place of the component's own result.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The value from onEditorPickFail becomes this function's result unchanged.
        return SearchEditorPickComponent.onEditorPickFail(editorPickComponent);
    }
}
