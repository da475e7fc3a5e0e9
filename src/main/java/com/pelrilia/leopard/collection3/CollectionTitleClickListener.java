/*
 * Click listener for the title bar's back action: a tap reaches
 * MyCollectionTitleBarLayout.onBackClick with the title bar and Context stored at construction,
 * plus the tapped view. The call chain runs from onClick to the AOP entry, then to __onClick_stub,
 * then to __onClick_stub_private. Each step first checks the static changeQuickRedirect hook and
 * returns early when a patch handles the call.
 */
package com.pelrilia.leopard.collection3;

import android.content.Context;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.view.MyCollectionTitleBarLayout;

public final class CollectionTitleClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyCollectionTitleBarLayout titleBarLayout;
    public Context context;

    public CollectionTitleClickListener(MyCollectionTitleBarLayout titleBarLayout, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch yields constructor code, only afterSuper runs, so titleBarLayout and
            // context stay null for any later click.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBarLayout, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBarLayout = titleBarLayout;
        this.context = context;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2" marks this private stage, distinct from "1" for the public stub and "3" for
        // onClick, so each stage can be patched on its own.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The stored Context is passed along with the title bar instead of being read from the
        // clicked view.
        MyCollectionTitleBarLayout.onBackClick(titleBarLayout, context, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The AOP entry calls back into __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CollectionTitleClickListener.class, this, view);
        } catch (Throwable thrown) {
            // The throw keyword is there only for the compiler, because sneakyThrow always throws,
            // so any throwable, checked or not, propagates as it was.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
