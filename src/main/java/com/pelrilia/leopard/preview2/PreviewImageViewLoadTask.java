/*
 * Wraps a call to PreviewImageComponent.reportLoadError so that it can be posted or run later,
 * with the component and the ImageView fixed at construction. run first checks
 * changeQuickRedirect, then bit 2 of DexAOPCenter.sFlag. If that bit is set, the task is sent to
 * DexAOPEntry.java_lang_Runnable_run_proxy; otherwise run calls __run_stub_private itself.
 * __run_stub also leads to the same private body. Each stage returns early if PatchProxy reports
 * the call as supported.
 */
package com.pelrilia.leopard.preview2;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewImageComponent;

public final class PreviewImageViewLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	public PreviewImageComponent imageComponent;
	/**
	 * Held by reference and handed to reportLoadError when the task runs.
	 */
	public ImageView imageView;

	public PreviewImageViewLoadTask(PreviewImageComponent imageComponent, ImageView imageView){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Constructor arguments are boxed in order: component, then image view.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageComponent, imageView});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.imageComponent = imageComponent;
		this.imageView = imageView;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// Unlike the success task, this passes the image view along with the component.
		PreviewImageComponent.reportLoadError(imageComponent, imageView);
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
			// Route through the AOP layer only when its runnable hook is enabled.
			if ((DexAOPCenter.sFlag & 2) != 0) {
				DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageViewLoadTask.class, this);
				return;
			}
			// Runs only when the AOP bit is clear, so the private body is reached by exactly one
			// of the two routes.
			__run_stub_private();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * T is erased, so this throws the caught Throwable unchanged while typed as returning
	 * RuntimeException.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
