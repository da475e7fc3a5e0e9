/*
 * Forwards clicks to the static PraisePopMenu.onExpandableViewClick handler together with the
 * ExpandableView captured at construction. A click flows from onClick through DexAOPEntry into
 * __onClick_stub and then __onClick_stub_private, which makes the call. Each of those steps, and
 * the constructor, tests the class-wide static changeQuickRedirect first and returns early on a
 * supported patch result.
 */
package com.pelrilia.leopard.praise;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.ExpandableView;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraisePopMenu;

public final class ExpandableViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view handed to onExpandableViewClick on every click. It is null if a patch took over the
     * constructor.
     */
    public ExpandableView expandableView;
    
    public ExpandableViewClickListener(ExpandableView expandableView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{expandableView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.expandableView = expandableView;
    }
    
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This is the last point where a patch can intercept the click before the handler runs.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PraisePopMenu.onExpandableViewClick(expandableView, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    /**
     * 点击事件经 DexAOP 代理后分发到 __onClick_stub
     */
    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No result is returned here, and any Throwable raised in this block is caught below
            // and rethrown unchanged.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ExpandableViewClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Relies on generic erasure: the cast to T does nothing at runtime, so the original Throwable
     * is thrown without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
