/*
 * Wraps a WebViewManager in a Runnable whose work is a call to WebViewManager$1.postResume on it,
 * the counterpart of the pause task. run, __run_stub and __run_stub_private each check the static
 * redirect first, under keys 3, 1 and 2, and skip their own body when it reports supported. When
 * run is not redirected, DexAOPCenter.sFlag decides: if the 2 bit is set, DexAOPEntry's Runnable
 * proxy gets the class and this task; if it is clear, __run_stub_private is called directly.
 * __run_stub, required by the stub interface, likewise ends in __run_stub_private.
 */
package com.pelrilia.leopard.webview;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.WebViewManager;
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.WebViewManager$1;

public final class WebViewManagerResumeTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewManager webViewManager;

    public WebViewManagerResumeTask(WebViewManager webViewManager) {
        ChangeQuickRedirect changeQuickRedirect = WebViewManagerResumeTask.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webViewManager});
            // The ConstructorCode handles construction after super; returning at once means
            // webViewManager is not set by this constructor.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.webViewManager = webViewManager;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = WebViewManagerResumeTask.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The stored manager goes straight to postResume without a null check, so a task built
            // with null passes null on.
            WebViewManager$1.postResume(this.webViewManager);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = WebViewManagerResumeTask.changeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = WebViewManagerResumeTask.changeQuickRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // For example, sFlag 2 or 6 keeps the 2 bit and routes through the proxy, while
                // sFlag 0 or 4 clears it and runs the work inline.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(WebViewManagerResumeTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // Because rethrow throws first, the surrounding throw is never reached; any Throwable,
            // including checked ones, propagates from run unchanged.
            throw rethrow(thrown);
        }
    }

    // Passes on checked exceptions that run() cannot declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
