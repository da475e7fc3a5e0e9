/*
 * Stateless Runnable whose body calls a static no-argument method of SmartAlbumServiceStub. run
 * checks patchRedirect under key "3". It then passes itself to
 * DexAOPEntry.java_lang_Runnable_run_proxy when bit 2 of DexAOPCenter.sFlag is set, or otherwise
 * calls __run_stub_private directly. __run_stub, the stub interface's entry, reaches the same
 * private body after its own check under key "1". A patch that claims any of these calls skips the
 * rest of that call.
 */
package com.alipay.mobile.middle.api.mediafileeditor.smartalbum;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class SmartAlbumServiceStub$$ExternalSyntheticLambda0 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;

    public SmartAlbumServiceStub$$ExternalSyntheticLambda0() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            SmartAlbumServiceStub.$r8$lambda$w5UcpxcqRSvTQMLAML3oG6uYhXU();
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Only the value-2 bit matters: sFlag 3 gives 3 & 2 = 2 and routes through the
                // proxy, while sFlag 1 gives 0 and runs the body here.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(SmartAlbumServiceStub$$ExternalSyntheticLambda0.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared$) {
            // Whatever the body or proxy throws, checked or not, leaves run unchanged even though
            // Runnable.run declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
