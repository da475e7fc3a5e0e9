/*
 * A Runnable that passes a URL string and the bar captured at construction to
 * ShareGuideBarView.runUrlTask. run checks bit 2 of DexAOPCenter.sFlag and either goes through
 * DexAOPEntry's runnable proxy or calls __run_stub_private directly. __run_stub, from the stub
 * interface, also reaches __run_stub_private. Each step first checks the static redirectTarget and
 * skips its body when PatchProxy reports that key as supported.
 */
package com.pelrilia.leopard.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.view.ShareGuideBarView;

public final class ShareGuideBarUrlRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public ShareGuideBarView guideBar;
    public String url;

    public ShareGuideBarUrlRunnable(ShareGuideBarView shareGuideBarView, String url) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // The URL goes to the proxy as given, in the same slot order as the parameters; a
            // ConstructorCode result skips both field assignments.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{shareGuideBarView, url});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.guideBar = shareGuideBarView;
        this.url = url;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Both the bar and the URL are read from the public fields at run time, so changing
            // url before execution changes the string runUrlTask receives.
            ShareGuideBarView.runUrlTask(this.guideBar, this.url);
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (changeQuickRedirect != null) {
                // A supported key "3" short-circuits the whole run, including the flag test.
                if (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                    return;
                }
            }
            // Bit 2 alone decides the path: sFlag 2 gives 2 & 2 = 2 and the DexAOPEntry route,
            // while sFlag 0 gives 0 and the direct call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareGuideBarUrlRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Throwables propagate unchanged through sneakyThrow, which never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
