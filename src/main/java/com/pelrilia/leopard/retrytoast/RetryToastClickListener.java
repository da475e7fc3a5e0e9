/*
 * Handles a tap on a retry toast by calling LoadMoreRetryToastHelper.onRetryClicked with the
 * toast's FrameLayout, the retry action and the tapped view. The click travels from onClick
 * through DexAOPEntry's click proxy, then to the stub method __onClick_stub, then to
 * __onClick_stub_private. Each of these steps, like the constructor, returns early when an
 * installed changeQuickRedirect reports the proxied call as supported.
 */
package com.pelrilia.leopard.retrytoast;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.helper.LoadMoreRetryToastHelper;

import kotlin.jvm.functions.Function0;

/**
 * 重试点击事件
 */
public final class RetryToastClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout toastView;
    /**
     * Kotlin no-argument callback that is only handed to the helper on click; this class never
     * invokes it itself.
     */
    public Function0 retryAction;

    public RetryToastClickListener(FrameLayout toastView, Function0 retryAction) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{toastView, retryAction});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        this.toastView = toastView;
        this.retryAction = retryAction;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The helper receives both the stored toast container and the view that was actually
        // clicked; the two need not be the same view.
        LoadMoreRetryToastHelper.onRetryClicked(toastView, retryAction, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RetryToastClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Exceptions from the proxy or the redirect are rethrown unchanged through rethrow$,
            // which always throws and never returns.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
