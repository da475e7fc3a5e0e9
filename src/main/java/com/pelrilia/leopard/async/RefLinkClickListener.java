/*
 * Click listener that pairs a RefLinkLayout with a Context and, on a click, passes both and the
 * clicked view to RefLinkLayout.handleLinkClick. onClick checks the static patch redirect and then
 * always routes through DexAOPEntry's click proxy. The call to handleLinkClick sits in
 * __onClick_stub_private, which __onClick_stub reaches after its own redirect check.
 */
package com.pelrilia.leopard.async;

import android.content.Context;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.RefLinkLayout;

public final class RefLinkClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RefLinkClickListener(RefLinkLayout refLinkLayout, Context context) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{refLinkLayout, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.refLinkLayout = refLinkLayout;
        // The Context is held as a strong reference for as long as this listener is reachable.
        this.context = context;
    }

    /**
     * 参数引用
     */
    public RefLinkLayout refLinkLayout;

    /**
     * 上下文引用
     */
    public Context context;

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Layout, context and clicked view are passed in that order, without null checks.
        RefLinkLayout.handleLinkClick(refLinkLayout, context, v);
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
            // There is no sFlag test here, unlike the Runnable tasks. Every click the redirect
            // does not take goes to the proxy with this class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RefLinkClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // Checked exceptions leave onClick as themselves, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
