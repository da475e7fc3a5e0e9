/*
 * Runnable that carries a FlashAppPostActivity, a ContentDetailQueryResultPB and two strings,
 * sourceId and bizId. When run, it passes all four to the static
 * FlashAppPostActivity.onPostDetailLoaded. run checks changeQuickRedirect, then routes itself
 * through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private
 * directly. __run_stub is a separate way into the same private body that skips the DexAOP step.
 * Each level checks the redirect under its own key, so a supported patch can end the call there.
 */
package com.pelrilia.leopard.components;

import com.alipay.cognicore.biz.service.rpc.content.result.ContentDetailQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

public final class PostDetailRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPostActivity activity;
    public ContentDetailQueryResultPB detail;
    public String sourceId;
    public String bizId;

    public PostDetailRunnable(FlashAppPostActivity flashAppPostActivity, ContentDetailQueryResultPB contentDetailQueryResultPB, String sourceId, String bizId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppPostActivity, contentDetailQueryResultPB, sourceId, bizId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppPostActivity;
        this.detail = contentDetailQueryResultPB;
        this.sourceId = sourceId;
        // All four fields are public and are read only when the task runs, so changing one after
        // construction changes what onPostDetailLoaded receives.
        this.bizId = bizId;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // sourceId goes before bizId here, in the same order as the constructor; swapping them
        // would pass each string in the other's place.
        FlashAppPostActivity.onPostDetailLoaded(this.activity, this.detail, this.sourceId, this.bizId);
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
            // hand the call to DexAOP when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 2 gives 2 & 2 = 2, so DexAOP receives the call. sFlag 0 gives 0,
                // so the private body runs on the next step.
                DexAOPEntry.java_lang_Runnable_run_proxy(PostDetailRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Anything thrown by the proxy or by onPostDetailLoaded leaves run as it was caught,
            // including checked throwables.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
