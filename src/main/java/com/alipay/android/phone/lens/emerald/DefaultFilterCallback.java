/*
 * Reacts to the editor container selecting its default filter. It posts three title-bar events
 * (more, favorite, screenshot) on the shared EmeraldBus, each carrying the result view's context
 * and this callback. It then hides the result view's loading animation unless the selection is for
 * translation. It reaches the result view only through the SceneResultRunnable that installed it.
 */
package com.alipay.android.phone.lens.emerald;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.ui.CommonResultDialogOperation;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class DefaultFilterCallback implements EmeraldEyesEditorContainerV2.Callback
{
	public static ChangeQuickRedirect changeQuickRedirect;

	public SceneResultRunnable runnable;

	public DefaultFilterCallback(SceneResultRunnable runnable)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null)
		{
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{runnable});
			if (code != null)
			{
				code.afterSuper(this);
				return;
			}
		}
		this.runnable = runnable;
	}

	@Override
	public final void onSelectDefaultFilter(boolean isTranslate)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// The boolean is boxed because the proxy takes its arguments as objects; patch id "1"
		// picks this method, "0" the constructor.
		if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isTranslate), this, redirect, "1", boolean.class, void.class).isSupported)
		{
			return;
		}
		LogCatLog.i("EmeraldEyesResultViewV2", "onSelectDefaultFilter, isTranslate=" + isTranslate);

		// All three events go to the single shared bus instance in this fixed order, each tagged
		// with this method's name.
		EmeraldBus bus = EmeraldBus.INSTANCE;

		// 显示标题栏按钮
		bus.post("onSelectDefaultFilter", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(runnable.resultView.getContext(), this));
		bus.post("onSelectDefaultFilter", "EVENT_SHOW_TITLE_BAR_FAVORITE", new BaseEvent(runnable.resultView.getContext(), this));
		bus.post("onSelectDefaultFilter", "EVENT_SHOW_TITLE_BAR_SCREENSHOT", new BaseEvent(runnable.resultView.getContext(), this));

		CommonResultDialogOperation dialogOperation = runnable.resultView.resultDialogOperation;
		// On the translate path the loading animation is left as it is; only the non-translate
		// path hides it here.
		if (!isTranslate)
		{
			runnable.resultView.hideLoadingAnimView();
		}
	}
}
