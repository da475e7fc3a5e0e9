/*
 * Implements IALPPassCSService by delegating to a CSServiceUtils that onCreate creates. Every
 * later call (registerService and both onDestroy forms) is skipped while that helper is null, so
 * onCreate must run first. Each delegated call is wrapped so that exceptions are logged with the
 * method name, plus the biz code where one is given, and are never rethrown to the caller. Each
 * method first offers the call to the patch redirect and returns early when the redirect reports
 * it as supported.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.service.IALPPassCSService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 卡片SDK初始化
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class CSServiceImpl implements IALPPassCSService {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set only on the unpatched constructor path; the log calls below use the literal string
	 * rather than this field.
	 */
	private String TAG;
	private CSServiceUtils csServiceUtils;

	public CSServiceImpl() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			ConstructorCode code = PatchProxy.proxy(patchRedirect$, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		TAG = "ALPPassApi-CSServiceImpl";
	}

	@Override
	public void onCreate() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(this, patchRedirect$, "1", void.class).isSupported) {
			return;
		}
		try {
			csServiceUtils = new CSServiceUtils();
		} catch (Exception e) {
			AlipassLogger.error("ALPPassApi-CSServiceImpl", "onCreate", e);
		}
	}

	@Override
	public void onDestroy() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(this, patchRedirect$, "2", void.class).isSupported) {
			return;
		}
		try {
			if (csServiceUtils != null) {
				csServiceUtils.onDestroy();
			}
		} catch (Exception e) {
			AlipassLogger.error("ALPPassApi-CSServiceImpl", "onDestroy", e);
		}
	}

	@Override
	public void onDestroy(String bizCode) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(bizCode, this, patchRedirect$, "3",
				String.class, void.class).isSupported) {
			return;
		}
		try {
			if (csServiceUtils != null) {
				// Registration goes through CSServiceUtils.registerService(String), which creates
				// a fresh CSServiceUtils$2 exception listener for this biz code.
				csServiceUtils.onDestroy(bizCode);
			}
		} catch (Exception e) {
			AlipassLogger.error("ALPPassApi-CSServiceImpl", "onDestroy-" + bizCode, e);
		}
	}

	@Override
	public void registerService(String bizCode) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ != null) && PatchProxy.proxy(bizCode, this, patchRedirect$, "4",
				String.class, void.class).isSupported) {
			return;
		}
		try {
			if (csServiceUtils != null) {
				csServiceUtils.registerService(bizCode);
			}
		} catch (Exception e) {
			AlipassLogger.error("ALPPassApi-CSServiceImpl", "registerService-" + bizCode, e);
		}
	}
}
