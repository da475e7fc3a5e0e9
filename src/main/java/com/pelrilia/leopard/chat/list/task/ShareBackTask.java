/*
 * Calls ShareBackComponent.renderEditedFlashApp with a component, a share id and a
 * ShareInfoQueryResultPB captured at construction. run consults the redirect, then routes through
 * the DexAOP Runnable proxy when flag bit 2 is set, or runs the body directly. __run_stub, from
 * the stub interface, reaches that body as well. The three captured values are passed on
 * unchanged, in the order component, shareId, shareInfo.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShareBackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareBackComponent component;
    public String shareId;
    public ShareInfoQueryResultPB shareInfo;

    public ShareBackTask(ShareBackComponent component, String shareId, ShareInfoQueryResultPB shareInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy receives the three arguments in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, shareId, shareInfo});
            // A non-null ConstructorCode makes the constructor return after afterSuper, which
            // leaves component, shareId and shareInfo null unless that code sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.shareId = shareId;
        this.shareInfo = shareInfo;
    }

    /**
     * Both entry points share this body, and it checks the redirect again before delegating.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Nothing here checks for null, so a null captured value reaches renderEditedFlashApp as
        // is.
        ShareBackComponent.renderEditedFlashApp(component, shareId, shareInfo);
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
            // Route through DexAOP when Runnable.run hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareBackTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable from inside, checked or not, is passed on as the same object.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast does no checking, so the throwable propagates unwrapped. The return type
        // is there only for the caller's throw.
        throw (T) thrown;
    }
}
