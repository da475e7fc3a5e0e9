/*
 * Stores an algorithm label chosen in the multimodal debug panel on the video container's view
 * model. It logs the label under the container's tag and again under the view model's tag, then
 * writes it to the model's algorithmLabel field.
 */
package com.alipay.android.phone.lens.emerald;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiModalDebugPanel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AlgorithmLabelCallback implements MultiModalDebugPanel.Callback
{
	/**
	 * Patch hook shared by the constructor and method: when it is set and the proxy reports the
	 * call as supported, the body below is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public EmeraldEyesVideoContainer4 container;

	public AlgorithmLabelCallback(EmeraldEyesVideoContainer4 container)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null)
		{
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
			if (code != null)
			{
				code.afterSuper(this);
				return;
			}
		}
		this.container = container;
	}

	@Override
	public final void onClickAlgorithmLabel(String label)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(label, this, redirect, "1", String.class, void.class).isSupported)
		{
			return;
		}
		// String.concat throws NullPointerException for a null label, so a null label fails here
		// before the view model is touched.
		LogCatLog.d("EmeraldEyesVideoContainer4", "onClickAlgorithmLabel, label=".concat(label));

		EmeraldEyesVideoViewModel viewModel = container.viewModel;
		LogCatLog.d("EmeraldEyesVideoViewModel", "setAlgorithmLabel, label=".concat(label));
		viewModel.algorithmLabel = label;
	}
}
