/*
 * Lays out the camera preview area once the controller's views have a size. onGlobalLayout hands
 * itself to a DexAOPEntry proxy, and __onGlobalLayout_stub leads to the private body. That body
 * unregisters this listener from the toolbar's tree observer and records the biz container's size
 * on the controller. It then computes a 3:4 preview box below the toolbar and builds the
 * shutter-tab guide when a video container exists. Finally it shows either the biz container
 * (entry page) or the video container. It reads and writes many controller fields, so they must be
 * set before layout fires.
 */
package com.alipay.android.phone.lens.emerald;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.obfuscated.LocationAndBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.ShutterTabGuideHelper;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ScanAnimLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
		ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub
{
	public static ChangeQuickRedirect changeQuickRedirect;

	public EmeraldEyesUiController controller;
	public Context                 context;

	public ScanAnimLayoutListener(EmeraldEyesUiController controller, Context context)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null)
		{
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, context});
			if (code != null)
			{
				code.afterSuper(this);
				return;
			}
		}
		this.controller = controller;
		this.context = context;
	}

	private final void __onGlobalLayout_stub_private()
	{
		try
		{
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
			{
				return;
			}

			// An early return here skips the removal below, so if this listener is still
			// registered it runs again on the next global layout pass.
			if (controller.bizContainer == null)
			{
				LogCatLog.w("EmeraldEyesUiController", "composeScanAnimView, onGlobalLayout, mBizContainer is null");
				return;
			}

			if (controller.toolbarLayout == null)
			{
				LogCatLog.w("EmeraldEyesUiController", "composeScanAnimView, onGlobalLayout, mToolbarLayout is null");
				return;
			}

			ViewTreeObserver observer = controller.toolbarLayout.getViewTreeObserver();
			boolean isAlive = observer.isAlive();
			LogCatLog.d("EmeraldEyesUiController", "composeScanAnimView, onGlobalLayout, isAlive=" + isAlive);
			// The listener is removed before any work, so on a live observer the body runs at most
			// once per registration; if the observer is dead, nothing is laid out.
			if (isAlive)
			{
				observer.removeOnGlobalLayoutListener(this);
				controller.bizContainerWidth = controller.bizContainer.getWidth();
				controller.bizContainerHeight = controller.bizContainer.getHeight();

				int margin = context.getResources().getDimensionPixelSize(R.dimen.camera_view_real_margin);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				layoutParams.setMarginStart(margin);
				layoutParams.setMarginEnd(margin);
				int[] location = new int[2];
				controller.toolbarLayout.getLocationOnScreen(location);
				// The top margin is the toolbar's screen y plus its height; for example, y=80 and
				// height=120 give 200.
				layoutParams.topMargin = location[1] + controller.toolbarLayout.getHeight();

				int tabHeight = 0;
				if (controller.pageCallback != null)
				{
					tabHeight = controller.pageCallback.getScanAndEmeraldEyesTabHeight();
				}

				int switchCameraSize = controller.bizContainer.getContext().getResources().getDimensionPixelSize(R.dimen.camera_btn_switch_camera_size);
				int switchCameraMarginBottom = controller.bizContainer.getContext().getResources().getDimensionPixelSize(R.dimen.camera_line_margin_top);
				// Vertical space left for the preview, clamped to zero: e.g. 2000 - 200 - 120 - 40
				// - 160 (tab) = 1480.
				int maxHeight = controller.bizContainerHeight - layoutParams.topMargin - switchCameraSize - switchCameraMarginBottom - tabHeight;
				maxHeight = Math.max(maxHeight, 0);
				LogCatLog.d("EmeraldEyesUiController", "composeScanAnimView, onGlobalLayout, mBizContainerWidth=" + controller.bizContainerWidth +
						", mBizContainerHeight=" + controller.bizContainerHeight +
						", mTitleBarSwitcherDefaultPhoto=" + controller.isVideoContainerDisabled +
						", tabHeight=" + tabHeight +
						", switchCameraSize=" + switchCameraSize +
						", switchCameraMarginBottom=" + switchCameraMarginBottom +
						", maxHeight=" + maxHeight +
						", isPhotoMode=" + controller.isFromEntryPage());

				// 按3:4比例计算预览区域，受最大高度限制
				int widthNow = controller.bizContainerWidth;
				int heightNow = maxHeight;
				// Width-bound case: width 1080 gives 1440, which fits in 1480, so height becomes
				// 1440 and width stays MATCH_PARENT. Height-bound case: with maxHeight 1200, width
				// becomes 900 and height 1200.
				float heightForWidth = widthNow * 4f / 3f;
				if (heightForWidth <= heightNow)
				{
					layoutParams.height = (int)heightForWidth;
				}
				else
				{
					layoutParams.width = (int)((3f * heightNow / 4f));
					layoutParams.height = heightNow;
				}

				if (controller.videoContainer != null)
				{
					// Half the leftover vertical space minus the top margin, using integer
					// division: (2000 - 1440) / 2 - 200 = 80. The result can be negative.
					int translateCardDisableGuideOffset = (controller.bizContainerHeight - layoutParams.height) / 2 - layoutParams.topMargin;
					if (controller.bizContainer == null)
					{
						LogCatLog.w("EmeraldEyesUiController", "composeShutterTabGuideContainerForTranslate, mBizContainer is null");
					}
					else if (controller.context != null)
					{
						// The helper is prepared before the guide container is created; the new
						// container is then kept on the controller.
						ShutterTabGuideHelper.INSTANCE.prepare();
						EmeraldEyesShutterTabGuideContainer guideContainer = new EmeraldEyesShutterTabGuideContainer(controller.context,
								controller.bizContainer, EmeraldEyesUiController.currentTab, translateCardDisableGuideOffset);
						controller.guideContainer = guideContainer;
						guideContainer.currentTab = EmeraldEyesUiController.currentTab;
						guideContainer.videoContainer = controller.videoContainer;
					}
					else
					{
						LogCatLog.w("EmeraldEyesUiController", "composeShutterTabGuideContainerForTranslate, mContext is null");
					}
				}

				// Entry page: the video container is initialized but kept INVISIBLE, so it still
				// takes layout space without being drawn. Other pages show the video container and
				// hide the biz container instead.
				if (controller.isFromEntryPage())
				{
					// VideoContainer4隐藏，BizContainer显示。
					if (controller.bizContainer != null)
					{
						controller.bizContainer.setVisibility(View.VISIBLE);
					}

					if (controller.videoContainer != null)
					{
						// Both branches pass the toolbar's screen y and the computed top margin,
						// and call initializeViews before changing visibility.
						controller.videoContainer.initializeViews(controller, controller.pageCallback, location[1], layoutParams.topMargin);

						controller.videoContainer.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
					// VideoContainer4显示，BizContainer隐藏。
					if (controller.bizContainer != null)
					{
						controller.bizContainer.setVisibility(View.INVISIBLE);
					}

					if (controller.videoContainer != null)
					{
						// Record common view appear
						LogCatLog.d("BuryRecord_Lens", "recordCommonViewAppear");
						LocationAndBuryRunnable recordTask = new LocationAndBuryRunnable(2);
						DexAOPEntry.java_lang_Runnable_newInstance_Created(recordTask);
						CommonUtils.executeNormal(recordTask);

						controller.videoContainer.initializeViews(controller, controller.pageCallback, location[1], layoutParams.topMargin);

						if (controller.cameraSwitchTooltip != null)
						{
							SP sp = SP.INSTANCE;
							SharedPreferences preferences = sp.prefs;
							// The tooltip flag is written before the tooltip is shown, so it
							// appears once while the preference is kept; when prefs is null,
							// nothing is stored and it shows on every such pass. The IMAGINATION
							// tab gets its own text.
							if (preferences == null || !preferences.getBoolean("key_live_sidebar_auto_detect_tooltip_shown", false))
							{
								LogCatLog.d("emerald_eyes_sp", "setLiveSidebarAutoDetectTooltipShown, shown=true");
								SharedPreferences editablePreferences = sp.prefs;
								if (editablePreferences != null)
								{
									editablePreferences.edit().putBoolean("key_live_sidebar_auto_detect_tooltip_shown", true).apply();
								}
								controller.cameraSwitchTooltip.show(TextUtils.equals(EmeraldEyesUiController.currentTab, "IMAGINATION") ? R.string.lens_camera_switch_tooltip_imag : R.string.lens_camera_switch_tooltip_default, 2000L, 0);
							}
						}

						controller.videoContainer.setVisibility(View.VISIBLE);
					}

					if (controller.pageCallback != null && controller.isPaused)
					{
						controller.pageCallback.enableContainerViewSlideEvent(false);
					}

					// The pending runnable runs inside a trace section and is then cleared, so a
					// later pass cannot run it again. If run throws, the field stays set and
					// endSection is skipped.
					if (controller.mCreateCaprPagePendingRunnable != null)
					{
						LogCatLog.d("EmeraldEyesUiController", "composeScanAnimView, onGlobalLayout, mCreateCaprPagePendingRunnable");
						TraceUtils.beginSection("composeScanAnimView#mCreateCaprPagePendingRunnable");
						controller.mCreateCaprPagePendingRunnable.run();
						controller.mCreateCaprPagePendingRunnable = null;
						TraceUtils.endSection();
					}
				}
			}
		}
		catch (Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	/**
	 * Patch id "1" covers this stub and "2" the private body; this stub adds no work beyond the
	 * hook.
	 */
	@Override
	public final void __onGlobalLayout_stub()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
		{
			return;
		}
		__onGlobalLayout_stub_private();
	}

	@Override
	public final void onGlobalLayout()
	{
		try
		{
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
			{
				return;
			}
			// The body is not called directly here; this listener and its class are handed to the
			// DexAOPEntry proxy.
			DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ScanAnimLayoutListener.class, this);
		}
		catch (Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	/**
	 * Same unchecked-cast rethrow: the original Throwable propagates without being wrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
