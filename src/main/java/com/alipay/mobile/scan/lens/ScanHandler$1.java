/*
 * Runnable that ScanHandler.setBqcScanService posts to the handler's background thread, where it
 * stores the given BQCScanService in the handler through access$002. The enable, disable, type and
 * register tasks read that field through access$000. Posted tasks run in order on one thread, so
 * this task must be queued before them. Each entry point (run, __run_stub and __run_stub_private)
 * first offers the call to changeQuickRedirect and returns early when PatchProxy reports the call
 * as supported.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanHandler$1 implements Runnable_run__stub, Runnable {
	private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Logger.d("ScanHandler", new Object[]{"setBqcScanService"});
        // The service is stored exactly as given, with no null check, and replaces any earlier
        // value.
        ScanHandler.access$002(outer, service);
    }


	@Override
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
				return;
			}
			// When the bit with value 2 is set in DexAOPCenter.sFlag and this is exactly
			// ScanHandler$1, not a subclass, DexAOPEntry runs the task instead of the direct body
			// call below.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ScanHandler$1.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(ScanHandler$1.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable thrown) {
			// rethrow passes any throwable out of run unchanged, checked ones included, without
			// wrapping it.
			throw rethrow(thrown);
		}
	}
    public static ChangeQuickRedirect changeQuickRedirect;
    final ScanHandler outer;
    final BQCScanService service;

    /**
     * If a patch redirect returns a ConstructorCode, the fields come from it and afterSuper
     * completes construction; otherwise the arguments are stored directly.
     */
    public ScanHandler$1(ScanHandler handler, BQCScanService service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler, service});
            if (code != null) {
                this.outer = (ScanHandler) code.getFieldValue(0);
                this.service = (BQCScanService) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = handler;
        this.service = service;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
