/*
 * Engine exception listener that CSServiceUtils.registerService(CSServiceConfig) sets for the
 * "ALPPass" biz. With no patch redirect installed, onEngineException does nothing; with one, the
 * exception is only passed to the patch and the result is ignored.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.CSEngineExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 渲染引擎异常监听，除补丁入口外不做处理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class CSServiceUtils$1 implements CSEngineExceptionListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final CSServiceUtils this$0;

	public CSServiceUtils$1(CSServiceUtils utils) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			// On the patched path, the outer reference is read from the patch's field value 0
			// instead of from the argument.
			ConstructorCode code = PatchProxy.proxy(patchRedirect$, "0", new Object[]{utils});
			if (code != null) {
				this$0 = (CSServiceUtils) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this$0 = utils;
	}

	@Override
	public void onEngineException(CSException csException) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			PatchProxy.proxy(csException, this, patchRedirect$, "1", CSException.class, void.class);
		}
	}
}
