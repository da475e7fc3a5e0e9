/*
 * Runnable that calls FlashAppCenterFragment.notifySquareVisibilityStatic with a flag fixed at
 * construction. run checks patch key "3" and then tests DexAOPCenter.sFlag. If the bit with value
 * 2 is set, it passes itself to DexAOPEntry's Runnable proxy; otherwise it calls
 * __run_stub_private directly. __run_stub checks key "1" before delegating to the same private
 * method, and that method checks key "2" before the real call.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

public final class FlashAppCenterRefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Passed unchanged to notifySquareVisibilityStatic; it stays false if a patch took over
	 * construction without setting it.
	 */
	public boolean forceRefresh;

	public FlashAppCenterRefreshRunnable(boolean forceRefresh) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(forceRefresh)});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.forceRefresh = forceRefresh;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// For void methods, isSupported alone decides: true means the patch did the work, so the
		// body is skipped.
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		FlashAppCenterFragment.notifySquareVisibilityStatic(forceRefresh);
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
			// Example: sFlag 3 gives 3 & 2 = 2, so the proxy path runs and this method returns at
			// once. sFlag 1 gives 0, so __run_stub_private runs directly.
			if ((DexAOPCenter.sFlag & 2) != 0) {
				DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppCenterRefreshRunnable.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Never returns; the generic cast lets a checked Throwable escape a method that declares none.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
