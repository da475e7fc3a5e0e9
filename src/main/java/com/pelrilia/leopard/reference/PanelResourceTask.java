/*
 * A Runnable that carries a WebViewPanelDialog, a ProgressBar, a ResourceResponse, a Context, an
 * anchor view and a FrameLayout, and passes all six in that order to
 * WebViewPanelDialog.handleDownloadResponse when run. It lets a ResourceResponse be delivered to
 * the dialog later, on whichever thread runs the task. If bit value 2 of DexAOPCenter.sFlag is
 * set, run sends itself through DexAOPEntry; otherwise it calls the body directly. Each method
 * first checks PatchProxy while redirectTarget is non-null.
 */
package com.pelrilia.leopard.reference;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse;
import com.pelrilia.leopard.chat.reference.WebViewPanelDialog;

public final class PanelResourceTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

	public static ChangeQuickRedirect redirectTarget;
	public WebViewPanelDialog dialog;
	public ProgressBar progressBar;
	/**
	 * The response is fixed at construction, so each response needs its own task.
	 */
	public ResourceResponse resourceResponse;
	public Context context;
	public View anchorView;
	public FrameLayout container;

	public PanelResourceTask(WebViewPanelDialog webViewPanelDialog, ProgressBar progressBar, ResourceResponse resourceResponse, Context context, View anchorView, FrameLayout container) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewPanelDialog, progressBar, resourceResponse, context, anchorView, container});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.dialog = webViewPanelDialog;
		this.progressBar = progressBar;
		this.resourceResponse = resourceResponse;
		this.context = context;
		this.anchorView = anchorView;
		this.container = container;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// The six fields are passed in constructor order, so any reordering of the constructor
		// parameters must be matched here.
		WebViewPanelDialog.handleDownloadResponse(dialog, progressBar, resourceResponse, context, anchorView, container);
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
				// With sFlag 2 or 3 the mask is non-zero and this proxy call replaces the direct
				// body. With 0 or 1 the body runs below instead.
				DexAOPEntry.java_lang_Runnable_run_proxy(PanelResourceTask.class, this);
				return;
			}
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
