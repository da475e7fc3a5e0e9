/*
 * Packages a single SearchEditorPickComponent as a Runnable whose work is
 * SearchEditorPickComponent.refreshEditorPick on that component. A call to run either goes to
 * DexAOPEntry's run proxy or falls straight into __run_stub_private. __run_stub, the stub
 * interface's method, leads to the same private method. The constructor and the three methods all
 * give the static quickRedirect hook the first chance to handle the call.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchEditorPickComponent;

/**
 * 编辑精选组件任务
 *
 */
public final class EditorPickRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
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
    public EditorPickRunnable(SearchEditorPickComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper runs in place of the assignment below,
            // and editorPickComponent is left null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.editorPickComponent = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // A supported hook result skips the refresh entirely; an unsupported one falls through to
        // it.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The refresh runs with whatever component was stored, including null; the runnable holds
        // no other state.
        SearchEditorPickComponent.refreshEditorPick(this.editorPickComponent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag picks the route: when set, the proxy receives this
            // runnable and its class; when clear, the private body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EditorPickRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Every throwable raised in the try, including one from the hook, leaves run unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This unchecked generic cast lets a checked exception escape a method that declares none.
        throw (T) thrown;
    }
}
