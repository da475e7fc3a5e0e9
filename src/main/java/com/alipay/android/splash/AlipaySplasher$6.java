/*
 * Starts the video path by calling AlipaySplasher.access$800 on its owner, but only when the
 * object from access$600 has frameWorkReady set and the string from access$700 equals "INIT". Both
 * conditions are read when the runnable runs, not when it is created. run uses DexAOPEntry's
 * Runnable proxy when bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class, and
 * otherwise calls the private body directly. Each entry point runs its own code only when no patch
 * is loaded or PatchProxy does not handle the call.
 */
package com.alipay.android.splash;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;

	public AlipaySplasher$6(AlipaySplasher splasher) {
		if (changeQuickRedirect != null) {
			ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0",
					new Object[] { splasher });
			if (constructor != null) {
				this.owner = (AlipaySplasher) constructor.getFieldValue(0);
				constructor.afterSuper(this);
				return;
			}
		}

		this.owner = splasher;
	}

	@Override
	public void __run_stub() {
		// The negated condition works like the early return in the sibling classes: the body runs
		// when changeQuickRedirect is null or the patch reports it did not handle key "1".
		if (changeQuickRedirect == null
				|| !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
			__run_stub_private();
		}
	}

	private void __run_stub_private() {
		if (changeQuickRedirect == null
				|| !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
			// TextUtils.equals treats null safely, so a null state compares unequal to "INIT" and
			// the video is simply not started; the frameWorkReady check comes first and
			// short-circuits the string test.
			if (AlipaySplasher.access$600(owner).frameWorkReady && TextUtils.equals(AlipaySplasher.access$700(owner), "INIT")) {
				LogCatLog.i("TL_AlipaySplasher", "tryShowADSplash: start show video");
				AlipaySplasher.access$800(owner);
			}

		}
	}

	@Override
	public void run() {
		try {
			if (changeQuickRedirect != null
					&& PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
				return;
			}

			// Subclasses, and any case where bit 2 is clear, skip the proxy.
			if ((DexAOPCenter.sFlag & 2) != 0
					&& this.getClass() == AlipaySplasher$6.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(
						AlipaySplasher$6.class, this);
			} else {
				this.__run_stub_private();
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The rethrow uses an erased generic cast, so the caught Throwable leaves run() as the same
	 * object, with no wrapping.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
			throws T {
		throw (T) throwable;
	}

	final AlipaySplasher owner;
}
