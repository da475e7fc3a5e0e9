/*
 * Implements the aspect Advice callbacks for call and execution join points without behaviour of
 * its own: each of the six hooks only checks the shared static changeQuickRedirect. When it is
 * set, the hook passes the point-cut id, join point and arguments, with their parameter and return
 * types, to PatchProxy under its own key, and a supported result ends the hook. Otherwise the
 * before and after hooks do nothing and the two around hooks return null.
 */
package com.pelrilia.leopard.infra.base.api.advice;

import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-infra-integration",ExportJarName="unknown", Level="product",Product=":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class PointCutInfraBaseAdvice implements Advice{
	private static final String TAG = "LP_PointCutInfraBaseAdvice";
	/**
	 * Static, so it is shared by every instance; while it is null each hook falls straight through
	 * to its default.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public PointCutInfraBaseAdvice() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	@Override
	public void onCallAfter(String pointCutIdentify, Object joinPoint, Object[] args) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// The trailing class objects give the hook's signature (String, Object, Object[],
		// returning void) so the patch can match it. The other hooks follow the same pattern.
		if (redirect != null && PatchProxy.proxy(new Object[]{pointCutIdentify, joinPoint, args, String.class, Object.class, Object[].class, void.class}, this, redirect, "1").isSupported) {
			return;
		}
	}

	@Override
	public Pair<Boolean, Object> onCallAround(String pointCutIdentify, Object joinPoint, Object[] args) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{pointCutIdentify, joinPoint, args, String.class, Object.class, Object[].class, Pair.class}, this, redirect, "2");
			if (result.isSupported) {
				// The cast is not checked first, so a patch result that is not a Pair throws
				// ClassCastException here.
				return (Pair) result.result;
			}
		}
		// Reached when there is no redirect or the patch declines the call, so the caller gets
		// null rather than a Pair.
		return null;
	}

	@Override
	public void onCallBefore(String pointCutIdentify, Object joinPoint, Object[] args) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(new Object[]{pointCutIdentify, joinPoint, args, String.class, Object.class, Object[].class, void.class}, this, redirect, "3").isSupported) {
			return;
		}
	}

	@Override
	public void onExecutionAfter(String pointCutIdentify, Object joinPoint, Object[] args) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(new Object[]{pointCutIdentify, joinPoint, args, String.class, Object.class, Object[].class, void.class}, this, redirect, "4").isSupported) {
			return;
		}
	}

	@Override
	public Pair<Boolean, Object> onExecutionAround(String pointCutIdentify, Object joinPoint, Object[] args) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{pointCutIdentify, joinPoint, args, String.class, Object.class, Object[].class, Pair.class}, this, redirect, "5");
			if (result.isSupported) {
				return (Pair) result.result;
			}
		}
		return null;
	}

	@Override
	public void onExecutionBefore(String pointCutIdentify, Object joinPoint, Object[] args) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(new Object[]{pointCutIdentify, joinPoint, args, String.class, Object.class, Object[].class, void.class}, this, redirect, "6").isSupported) {
			return;
		}
	}

}
