/*
 * Turns an imagination-mode connect request, carrying a prompt and a template id, into a task
 * handed to the video view model's postToWorker. An empty prompt is logged and dropped. Otherwise
 * it logs both of the model's connection states and queues an EmeraldEyesTask built from the
 * model, the prompt, the template id and the constant 1.
 */
package com.alipay.android.phone.lens.emerald;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;

import com.alipay.android.phone.lens.obfuscated.EmeraldEyesTask;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ImaginationConnectListener implements ImaginationModeContainer.Listener
{
	public static ChangeQuickRedirect changeQuickRedirect;

	public EmeraldEyesVideoContainer4 container;
	public Runnable                   runnable;

	public ImaginationConnectListener(EmeraldEyesVideoContainer4 container, Runnable runnable)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null)
		{
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, runnable});
			if (code != null)
			{
				code.afterSuper(this);
				return;
			}
		}
		this.container = container;
		this.runnable = runnable;
	}

	@Override
	public final void onImaginationConnectRequest(String prompt, String promptTmplId)
	{
		try
		{
			ChangeQuickRedirect redirect = changeQuickRedirect;
			// Unlike the other hooks, this proxy call takes the arguments and their types together
			// in one Object array.
			if (redirect != null && PatchProxy.proxy(new Object[]{prompt, promptTmplId, String.class, String.class, void.class}, this, redirect, "1").isSupported)
			{
				return;
			}
			LogCatLog.d("EmeraldEyesVideoContainer4", "onImaginationConnectRequest, prompt=" + prompt + ", promptTmplId=" + promptTmplId);

			// TextUtils.isEmpty is true for both null and zero-length strings, so neither kind of
			// prompt reaches the worker; promptTmplId is not checked and may be null.
			if (TextUtils.isEmpty(prompt))
			{
				LogCatLog.w("EmeraldEyesVideoContainer4", "onImaginationConnectRequest, prompt is empty");
				return;
			}

			EmeraldEyesVideoViewModel viewModel = container.viewModel;
			LogCatLog.i("EmeraldEyesVideoViewModel", "connectTheta, mConnectionState=" + viewModel.connectionState + ", mThetaConnectionState=" + viewModel.thetaConnectionState + ", prompt=" + prompt + ", promptTmplId=" + promptTmplId);
			// This method only builds the task, reports its creation to DexAOPEntry and hands it
			// to postToWorker; it does not wait for the task to run.
			EmeraldEyesTask connectTask = new EmeraldEyesTask(viewModel, prompt, promptTmplId, 1);
			DexAOPEntry.java_lang_Runnable_newInstance_Created(connectTask);
			viewModel.postToWorker(connectTask);
		}
		catch (Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	/**
	 * The unchecked generic cast lets any Throwable, checked ones included, leave the method as it
	 * is, without wrapping. The throw never returns, so the RuntimeException return type only lets
	 * callers write "throw rethrow(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
