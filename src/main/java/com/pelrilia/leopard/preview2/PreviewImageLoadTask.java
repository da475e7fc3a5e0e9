/*
 * Work is deferred here: the component is stored when the task is built, and the report is made
 * only when run is called. run checks changeQuickRedirect, then tests bit 2 of DexAOPCenter.sFlag.
 * When the bit is set, the task goes to DexAOPEntry.java_lang_Runnable_run_proxy; when it is
 * clear, run calls __run_stub_private directly. __run_stub, required by Runnable_run__stub, leads
 * to the same private body. Every stage can be ended early by a supported PatchProxy result.
 */
package com.pelrilia.leopard.preview2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewImageComponent;

/**
 * Runnable that reports a successful load for imageComponent through
 * PreviewImageComponent.
 */
public final class PreviewImageLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Left to code.afterSuper when a patched constructor path returns early.
	 */
	public PreviewImageComponent imageComponent;

	public PreviewImageLoadTask(PreviewImageComponent imageComponent){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageComponent});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.imageComponent = imageComponent;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// This PatchProxy.proxy form takes no argument values, only the target, the redirect, key
		// "2" and the void return type.
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// Passes the component explicitly to the static report method.
		PreviewImageComponent.reportLoadSuccess(imageComponent);
	}

	@Override
	public final void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Key "1" guards the interface entry; a supported result leaves reportLoadSuccess uncalled
		// on this route.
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
			// Route through the AOP layer only when its runnable hook is enabled.
			if ((DexAOPCenter.sFlag & 2) != 0) {
				DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageLoadTask.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The unchecked cast to erased T rethrows the original Throwable without wrapping it.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
