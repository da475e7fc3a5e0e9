/*
 * Runnable that ScanHandler.setContext posts; on the background thread it stores a
 * ScanResultCallbackProducer in the handler through access$102. The ScanHandler$2 task reads that
 * producer through access$100 and skips engine registration while it is null. setContext must
 * therefore be called before registerEngine. Each entry point first offers the call to the patch
 * redirect.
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
public class ScanHandler$7 implements Runnable_run__stub, Runnable {
	private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Logger.d("ScanHandler", new Object[]{"setContext()"});
        // The producer is stored as given; a null one makes every later registerEngine task do
        // nothing.
        ScanHandler.access$102(outer, producer);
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
			// When the sFlag bit is set, exact ScanHandler$7 instances run through DexAOPEntry
			// instead of the body call below.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ScanHandler$7.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(ScanHandler$7.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
    public static ChangeQuickRedirect changeQuickRedirect;
    final ScanHandler outer;
    final ScanHandler$ScanResultCallbackProducer producer;

    /**
     * Captures the handler and the producer; a patch ConstructorCode supplies both when present.
     */
    public ScanHandler$7(ScanHandler handler, ScanHandler$ScanResultCallbackProducer producer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler, producer});
            if (code != null) {
                this.outer = (ScanHandler) code.getFieldValue(0);
                this.producer = (ScanHandler$ScanResultCallbackProducer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = handler;
        this.producer = producer;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
