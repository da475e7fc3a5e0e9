/*
 * Click listener bound to one of several bottom-bar actions of a LiveCallBottomBarLogic, chosen by
 * the index given at construction. onClick does no dispatch itself: it hands the view to the
 * DexAOPEntry proxy, and the switch on index runs in __onClick_stub_private, which is reached
 * through __onClick_stub. Each of the three entry points first lets an installed patch redirect
 * take over and skip the rest.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic;

public final class LiveCallBottomBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final LiveCallBottomBarLogic bottomBarLogic;

    /**
     * On the patched path both final fields are read from ConstructorCode slots 0 (index) and 1
     * (bottomBarLogic), so the patch must supply them in that order and with those types.
     */
    public LiveCallBottomBarClickListener(LiveCallBottomBarLogic bottomBarLogic, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomBarLogic, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.bottomBarLogic = (LiveCallBottomBarLogic) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.bottomBarLogic = bottomBarLogic;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Indexes 0 to 4 map to the first through fifth item handlers. Any other value, such as -1
        // or 7, goes to onDefaultItemClick, so an out-of-range index still runs a handler instead
        // of failing.
        switch(index) {
            case 0:
                LiveCallBottomBarLogic.onFirstItemClick(bottomBarLogic, view);
                break;
            case 1:
                LiveCallBottomBarLogic.onSecondItemClick(bottomBarLogic, view);
                break;
            case 2:
                LiveCallBottomBarLogic.onThirdItemClick(bottomBarLogic, view);
                break;
            case 3:
                LiveCallBottomBarLogic.onFourthItemClick(bottomBarLogic, view);
                break;
            case 4:
                LiveCallBottomBarLogic.onFifthItemClick(bottomBarLogic, view);
                break;
            default:
                LiveCallBottomBarLogic.onDefaultItemClick(bottomBarLogic, view);
                break;
        }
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
            // The class object and this listener are passed along with the view, so the proxy can
            // reach back into the __onClick_stub method this class implements.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LiveCallBottomBarClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
