/*
 * Click listener that hands the clicked view, together with a FansItemViewDelegate.ViewHolder and
 * a FansListItem captured at construction, to ViewHolder.onFansItemThirdClick. onClick passes the
 * click to DexAOPEntry; __onClick_stub and then __onClick_stub_private form the stub interface's
 * path to the handler. Each method, the constructor included, consults PatchProxy first whenever
 * the shared static patchRedirect is set, and stops when the patch reports support.
 */
package com.pelrilia.leopard.followitem;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FansItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FansListItem;

public final class FansViewHolderThirdClick implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public FansItemViewDelegate.ViewHolder viewHolder;
    public FansListItem fansItem;

    public FansViewHolderThirdClick(FansItemViewDelegate.ViewHolder viewHolder, FansListItem fansItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, fansItem});
            if (code != null) {
                code.afterSuper(this);
                // A non-null ConstructorCode means the patch built the object, so this class
                // leaves the fields below unassigned.
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.fansItem = fansItem;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            // A handled result ends the click before the AOP entry is reached.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FansViewHolderThirdClick.class, this, view);
        } catch (Throwable throwable) {
            // Rethrown without wrapping, so callers see the original exception type.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The handler is static and takes the view holder as its first argument.
        FansItemViewDelegate.ViewHolder.onFansItemThirdClick(this.viewHolder, this.fansItem, view);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased and cannot fail.
        throw (T) thrown;
    }
}
