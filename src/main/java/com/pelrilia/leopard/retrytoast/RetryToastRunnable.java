/*
 * Dismisses a retry toast when run, by passing the captured FrameLayout to
 * LoadMoreRetryToastHelper.dismissToast. run either hands itself to DexAOPEntry's Runnable proxy
 * or calls __run_stub_private directly, depending on a flag bit in DexAOPCenter. __run_stub is the
 * stub-interface entry, and it also reaches __run_stub_private. Every step first yields to an
 * installed changeQuickRedirect that reports the call as supported.
 */
package com.pelrilia.leopard.retrytoast;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.helper.LoadMoreRetryToastHelper;

public final class RetryToastRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout toastView;

    public RetryToastRunnable(FrameLayout toastView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{toastView});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        this.toastView = toastView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LoadMoreRetryToastHelper.dismissToast(toastView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // 开启 AOP 时交给代理执行，否则直接执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Reached when the bit with value 2 is set in sFlag. For example, sFlag 6 gives 6
                // & 2 = 2 and takes this branch, while sFlag 4 gives 0 and falls through to the
                // direct call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(RetryToastRunnable.class, this);
                return;
            }
            // The direct path bypasses __run_stub and its key "1" check, but __run_stub_private
            // still makes its own key "2" check before dismissing the toast.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
