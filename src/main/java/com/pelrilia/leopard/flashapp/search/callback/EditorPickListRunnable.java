/*
 * Carries a result list and its SearchEditorPickComponent into a Runnable, so
 * SearchEditorPickComponent.updateEditorPickList can run with both at a later point. run is the
 * entry point. It either defers to DexAOPEntry's run proxy or calls __run_stub_private, which
 * makes the update call. __run_stub reaches the same private method directly. The constructor and
 * each of the three methods first check the static quickRedirect hook, each passing PatchProxy its
 * own id string.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchEditorPickComponent;

import java.util.List;

/**
 * 编辑精选数据
 *
 */
public final class EditorPickListRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 结果
     */
    public List items;
    /**
     * 父容器
     */
    public SearchEditorPickComponent editorPickComponent;

    /**
     * 构造方法
     *
     * @param items           数据实体
     * @param editorPickCompo 父容器
     */
    public EditorPickListRunnable(List items, SearchEditorPickComponent editorPickCompo) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // On this path afterSuper receives the object before items and editorPickComponent are
            // assigned, and neither field is set afterwards.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, editorPickCompo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.editorPickComponent = editorPickCompo;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // The ids "1", "2" and "3" passed by __run_stub, this method and run let the hook tell the
        // three entry points apart.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are passed exactly as stored; a null list or component is not checked here.
        SearchEditorPickComponent.updateEditorPickList(this.items, this.editorPickComponent);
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
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of DexAOPCenter.sFlag set, run passes this object and its class to
            // DexAOPEntry's run proxy and returns without calling __run_stub_private itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EditorPickListRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The catch also covers exceptions from the hook and the proxy, and rethrow passes
            // each one on without wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked and the original throwable escapes as is,
        // checked or not; the RuntimeException return type exists only so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
