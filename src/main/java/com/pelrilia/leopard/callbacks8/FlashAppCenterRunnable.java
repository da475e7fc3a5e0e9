/*
 * Runnable that calls FlashAppCenterFragment.notifyFragmentValidStatic for one captured fragment.
 * run checks patch key "3" and then tests DexAOPCenter.sFlag. If the bit with value 2 is set, it
 * passes itself to DexAOPEntry's Runnable proxy and returns; otherwise it runs __run_stub_private
 * directly. __run_stub checks key "1" and then calls that same private method, which checks key
 * "2" before the real call.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

public final class FlashAppCenterRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Captured at construction; it is null if a patch took over construction without assigning it.
	 */
	public FlashAppCenterFragment fragment;

	public FlashAppCenterRunnable(FlashAppCenterFragment fragment) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.fragment = fragment;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// isSupported true means the patch handled this call, so notifyFragmentValidStatic is not
		// reached.
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		FlashAppCenterFragment.notifyFragmentValidStatic(fragment);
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
			// Example: with sFlag 2, 2 & 2 = 2, so the proxy path runs. With sFlag 0 or 1 the
			// result is 0, so the private body runs here.
			if ((DexAOPCenter.sFlag & 2) != 0) {
				DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppCenterRunnable.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Declared to return RuntimeException only so a caller can write throw rethrow$(...); the cast
	 * to T makes it throw instead.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
