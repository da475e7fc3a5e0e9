/*
 * Logging callback that HomeAppManageServiceImpl$3 passes to RpcUtil.query for its
 * dynamic-operation request. It records the error code on failure or the response object on
 * success, changes no state and reports nothing back to the caller of opDynamicData.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAppManageServiceImpl$3$1 implements RpcUtil.RpcResultCallback{
	public static ChangeQuickRedirect changeQuickRedirect;
	public final HomeAppManageServiceImpl$3 outer;


	public HomeAppManageServiceImpl$3$1 (HomeAppManageServiceImpl$3 outer) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// When a redirect returns constructor code, outer is taken from its first field value,
			// afterSuper runs and the plain assignment below is skipped.
			ConstructorCode _methodInfo = PatchProxy.proxy(redirect, "0", new Object[]{outer});
			if (_methodInfo!=null) {
				this.outer=((HomeAppManageServiceImpl$3)_methodInfo.getFieldValue(0));
				_methodInfo.afterSuper(this);
				return;
			}
		}
		this.outer=outer;
	}

	@Override
	public void onFail(int errorCode) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(errorCode), this, redirect, "1", int.class, void.class).isSupported) {
			return;
		}
		// Failure is logged at debug level only; nothing is retried here.
		HomeLoggerUtils.debug("HomeAppManageServiceImpl", "onFail, errorCode:" + errorCode);
	}

	@Override
	public void onSuccess(Object rpcRes) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(rpcRes, this, redirect, "2", Object.class, void.class).isSupported) {
			return;
		}
		// The response is joined into the message by string concatenation, so a null response logs
		// as null.
		HomeLoggerUtils.debug("HomeAppManageServiceImpl", "onSuccess, rpcRes: " + rpcRes);
	}

}
