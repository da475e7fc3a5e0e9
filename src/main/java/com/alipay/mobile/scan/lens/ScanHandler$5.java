/*
 * Runnable that ScanHandler.disableScan posts; on the background thread it turns scanning off by
 * calling setScanEnable(false) on the handler's stored BQCScanService. It is the counterpart of
 * ScanHandler$3. Both run on the same looper in post order, so whichever of enableScan or
 * disableScan was called last sets the final state. The service is read without a null check and
 * must be set by an earlier ScanHandler$1 task.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanHandler$5 implements Runnable_run__stub, Runnable {
	private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Logger.d("ScanHandler", new Object[]{"disableScan"});
        // The call runs on the handler thread, so it takes effect after the disableScan call has
        // already returned.
        ScanHandler.access$000(outer).setScanEnable(false);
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
			// The bit with value 2 in DexAOPCenter.sFlag hands exact ScanHandler$5 instances to
			// DexAOPEntry.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ScanHandler$5.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(ScanHandler$5.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
    public static ChangeQuickRedirect changeQuickRedirect;
    final ScanHandler outer;

    /**
     * Captures only the owning handler; a ConstructorCode from a patch redirect overrides the
     * argument.
     */
    public ScanHandler$5(ScanHandler handler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler});
            if (code != null) {
                this.outer = (ScanHandler) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = handler;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
