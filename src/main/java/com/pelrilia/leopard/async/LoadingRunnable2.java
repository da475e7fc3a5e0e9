/*
 * Wraps a Loading so that running it calls Loading.runLoadingTask on that same instance, and lets
 * a hot-patch take over each step. run() is the entry point. Unless the patch handles the call,
 * run() either calls the private body directly or passes itself to the AOP entry. __run_stub()
 * reaches the same body behind its own patch check. The static redirect is shared by all instances
 * and is read again on every call.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;

public final class LoadingRunnable2 implements Runnable_run__stub, Runnable {
	// Hot-patch redirect; when set, each member first asks the patch whether it handles the call
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Passed as-is to runLoadingTask on each run; it stays null if a patched constructor returned
	 * early.
	 */
	public Loading loading;

	public LoadingRunnable2(Loading loading) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{loading});
			// A non-null ConstructorCode means the patch owns construction: it runs after super,
			// and the return skips the field assignment below.
			if (proxy != null) {
				proxy.afterSuper(this);
				return;
			}
		}
		this.loading = loading;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
			return;
		}
		// Reached only when no patch is installed or the installed patch declines, so the task
		// runs at most once per call.
		Loading.runLoadingTask(this.loading);
	}

	@Override
	public final void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// A null redirect skips the proxy call, so isSupported is read only when a patch is
		// installed.
		if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
			__run_stub_private();
		}
	}

	@Override
	public final void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
			// With runnable interception on, the AOP entry takes over the call
			if (!((DexAOPCenter.sFlag & 2) != 0)) {
				__run_stub_private();
			} else {
				DexAOPEntry.java_lang_Runnable_run_proxy(LoadingRunnable2.class, this);
			}
		}
	}
}
