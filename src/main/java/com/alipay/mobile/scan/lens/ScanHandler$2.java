/*
 * Runnable that ScanHandler.registerEngine posts to the handler thread, where it registers one
 * ScanBiz's scan engine with the stored BQCScanService. It reads the producer stored by the
 * ScanHandler$7 task and the service stored by the ScanHandler$1 task. setContext and
 * setBqcScanService must therefore be posted before registerEngine for registration to take place.
 * The producer turns the ScanBiz into the engine callback that regScanEngine receives. Before the
 * body, run goes through the same patch and DexAOP checks as the other tasks.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanHandler$2 implements Runnable_run__stub, Runnable {
	private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Without a producer there is no callback to hand over, so the task does nothing. A null
        // biz or engineConfig likewise skips registration.
        if (ScanHandler.access$100(outer) != null && scanBiz != null) {
            // The map is new and empty, so setEngineParameters gets the engine type and no
            // entries.
            HashMap<String, Object> params = new HashMap<>();
            ScanBizManager$EngineConfig engineConfig = scanBiz.engineConfig;
            if (engineConfig != null) {
                // Parameters are set before the engine is registered, both under
                // engineConfig.type. The service comes from access$000 and must already be set
                // once engineConfig is non-null.
                ScanHandler.access$000(outer).setEngineParameters(engineConfig.type, params);
                ScanHandler.access$000(outer).regScanEngine(scanBiz.engineConfig.type
                        , engineConfig.getEngineClass()
                        , ScanHandler.access$100(outer).makeScanResultCallback(scanBiz));
            }
        }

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
			// Only exact ScanHandler$2 instances take the DexAOPEntry route when the sFlag bit is
			// set.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ScanHandler$2.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(ScanHandler$2.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable thrown) {
			// A failure during registration, including one thrown by the producer's
			// makeScanResultCallback, leaves run unchanged through rethrow.
			throw rethrow(thrown);
		}
	}
    public static ChangeQuickRedirect changeQuickRedirect;
    final ScanHandler outer;
    final ScanBizManager$ScanBiz scanBiz;

    /**
     * Captures the handler and the ScanBiz at post time; a ConstructorCode from a patch redirect
     * takes precedence.
     */
    public ScanHandler$2(ScanHandler handler, ScanBizManager$ScanBiz scanBiz) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler, scanBiz});
            if (code != null) {
                this.outer = (ScanHandler) code.getFieldValue(0);
                this.scanBiz = (ScanBizManager$ScanBiz) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = handler;
        this.scanBiz = scanBiz;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
