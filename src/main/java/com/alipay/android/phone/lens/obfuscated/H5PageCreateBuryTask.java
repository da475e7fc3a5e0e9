/*
 * Runnable that records an H5 page-creation tracking point through the scan API service, passing
 * created and createTime as strings. run follows a fixed order: the PatchProxy check first, then
 * DexAOPEntry's run proxy when sFlag has bit value 2 set, and otherwise the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.component.ComponentService;

public final class H5PageCreateBuryTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The normal constructor sets created to true, so the recorded value is "true" there. The
     * proxied path does not assign it in this constructor.
     */
    public boolean created;
    public long createTime;

    public H5PageCreateBuryTask(long createTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(createTime)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.created = true;
        this.createTime = createTime;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // If the service lookup returns null, nothing is recorded and nothing is logged.
        IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
        if (scanApiService != null) {
            // Both event names are the same string, and createTime is turned into a string, so
            // 1500 becomes "1500". The last two arguments are null.
            scanApiService.recordBuryPoint("lens_h5page_create", "lens_h5page_create", String.valueOf(this.created), String.valueOf(this.createTime), null, null);
        }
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(H5PageCreateBuryTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
