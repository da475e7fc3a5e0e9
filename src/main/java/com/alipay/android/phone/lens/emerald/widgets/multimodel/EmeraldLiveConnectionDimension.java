/*
 * A HashMap of connection dimensions in which every put turns a null or empty value into "". The
 * constructor fills a fixed set of keys through resetDimensions: text fields start as "", and
 * success flags start as "false".
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * Dimensions of a live connection; empty values are stored as "".
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class EmeraldLiveConnectionDimension extends HashMap<String, String> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public EmeraldLiveConnectionDimension() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// If the proxied constructor path returns early, reset is skipped and the map starts
		// empty.
		resetDimensions();
	}

	@Override
	public final String put(String key, String value) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[] {key, value, String.class, String.class, String.class};
			PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "1");
			if (patchProxyResult.isSupported) {
				return (String) patchProxyResult.result;
			}
		}

		LogCatLog.d("EmeraldLiveConnectionDimension", "put, key=" + key + ", value=" + value);
		// For example, put("roomId", null) stores "" and returns the previous value, as
		// HashMap.put does.
		return super.put(key, TextUtils.isEmpty(value) ? "" : value);
	}

	/**
	 * Overwrites each listed key with its default and keeps any other keys already in the map.
	 * Each write goes through the overriding put, so each one is logged.
	 */
	public final void resetDimensions() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}

		LogCatLog.d("EmeraldLiveConnectionDimension", "reset");
		put("liveId", "");
		put("fusionRT", "");
		put("sessionId", "");
		put("tid", "");
		put("startReason", "");
		put("endReason", "");
		put("endErrorCode", "");
		put("endErrorMsg", "");

		put("dataChannelSuccess", "false");
		put("mediaSuccess", "false");
		put("joinRoomStartTime", "");
		put("joinRoomEndTime", "");
		put("joinRoomSuccess", "false");
		put("roomId", "");
		put("rtoken", "");
		put("rtcInitSuccess", "false");
		put("rtcInitErrorCode", "");
		put("rtcInitErrorMsg", "");
		put("establishSuccess", "false");
		put("establishErrorCode", "");
		put("establishErrorMsg", "");
	}
}
