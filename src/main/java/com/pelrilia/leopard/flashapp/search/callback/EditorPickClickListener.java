/*
 * Click listener for an editor-pick item. It keeps the component, entity, item position and
 * adapter given to its constructor. When the item is clicked, it passes all four and the clicked
 * view to SearchEditorPickComponent.EditorPickAdapter.VH.onItemClick. A click enters at onClick,
 * which hands it to DexAOPEntry, while __onClick_stub leads to __onClick_stub_private and from
 * there to the item handler. The constructor and each of these three methods first ask PatchProxy,
 * keyed by the static changeQuickRedirect and a member string from "0" to "3", whether to run a
 * replacement instead of their own body.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchEditorPickComponent;
import com.pelrilia.leopard.flashApp.search.entity.EditorPickEntity;

public final class EditorPickClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by every instance of the class. While it is null, no PatchProxy lookup happens and
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The item position given to the constructor, forwarded unchanged as the third argument of
     * onItemClick.
     */
    public int position;
    public SearchEditorPickComponent component;
    public EditorPickEntity entity;
    public SearchEditorPickComponent.EditorPickAdapter adapter;

    public EditorPickClickListener(SearchEditorPickComponent searchEditorPickComponent, EditorPickEntity editorPickEntity, int position, SearchEditorPickComponent.EditorPickAdapter editorPickAdapter) {
        if (changeQuickRedirect != null) {
            // The position is boxed with Integer.valueOf because PatchProxy takes an Object array.
            // A non-null ConstructorCode runs afterSuper on this instance and returns, so the
            // field assignments below are skipped.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchEditorPickComponent, editorPickEntity, Integer.valueOf(position), editorPickAdapter});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchEditorPickComponent;
        this.entity = editorPickEntity;
        this.position = position;
        this.adapter = editorPickAdapter;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            SearchEditorPickComponent.EditorPickAdapter.VH.onItemClick(this.component, this.entity, this.position, this.adapter, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                // The click always goes through DexAOPEntry here, and this method never calls the
                // private stub directly. The Runnable callbacks differ, as they check
                // DexAOPCenter.sFlag first.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditorPickClickListener.class, this, view);
            }
        } catch (Throwable undeclared) {
            // The generic cast in sneakyThrow is unchecked, so the original throwable leaves
            // onClick unchanged, checked or not. The throw keyword here only satisfies the
            // compiler, because sneakyThrow never returns normally.
            throw sneakyThrow(undeclared);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
