/*
 * Wraps a ShareBackComponent, a share id string and a ShareInfoQueryResultPB as a Runnable whose
 * body passes all three to ShareBackComponent.renderSharedChat. run is the entry point: after a
 * patch check it either hands itself to the DexAOP runnable proxy or calls __run_stub_private
 * directly; __run_stub reaches the same body after its own patch check. The three values are
 * stored at construction and read only when the body executes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShareBackPostRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances; null disables every patch check below.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ShareBackComponent shareBackComponent;
    public String shareId;
    /**
     * Public like the other two fields; whatever they hold when the body runs, including null, is
     * passed on, as this class checks none of them.
     */
    public ShareInfoQueryResultPB shareInfoResult;

    public ShareBackPostRunnable(ShareBackComponent shareBackComponent, String shareId, ShareInfoQueryResultPB shareInfoResult) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{shareBackComponent, shareId, shareInfoResult});
            if (code != null) {
                // Under a patch none of the fields is assigned by this constructor, so all three
                // stay null.
                code.afterSuper(this);
                return;
            }
        }
        this.shareBackComponent = shareBackComponent;
        this.shareId = shareId;
        this.shareInfoResult = shareInfoResult;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // Separate from the checks in run and __run_stub, so a patch can replace only the render
        // call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments are passed in the same order the constructor received them.
        ShareBackComponent.renderSharedChat(this.shareBackComponent, this.shareId, this.shareInfoResult);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // Returning after the proxy call keeps run from also invoking the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareBackPostRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
