/*
 * Runs one of several deferred actions on an editor container, chosen by an int code fixed at
 * construction, so one Runnable class can serve several posted callbacks. Codes 0 and 3 only post
 * new tasks back to the container, forming a chain that ends in a save-bitmap refresh; 1 and 4
 * publish events on EmeraldBus; any other code shows a toast. Calls enter through run(), which may
 * hand the task to the AOP run proxy, or through __run_stub(); both end in __run_stub_private, and
 * each entry first lets an installed hot patch replace its body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContainerV2;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.utils.ToastUtils;

/**
 * handler of editor container's message
 */
public final class EditorContainerTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Action code read by the switch in __run_stub_private: 0 to 4 each pick a specific step, and
     * any other value falls through to the toast.
     */
    public final int action;
    /**
     * Target of every action, passed along unchanged to any task this one posts.
     */
    public final EmeraldEyesEditorContainerV2 container;

    public EditorContainerTask(EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2, int i) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // hot-patch hook: a patched constructor takes over when present
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesEditorContainerV2, Integer.valueOf(i)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesEditorContainerV2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = i;
        this.container = emeraldEyesEditorContainerV2;
    }

    /**
     * Shared body of both entry points; it returns at once when an installed patch reports that it
     * supports this call.
     */
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2 = this.container;
            switch (this.action) {
                case 0: {
                    // refreshTranslateSaveBitmap is deferred by one more post. Starting at 3 gives two hops:
                    // 3 queues 0, 0 queues 2, and 2 calls refreshTranslateSaveBitmap.
                    EditorContainerTask task = new EditorContainerTask(emeraldEyesEditorContainerV2, 2);
                    // Each new task is reported to the AOP layer before it is posted, the same as
                    // in case 3.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    emeraldEyesEditorContainerV2.post(task);
                    return;
                }
                case 1: {
                    EmeraldBus emeraldBus = EmeraldBus.INSTANCE;
                    // Two events go out on the same channel, deselect first and then disable, each
                    // with its own FavoriteEvent built from the container's context and the
                    // container itself.
                    emeraldBus.post("onGenerateStateChanged", "EVENT_DESELECT_FAVORITE", new FavoriteEvent(emeraldEyesEditorContainerV2.getContext(), emeraldEyesEditorContainerV2));
                    emeraldBus.post("onGenerateStateChanged", "EVENT_DISABLE_FAVORITE", new FavoriteEvent(emeraldEyesEditorContainerV2.getContext(), emeraldEyesEditorContainerV2));
                    return;
                }
                case 2:
                    emeraldEyesEditorContainerV2.refreshTranslateSaveBitmap();
                    return;
                case 3: {
                    EditorContainerTask task = new EditorContainerTask(emeraldEyesEditorContainerV2, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    emeraldEyesEditorContainerV2.post(task);
                    return;
                }
                case 4: {
                    // A null funFactContainer also fails the instanceof test, so it takes the
                    // warning path instead of throwing.
                    BaseFunFactContainer baseFunFactContainer = emeraldEyesEditorContainerV2.funFactContainer;
                    if (baseFunFactContainer instanceof AigcEditorContainerV2) {
                        View view = (AigcEditorContainerV2) baseFunFactContainer;
                        EmeraldBus emeraldBus = EmeraldBus.INSTANCE;
                        // The tab-select event is posted before the page-hidden one, and both use
                        // the AIGC view, not the outer container, as their source.
                        emeraldBus.post("selectTabKnowledge", "EVENT_TAB_SELECT_KNOWLEDGE", new BaseEvent(view.getContext(), view));
                        emeraldBus.post("onBackPressed", "EVENT_ON_AIGC_PAGE_HIDDEN", new BaseEvent(view.getContext(), view));
                        return;
                    }
                    LogCatLog.w("EmeraldEyesEditorContainerV2", "onBackPressed, postDelayed mFunFactContainer is not AigcEditorContainerV2");
                    return;
                }
                default:
                    // Reached for every code outside 0 to 4, for example 5 or -1.
                    ToastUtils.INSTANCE.showCustomToast(emeraldEyesEditorContainerV2.getContext(), "保存图片失败，请重试", 0, 0);
                    return;
            }
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable itself, unwrapped, so checked exceptions can
            // leave a method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // let the AOP layer wrap the call when its run proxy is switched on
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EditorContainerTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable can be thrown here without a
     * checked-exception declaration; the RuntimeException return type only lets callers write
     * throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
