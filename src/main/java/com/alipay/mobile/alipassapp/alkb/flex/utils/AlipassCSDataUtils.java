/*
 * Decides whether card data should stop being parsed further: a rollback switch read from
 * AlipassBizConfig turns the check off, and otherwise any data beginning with "//" is flagged.
 * Each of the three outcomes is logged with its own message.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class AlipassCSDataUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public AlipassCSDataUtils() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			ConstructorCode code = PatchProxy.proxy(patchRedirect$, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * 拦截后续的数据解析
	 */
	public static boolean needIntercept(String cardData) {
		// When a patch redirect is installed and reports the call as supported, its boolean result
		// is returned in place of the body below.
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			PatchProxyResult result = PatchProxy.proxy(cardData, null, patchRedirect$, "1", String.class,
					boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		boolean interceptData = AlipassBizConfig.isInterceptSwitchRolledBack();
		if (interceptData) {
			AlipassLogger.info("AlipassCSDataUtils", "开关回滚，不在判断是否拦截");
			return false;
		} else if (!TextUtils.isEmpty(cardData) && cardData.startsWith("//")) {
			AlipassLogger.info("AlipassCSDataUtils", "拦截后续的数据解析");
			return true;
		} else {
			AlipassLogger.info("AlipassCSDataUtils", "数据正常，无需拦截");
			return false;
		}
	}
}
