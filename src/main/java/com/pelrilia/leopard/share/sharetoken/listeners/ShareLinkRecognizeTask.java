/*
 * Runnable that carries a token, an Activity, a ShareInfoQueryResultPB, a text string and a List,
 * and when run hands all five to ClipboardShareLinkRecognizer.handleShareInfoResult. run() checks
 * patch id "3", then uses DexAOPEntry when the bit of value 2 in DexAOPCenter.sFlag is set, and
 * otherwise calls the private body. __run_stub is a further entry guarded by id "1". The private
 * body checks id "2" last, so a patch there still skips the handler after run() has reached it.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import java.util.List;

public final class ShareLinkRecognizeTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String token;
    public Activity activity;
    public ShareInfoQueryResultPB shareInfo;
    public String text;
    /**
     * The list reference is stored as given, so changes made to it by its owner before the task
     * runs are visible to the handler.
     */
    public List items;

    public ShareLinkRecognizeTask(String token, Activity activity, ShareInfoQueryResultPB shareInfo, String text, List items) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{token, activity, shareInfo, text, items});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.token = token;
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.text = text;
        this.items = items;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are passed in constructor order and are read when the task runs, not when it
        // was created.
        ClipboardShareLinkRecognizer.handleShareInfoResult(this.token, this.activity, this.shareInfo, this.text, this.items);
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
            // Route through the AOP hook when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareLinkRecognizeTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Errors from the handler or the hook leave run() as the same throwable, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
