/*
 * Logs and then sends the "SHOW_HOMEPAGE" notification through the TLEventBusManager singleton.
 * AlipaySplasher$4 creates this runnable and posts it on its owner's handler after an activity
 * resumes. run goes through DexAOPEntry's Runnable proxy when bit 2 of DexAOPCenter.sFlag is set
 * and the object is exactly this class; otherwise it calls the private body, which __run_stub also
 * reaches. When changeQuickRedirect is set, PatchProxy can take over construction or any of the
 * three entry points.
 */
package com.alipay.android.splash;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.TLEventBusManager;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$4$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

	public AlipaySplasher$4$1(AlipaySplasher$4 callback) {
		// If a patch supplies a ConstructorCode, the owner comes from its field 0 and the callback
		// argument is not stored.
		if (changeQuickRedirect != null) {
			ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { callback });
			if (constructor != null) {
				this.owner = (AlipaySplasher$4) constructor.getFieldValue(0);
				constructor.afterSuper(this);
				return;
			}
		}

		owner = callback;
	}

	@Override
	public void __run_stub() {
		if (changeQuickRedirect != null) {
			if (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
				return;
			}
		}

		__run_stub_private();
	}

	private void __run_stub_private() {
		// Key "2" guards the shared body, so a patch can replace the notification itself no matter
		// which entry point led here.
		if (changeQuickRedirect != null) {
			if (PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
				return;
			}
		}

		LogCatLog.i("TL_AlipaySplasher", "onActivityPostResumed: show homepage");
		TLEventBusManager.getInstance().notify("SHOW_HOMEPAGE");
	}

	@Override
	public void run() {
		try {
			if (changeQuickRedirect != null) {
				if (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
					return;
				}
			}

			// Subclasses and the case where bit 2 is clear both skip the proxy and run the body
			// directly.
			if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlipaySplasher$4$1.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(AlipaySplasher$4$1.class, this);
			} else {
				this.__run_stub_private();
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The erased cast rethrows the caught Throwable as it is, letting checked exceptions through
	 * run() without wrapping them.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	public static ChangeQuickRedirect changeQuickRedirect;
	final AlipaySplasher$4 owner;
}
