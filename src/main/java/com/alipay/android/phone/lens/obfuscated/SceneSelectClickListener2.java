/*
 * Click listener for a scene-select dialog. It keeps a flag, the dialog, an index and a scene
 * item, and passes all four, with the clicked view, to LiveCallSceneSelectDialog.onSceneItemClick.
 * onClick hands the click to DexAOPEntry; the handler is reached only through __onClick_stub,
 * which calls the private method. Each step first lets PatchProxy take the call when patchRedirect
 * is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;

public final class SceneSelectClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The four captured fields are public and not final, so whatever they hold at click time is
     * what the handler receives.
     */
    public boolean flag;
    public LiveCallSceneSelectDialog this$0;
    public int val$index;
    public LiveCallSceneItem val$sceneItem;

    public SceneSelectClickListener2(boolean z, LiveCallSceneSelectDialog liveCallSceneSelectDialog, int i, LiveCallSceneItem liveCallSceneItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(z), liveCallSceneSelectDialog, Integer.valueOf(i), liveCallSceneItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = z;
        this.this$0 = liveCallSceneSelectDialog;
        this.val$index = i;
        this.val$sceneItem = liveCallSceneItem;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Arguments keep the constructor's order (flag, dialog, index, scene item), with the
        // clicked view appended last.
        LiveCallSceneSelectDialog.onSceneItemClick(this.flag, this.this$0, this.val$index, this.val$sceneItem, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SceneSelectClickListener2.class, this, view);
        } catch (Throwable undeclared) {
            // Any throwable from the proxy path leaves onClick as the same object, checked ones
            // included, with no wrapping.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as is; callers throw
        // the returned value only to satisfy the compiler.
        throw (T) thrown;
    }
}
