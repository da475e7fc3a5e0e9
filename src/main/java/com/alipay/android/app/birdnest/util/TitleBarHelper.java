/*
 * Customizes an AUTitleBar by tinting its background and the activity's status bar from a color
 * string, and by swapping custom views into its left, middle and right slots. Each method returns
 * the title bar it was given, for chaining. The color, middle and right helpers reject a null bar
 * or view with IllegalArgumentException, while attachLeftView returns null. The color and left
 * helpers log failures inside their try blocks instead of throwing.
 */
package com.alipay.android.app.birdnest.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.antui.R;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import x.g.i;

@MpaasClassInfo(BundleName="android-phone-wallet-birdnest", Level="product", ExportJarName="unknown", Product=":android-phone-wallet-birdnest")
public class TitleBarHelper {

	/**
	 * Opaque gray used for the status bar when no background color is given; the title bar itself
	 * is left unchanged then.
	 */
	private static int defaultBarColor = 0xffb0b0b0;

	/**
	 * Needs the title bar's context to be an Activity, because the status bar color is set on that
	 * activity.
	 */
	public static AUTitleBar applyTitleBarBgColor(final AUTitleBar titleBar, String bgColor) {
		if (titleBar == null || !(titleBar.getContext() instanceof Activity)) {
			throw new IllegalArgumentException("titleBar is null or content is invalid!");
		}
		Activity activity = (Activity) titleBar.getContext();
		if (TextUtils.isEmpty(bgColor)) {

			StatusBarUtils.setStatusBarColor(activity, defaultBarColor);
			return titleBar;
		}
		try {
			// Adds the '#' that Color.parseColor expects, so "ff0000" becomes "#ff0000". An
			// unparseable string throws IllegalArgumentException, which is caught and logged,
			// leaving the bar's color as it was.
			if (!bgColor.startsWith("#")) {
				bgColor = '#' + bgColor;
			}
			// startColor is black at alpha 0x4f (79 of 255); it and the parsed color are both
			// passed to i.b to get the status bar color.
			int alpha = 0x4f;
			int startColor = Color.argb(alpha, 0, 0, 0);
			int endColor = Color.parseColor(bgColor);
			titleBar.setBackgroundColor(endColor);
			StatusBarUtils.setStatusBarColor(activity, i.b(startColor, endColor));
		} catch (Throwable e) {
			FBLogger.e("TitleBarHelper", e);
		}
		return titleBar;
	}

	public static AUTitleBar attachLeftView(final AUTitleBar titleBar, final View leftView) {
		if (titleBar == null || leftView == null) {
			return null;
		}

		try {
			// Hides the back button, then swaps its container out at the same child index so
			// leftView takes its place among its siblings.
			titleBar.setBackButtonGone();
			FrameLayout layout = titleBar.getBackButton();
			ViewGroup parent = (ViewGroup) layout.getParent();
			int index = parent.indexOfChild(layout);
			parent.removeView(layout);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			// A 14dp right margin, converted to pixels for the screen density.
			lp.rightMargin = DensityUtil.dip2px(titleBar.getContext(), 14.0F);
			parent.addView(leftView, index, lp);
		} catch (Throwable t) {
			FBLogger.e("TitleBarHelper", t);
		}
		return titleBar;
	}

	public static AUTitleBar attachMiddleView(final AUTitleBar titleBar, final View middleView) {
		if (titleBar == null || middleView == null) {
			throw new IllegalArgumentException("titleBar or middleView is null");
		}
		AURelativeLayout middleLayout = titleBar.getTitleContainer();
		if (middleLayout != null) {
			// Clears earlier middle views and makes the container visible; if getTitleContainer
			// gives null, nothing is attached but the bar is still returned.
			middleLayout.removeAllViews();
			middleLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			middleLayout.addView(middleView, layoutParams);
		}
		return titleBar;
	}

	public static AUTitleBar attachRightView(final AUTitleBar titleBar, final View rightView) {
		if (titleBar == null || rightView == null) {
			throw new IllegalArgumentException("titleBar or rightView is null");
		}
		AURelativeLayout rightLayout = titleBar.getRightButton();
		// Unlike the middle slot, the right container is not null-checked; its old children are
		// removed before rightView is added with the standard margin.
		rightLayout.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.rightMargin = titleBar.getResources().getDimensionPixelOffset(R.dimen.AU_MARGIN_UNIVERSAL);
		rightLayout.addView(rightView, layoutParams);
		titleBar.getRightButton().setVisibility(View.VISIBLE);
		return titleBar;
	}
}
