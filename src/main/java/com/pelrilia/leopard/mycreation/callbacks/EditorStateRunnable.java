/*
 * Runnable that captures an activity, an editor state and an index, and when run passes all three
 * to the static syncEditorOverlaySheetHeight. run chooses the route: after the PatchProxy check it
 * hands itself to DexAOPEntry when bit value 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * the private body directly. Each member consults the shared static quickRedirect first and stops
 * early on a supported PatchProxy result.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorState;

public final class EditorStateRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationActivity activity;
    public FlashAppEditorState editorState;
    public int index;

    public EditorStateRunnable(FlashAppMyCreationActivity activity,
                               FlashAppEditorState editorState, int index) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The int index is boxed so it can travel in the Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, editorState, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                // None of the three fields is assigned when this path returns.
                return;
            }
        }
        this.activity = activity;
        this.editorState = editorState;
        this.index = index;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppMyCreationActivity.syncEditorOverlaySheetHeight(activity, editorState, index);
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
            // This is a bitmask test: an sFlag of 3 gives 3 & 2 = 2 and takes the proxy route,
            // while an sFlag of 1 gives 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EditorStateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, checked ones included, without wrapping
            // it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
