/*
 * Wraps a PreviewImageLayout so that running it calls PreviewImageLayout.runPreviewTask on that
 * layout. Each step can be taken over by a hot-patch first. run() decides, from bit value 2 of
 * DexAOPCenter.sFlag, whether to run the private body directly or to pass itself to the AOP entry.
 * __run_stub() reaches the same body through a separate patch check.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

public final class PreviewImageLayoutRunnable2 implements Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Set once in the constructor and passed to runPreviewTask; it stays null if a patched
	 * constructor returned early.
	 */
	public PreviewImageLayout layout;

	public PreviewImageLayoutRunnable2(PreviewImageLayout previewImageLayout) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout});
			// When the patch supplies constructor code, afterSuper runs on this instance and the
			// return leaves the layout field unset.
			if (proxy != null) {
				proxy.afterSuper(this);
				return;
			}
		}
		this.layout = previewImageLayout;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// The patch may claim the body itself, in which case runPreviewTask is not called.
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
			return;
		}
		PreviewImageLayout.runPreviewTask(this.layout);
	}

	@Override
	public final void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
			__run_stub_private();
		}
	}

	@Override
	public final void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
			// When the bit with value 2 is clear, the body runs on the calling thread. When it is
			// set, the AOP entry receives the class and this instance.
			if (!((DexAOPCenter.sFlag & 2) != 0)) {
				__run_stub_private();
			} else {
				DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageLayoutRunnable2.class, this);
			}
		}
	}
}
