/*
 * A five-argument callback that binds a FlashAppHomePageComponentV2 and an AspectImageView at
 * construction. On invoke, it casts the five untyped arguments to Boolean, String, Bitmap, String
 * and Exception, in that order. It then returns FlashAppHomePageComponentV2.onTopImageLoaded with
 * the two bound objects first. A hot-patch can intercept construction or invoke.
 */
package com.pelrilia.leopard.homepage.adapter;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.homepage.FlashAppHomePageComponentV2;
import com.pelrilia.leopard.view.AspectImageView;

import kotlin.jvm.functions.Function5;

public final class HomePageImageLoadFunction implements Function5 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * This view and the component below are fixed per instance and passed ahead of the callback
	 * arguments; both are null if the patched constructor returned early.
	 */
	public AspectImageView aspectImageView;
	public FlashAppHomePageComponentV2 homePageComponent;

    public HomePageImageLoadFunction(FlashAppHomePageComponentV2 flashAppHomePageComponentV2, AspectImageView aspectImageView) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{flashAppHomePageComponentV2, aspectImageView});
			if (proxy != null) {
				// Patched construction returns here, so neither field is assigned.
				proxy.afterSuper(this);
				return;
			}
		}
		this.homePageComponent = flashAppHomePageComponentV2;
		this.aspectImageView = aspectImageView;
	}

	@Override
	public final Object invoke(Object success, Object url, Object bitmap, Object info, Object exception) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// With five arguments, the single array holds the five values, then five Object.class
			// parameter types, then one Object.class return type: eleven entries in all.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{success, url, bitmap, info, exception, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class}, this, redirect, "1");
			if (proxy.isSupported) {
				return proxy.result;
			}
		}
		// Each cast matches its position. A value of another type throws ClassCastException before
		// onTopImageLoaded runs, while nulls pass the casts.
		return FlashAppHomePageComponentV2.onTopImageLoaded(this.homePageComponent, this.aspectImageView, (Boolean) success, (String) url, (Bitmap) bitmap, (String) info, (Exception) exception);
	}
}
