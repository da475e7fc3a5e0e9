/*
 * Carries a stream error from the stream callback onto a background task. The constructor captures
 * the enclosing callback object and the error. Running the task passes that callback's session and
 * chatId, together with the error, to XUISessionImpl.access$900. run, __run_stub and
 * __run_stub_private each first ask the PatchProxy redirect whether it takes the call over, and
 * they fall through only when no redirect is installed or it declines.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.util.LUIStreamError;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$14$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUISessionImpl$14 outer;
    final LUIStreamError luiioError;

    /**
     * When a redirect is installed and returns a ConstructorCode, both fields come from its values
     * 0 and 1 and afterSuper is invoked, and the early return skips the plain assignments;
     * otherwise the arguments are stored as given.
     */
    public XUISessionImpl$14$2(XUISessionImpl$14 streamCallback, LUIStreamError error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{streamCallback, error});
            if (code != null) {
                this.outer = (XUISessionImpl$14) code.getFieldValue(0);
                this.luiioError = (LUIStreamError) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = streamCallback;
        this.luiioError = error;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            XUISessionImpl.access$900(this.outer.session, this.outer.chatId, this.luiioError);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // The body runs directly when bit 2 of DexAOPCenter.sFlag is clear or the instance
                // is a subclass; only an exact XUISessionImpl$14$2 with the bit set is handed to
                // DexAOPEntry's Runnable proxy.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != XUISessionImpl$14$2.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(XUISessionImpl$14$2.class, this);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the same throwable leaves the method
        // untouched; the RuntimeException return type only lets callers put throw in front of the
        // call.
        throw (T) thrown;
    }
}
