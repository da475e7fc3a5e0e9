/*
 * Runnable that carries one LUIResponseInfo together with its XUISessionImpl$14 owner. Its body
 * forwards the owner's captured chat id, query info, query start time and callback, along with
 * this response, to XUISessionImpl.access$1700 on the owner's session. Before reaching the body,
 * run applies the same redirect and DexAOP checks as the session's other Runnable tasks.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$14$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning callback object. Its this$0 gives the session, and its val$ fields supply the
     * remaining arguments, which are read when the body runs rather than when this task is built.
     */
    final XUISessionImpl$14 this$1;
    final LUIResponseInfo val$response;

    public XUISessionImpl$14$1(XUISessionImpl$14 outer, LUIResponseInfo response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, response});
            if (code != null) {
                this.this$1 = (XUISessionImpl$14) code.getFieldValue(0);
                this.val$response = (LUIResponseInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$response = response;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            XUISessionImpl session = this.this$1.this$0;
            XUISessionImpl$14 outer = this.this$1;
            // Arguments are passed as session, chat id, response, query info, start time,
            // callback. The response is the only value this task holds itself.
            XUISessionImpl.access$1700(session, outer.val$chatId, this.val$response, outer.val$queryInfo, this.this$1.val$startQueryTime, this.this$1.val$callback);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Redirect keys are split by layer ("3" for run, "1" for __run_stub, "2" for the
            // body), so a patch can replace one layer without the others.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through DexAOP when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == XUISessionImpl$14$1.class) {
                // Only an exact XUISessionImpl$14$1 instance is proxied, and the proxy receives
                // both the class and this task.
                DexAOPEntry.java_lang_Runnable_run_proxy(XUISessionImpl$14$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast targets an erased type, so any Throwable, checked or unchecked, leaves run as
     * itself. The declared RuntimeException return is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
