/*
 * Applies a scene result to the result view, but only while it still belongs to the current
 * operation. run either hands itself to the DexAOPEntry proxy, when bit 2 of DexAOPCenter.sFlag is
 * set, or runs the private body directly. The body compares its sign with the view's
 * operationValidCheck and marks stage 17 with a timestamp. It then flags the H5 data as ready,
 * installs a DefaultFilterCallback that points back at this runnable, and passes the result, mode
 * and flags to the editor's view model.
 */
package com.alipay.android.phone.lens.emerald;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

public final class SceneResultRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
	public static ChangeQuickRedirect changeQuickRedirect;

	public EmeraldEyesResultViewV2 resultView;
	public String                  sign;
	public SceneResultPB           sceneResult;
	public int                     mode;
	public int                     flags;

	public SceneResultRunnable(EmeraldEyesResultViewV2 resultView, String sign, SceneResultPB sceneResult, int mode, int flags)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null)
		{
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{resultView, sign, sceneResult, Integer.valueOf(mode), Integer.valueOf(flags)});
			if (code != null)
			{
				code.afterSuper(this);
				return;
			}
		}
		this.resultView = resultView;
		this.sign = sign;
		this.sceneResult = sceneResult;
		this.mode = mode;
		this.flags = flags;
	}

	private final void __run_stub_private()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
		{
			return;
		}
		// 通过sign判断操作是否有效
		synchronized (resultView.operationValidCheck)
		{
			if (!TextUtils.equals(sign, resultView.operationValidCheck.sign))
			{
				LogCatLog.d("EmeraldEyesResultViewV2", "onEmeraldEyesRpcSuccess, sign not match");
				return;
			}
			resultView.operationValidCheck.currentStage = 17;
			resultView.operationValidCheck.timestamp = System.currentTimeMillis();
		}

		resultView.h5DataRead = true; // 设置h5页面数据已返回
		LogCatLog.d("EmeraldEyesResultViewV2", "onEmeraldEyesRpcSuccess, mIsH5DataReady=true");

		// 设置默认滤镜回调
		resultView.editorContainer.setCallback(new DefaultFilterCallback(this));
		EmeraldEyesEditorContainerV2 editorContainer = resultView.editorContainer;
		LogCatLog.d("EmeraldEyesEditorContainerV2", "setSceneResult");
		editorContainer.viewModel.setSceneResult(sceneResult, mode, flags);
	}

	@Override
	public final void __run_stub()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
		{
			return;
		}
		__run_stub_private();
	}

	@Override
	public final void run()
	{
		try
		{
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
			{
				return;
			}
			// DexAOP开启时交由代理执行
			if ((DexAOPCenter.sFlag & 2) != 0)
			{
				DexAOPEntry.java_lang_Runnable_run_proxy(SceneResultRunnable.class, this);
				return;
			}
			__run_stub_private();
		}
		catch (Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	/**
	 * Rethrows any Throwable unchanged through an unchecked cast, so no checked-exception wrapping
	 * occurs.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
