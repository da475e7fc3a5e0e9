/*
 * Runnable that ScanHandler.setScanType posts; on the handler thread it applies a scan type, an
 * engine type and an optional extra recognize type to the stored BQCScanService. The ScanType is
 * converted with toBqcScanType, and the other two values are forwarded as given. The two-argument
 * ScanHandler.setScanType sends null for extraRecognizeType. An earlier ScanHandler$1 task must
 * already have set the service. The patch redirect and DexAOP checks in run come before the body.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanHandler$4 implements Runnable_run__stub, Runnable {
	private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // toBqcScanType is called on scanType with no null check, so scanType must be non-null.
        // engineType and extraRecognizeType are passed on untouched, null included.
        ScanHandler.access$000(outer).setScanType(scanType.toBqcScanType(), engineType, extraRecognizeType);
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
			// The exact-class check keeps subclasses off the DexAOPEntry route.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ScanHandler$4.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(ScanHandler$4.class, this);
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
     * Null when the task comes from the two-argument setScanType.
     */
    final String extraRecognizeType;
    final ScanType scanType;
    final BQCCameraParam.MaEngineType engineType;

    /**
     * Holds the values passed when the task is posted; the service only receives them later, when
     * the handler thread runs the task.
     */
    public ScanHandler$4(ScanHandler handler, ScanType scanType, BQCCameraParam.MaEngineType engineType, String extraRecognizeType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler, scanType, engineType, extraRecognizeType});
            if (code != null) {
                this.outer = (ScanHandler) code.getFieldValue(0);
                this.extraRecognizeType = (String) code.getFieldValue(1);
                this.scanType = (ScanType) code.getFieldValue(2);
                this.engineType = (BQCCameraParam.MaEngineType) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = handler;
        this.scanType = scanType;
        this.engineType = engineType;
        this.extraRecognizeType = extraRecognizeType;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
