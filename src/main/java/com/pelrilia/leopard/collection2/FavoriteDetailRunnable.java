/*
 * A Runnable that holds a FavoriteDetailActivity and, when run, calls
 * FavoriteDetailActivity.adjustBottomPadding on it. If bit value 2 of DexAOPCenter.sFlag is set,
 * run hands itself to DexAOPEntry; otherwise it calls __run_stub_private directly. __run_stub is a
 * second entry to that same body. Each method checks PatchProxy under its own index while
 * redirectTarget is non-null.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

public final class FavoriteDetailRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

	public static ChangeQuickRedirect redirectTarget;
	/**
	 * Set at construction, but left unassigned when a patch ConstructorCode returns early.
	 */
	public FavoriteDetailActivity activity;

	public FavoriteDetailRunnable(FavoriteDetailActivity favoriteDetailActivity) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{favoriteDetailActivity});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.activity = favoriteDetailActivity;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		FavoriteDetailActivity.adjustBottomPadding(activity);
	}

	@Override
	public final void __run_stub() {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public final void run() {
		try {
			ChangeQuickRedirect redirect = redirectTarget;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
				return;
			}
			// Route through the AOP proxy when run hooks are enabled
			if ((DexAOPCenter.sFlag & 2) != 0) {
				DexAOPEntry.java_lang_Runnable_run_proxy(FavoriteDetailRunnable.class, this);
				return;
			}
			// Reached when the mask is zero: for example, sFlag 1 gives 1 & 2 = 0. With sFlag 3
			// the mask gives 2 and the proxy branch is taken instead.
			__run_stub_private();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
