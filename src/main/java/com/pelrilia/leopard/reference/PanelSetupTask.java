/*
 * A Runnable that holds a Context, a WebViewPanelDialog, a TaskExecutor, a ProgressBar, an anchor
 * view and a FrameLayout, and when run passes them to
 * WebViewPanelDialog.scheduleDownloadAndRender. Where PanelResourceTask carries a
 * ResourceResponse, this task carries a TaskExecutor, and otherwise it shares that task's views
 * and dispatch path. If bit value 2 of DexAOPCenter.sFlag is set, run goes through DexAOPEntry;
 * otherwise it calls __run_stub_private. Each method consults PatchProxy first while
 * redirectTarget is set.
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
import com.pelrilia.leopard.chat.reference.WebViewPanelDialog;
import com.pelrilia.leopard.infra.task.api.TaskExecutor;

public final class PanelSetupTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

	public static ChangeQuickRedirect redirectTarget;
	public Context context;
	public WebViewPanelDialog dialog;
	public TaskExecutor taskExecutor;
	public ProgressBar progressBar;
	public View anchorView;
	public FrameLayout container;

	/**
	 * Parameters are stored unchanged, but a returned patch ConstructorCode skips all six
	 * assignments.
	 */
	public PanelSetupTask(Context context, WebViewPanelDialog webViewPanelDialog, TaskExecutor taskExecutor, ProgressBar progressBar, View view, FrameLayout frameLayout) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, webViewPanelDialog, taskExecutor, progressBar, view, frameLayout});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.context = context;
		this.dialog = webViewPanelDialog;
		this.taskExecutor = taskExecutor;
		this.progressBar = progressBar;
		this.anchorView = view;
		this.container = frameLayout;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// Arguments go in field order with context first, unlike PanelResourceTask, where the
		// dialog leads.
		WebViewPanelDialog.scheduleDownloadAndRender(context, dialog, taskExecutor, progressBar, anchorView, container);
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
				DexAOPEntry.java_lang_Runnable_run_proxy(PanelSetupTask.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared$) {
			// Checked throwables from the patch, the proxy or the body propagate unwrapped through
			// rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
