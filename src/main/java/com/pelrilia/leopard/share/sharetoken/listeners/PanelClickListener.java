/*
 * Click listener that passes a stored Function0 and the clicked View to
 * RewardPasswordPanelView.onPanelClick. onClick hands every click to the DexAOP click proxy along
 * with this listener and the view, and it tests no flag first. The stub-interface method
 * __onClick_stub leads to the private body that makes the panel call. Each of the three levels
 * first checks the static patch redirect under its own id.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelView;

import kotlin.jvm.functions.Function0;

/**
 * 面板点击回调，转发给 RewardPasswordPanelView
 */
public final class PanelClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The action is forwarded unchanged as the first argument of onPanelClick. This class never
     * invokes it itself.
     */
    public Function0 action;

    /**
     * When the patch supplies a ConstructorCode, afterSuper runs and the action is not stored
     * here.
     */
    public PanelClickListener(Function0 action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
    }

    /**
     * Receives the view from __onClick_stub. If the patch supports id "2", onPanelClick is not
     * called.
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        RewardPasswordPanelView.onPanelClick(action, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // 点击事件交由 AOP 入口分发
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Any Throwable from the patch or the proxy propagates unchanged, including checked
            // ones, even though onClick declares none.
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
     * exception pass without wrapping. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
