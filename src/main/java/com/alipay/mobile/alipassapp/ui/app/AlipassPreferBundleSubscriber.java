/*
 * Steers launches of three fixed app IDs toward a dynamic bundle. intercept returns true only when
 * the event context's appId is in appIdList. onEvent adds "multiplatform-phone-product_alppass" as
 * a preferred bundle on that context. shouldRunImmediately returns true unless a patch redirect
 * overrides it, and getBizcode names the subscriber "ALPPass". Every method first gives an
 * installed patch redirect the chance to supply its result.
 */
package com.alipay.mobile.alipassapp.ui.app;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.aspect.events.PreferBundleEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.List;

import event.subscriber.BundleSubscriber;
import event.subscriber.Event;
import event.subscriber.EventContext;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class AlipassPreferBundleSubscriber extends BundleSubscriber {
	private static final String mNativeBundleName = "android-phone-wallet-alipassapp";
	private static final String mDynamicBundleName = "multiplatform-phone-product_alppass";
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The list has fixed size; contains compares with equals, so an appId that is null or not
	 * listed gives false.
	 */
	private List<String> appIdList = Arrays.asList("20000021", "20000030", "20000227");

	@Override
	public String getBizcode() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		AlipassLogger.info("Bundle2h-Android-Alipass", "PreferBundleSubscriber getBizcode: ALPPass");
		return "ALPPass";
	}

	@Override
	public boolean intercept(Event event) {
		// These bridge methods cast the generic event and context to their concrete types; an
		// event of any other type fails here with ClassCastException.
		return intercept((PreferBundleEvent) event);
	}

	@Override
	public Object onEvent(Object event, Object eventContext) {
		return onEvent((PreferBundleEvent) event, (EventContext) eventContext);
	}

	public boolean intercept(PreferBundleEvent preferBundleEvent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(preferBundleEvent, this, redirect, "3", PreferBundleEvent.class,
					boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		boolean intercepted = false;
		// A null event or null context leaves intercepted false, and the appId log line is
		// skipped.
		if (preferBundleEvent != null && preferBundleEvent.getContext() != null) {
			intercepted = appIdList.contains(preferBundleEvent.getContext().getAppId());
			AlipassLogger.info("Bundle2h-Android-Alipass", "PreferBundleSubscriber appId: " + preferBundleEvent.getContext().getAppId());
		}
		AlipassLogger.info("Bundle2h-Android-Alipass", "PreferBundleSubscriber intercept: " + intercepted);
		return intercepted;
	}

	public Void onEvent(PreferBundleEvent preferBundleEvent, EventContext eventContext) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[]{preferBundleEvent, eventContext, PreferBundleEvent.class, EventContext.class, Void.class};
			PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
			if (result.isSupported) {
				return (Void) result.result;
			}
		}
		try {
			if (preferBundleEvent != null && preferBundleEvent.getContext() != null) {
				// Only the dynamic bundle name is added; the returned Void is null on this path.
				preferBundleEvent.getContext().addPreferBundle(mDynamicBundleName);
			} else {
				AlipassLogger.info("Bundle2h-Android-Alipass", "PreferBundleSubscriber onEvent: preferBundleEvent == null ");
			}
		} catch (Throwable e) {
			AlipassLogger.error("Bundle2h-Android-Alipass", "PreferBundleSubscriber error: ", e);
		}
		return null;
	}

	/**
	 * 判断动态bundle是否立即运行, return true代表立即运行
	 */
	@Override
	public boolean shouldRunImmediately() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		AlipassLogger.info("Bundle2h-Android-Alipass", "PreferBundleSubscriber shouldRunImmediately: true");
		// Without a redirect the answer is always true, so the dynamic bundle is reported as
		// running immediately.
		return true;
	}
}
