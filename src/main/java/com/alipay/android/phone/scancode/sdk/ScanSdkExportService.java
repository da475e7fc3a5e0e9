/*
 * Abstract base for an external scan service that keeps per-instance state for the code being
 * handled. That state is a single-slot pair mapping the last qr code to its CheckInfo, a route
 * result holder, a postcode and a weakly held callback. Subclasses supply requestCodec and
 * checkRouteResultsOfWallet; this class only stores, matches and clears the shared fields.
 * writeVerifyInfo fills the slot that checkVerifyInfo later matches against, while clearSignBucket
 * and clearRouteInfo empty the slots. Each method first lets PatchProxy replace its body when
 * changeQuickRedirect is set.
 */
package com.alipay.android.phone.scancode.sdk;

import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobilecodec.service.pai.res.RouteRes;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "android-phone-wallet-scanexport", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-scanexport")
public abstract class ScanSdkExportService extends ExternalService {

	/**
	 * 条形码
	 */
	public static String Type_Bar_Code = "barCode";
	/**
	 * 二维码
	 */
	public static String Type_Qr_Code = "qrCode";

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 服务调用内部回调
	 *
	 */
	@MpaasClassInfo(BundleName = "android-phone-wallet-scanexport", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-scanexport")
	public interface ServiceInvokeCallback {
		/**
		 * 操作成功结果
		 */
		void onCodeResultCallback(RouteRes routeRes);

		/**
		 * Rpc 异常回调
		 */
		void onCodeRpcExceptionCallback(RpcException e);

		/**
		 * 其他异常情况
		 */
		void onCodeExceptionCallback(Exception e);
	}

	/**
	 * 服务回调
	 */
	protected WeakReference<ServiceInvokeCallback> mServiceInvokeCallback;

	/**
	 * Plain holder pairing a route result with its own postcode, which is separate from the
	 * service-level postcode that getPostcode returns.
	 */
	@MpaasClassInfo(BundleName = "android-phone-wallet-scanexport", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-scanexport")
	public static class RouteResPair {
		public static ChangeQuickRedirect changeQuickRedirect;
		public RouteRes routeRes;
		public long postcode;

		public RouteResPair() {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null) {
				ConstructorCode code = PatchProxy.proxy(redirect, "0");
				if (code != null) {
					code.afterSuper(this);
					return;
				}
			}
		}
	}

	/**
	 * routerInfo
	 */
	protected RouteResPair routeResPair;

	/**
	 * Read by getPostcode and distinct from routeResPair.postcode; nothing in this class assigns
	 * it, so it stays 0 unless other code sets it.
	 */
	protected long postcode;

	/**
	 * Check参数对
	 */
	protected Pair<String, CheckInfo> sdkSignPair;

	/**
	 * 校验信息
	 *
	 */
	@MpaasClassInfo(BundleName = "android-phone-wallet-scanexport", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-scanexport")
	public static class CheckInfo {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String scene;
		public String sceneChannelId;

		public CheckInfo() {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null) {
				ConstructorCode code = PatchProxy.proxy(redirect, "0");
				if (code != null) {
					code.afterSuper(this);
					return;
				}
			}
		}
	}

	public ScanSdkExportService() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "1");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * 校验信息
	 */
	public CheckInfo checkVerifyInfo(String qrCode) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(qrCode, this, redirect, "3", String.class, CheckInfo.class);
			if (result.isSupported) {
				return (CheckInfo) result.result;
			}
		}
		// Returns the stored info only when the key matches and both scene and sceneChannelId are
		// non-empty. For example, after writeVerifyInfo("abc", info with scene "s" and
		// sceneChannelId ""), a check for "abc" yields null. TextUtils.equals treats two nulls as
		// equal, so a null key that is stored and then looked up matches.
		if (sdkSignPair != null && TextUtils.equals(sdkSignPair.first, qrCode) && sdkSignPair.second != null
				&& !TextUtils.isEmpty(sdkSignPair.second.scene) && !TextUtils.isEmpty(sdkSignPair.second.sceneChannelId)) {
			return sdkSignPair.second;
		}

		return null;
	}

	/**
	 * 记录校验参数
	 */
	public void writeVerifyInfo(String qrCode, CheckInfo checkInfo) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[]{qrCode, checkInfo, String.class, CheckInfo.class, void.class};
			if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
				return;
			}
		}
		// Overwrites the only slot, so storing info for a second code drops the first. A null
		// checkInfo is stored as given, and later checks then return null.
		sdkSignPair = Pair.create(qrCode, checkInfo);
	}

	/**
	 * 清除签名的bucket信息
	 */
	public void clearSignBucket(){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
			return;
		}
		// After this, checkVerifyInfo returns null for every code until the next writeVerifyInfo.
		sdkSignPair = null;
	}

	/**
	 * 清除routeInfo
	 */
	public void clearRouteInfo(){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
			return;
		}
		routeResPair = null;
	}

	/**
	 * 获取postcode
	 */
	public long getPostcode() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", long.class);
			if (result.isSupported) {
				return (Long) result.result;
			}
		}
		return postcode;
	}

	/**
	 * 获取路由信息
	 */
	public RouteResPair getRouteResPair() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", RouteResPair.class);
			if (result.isSupported) {
				return (RouteResPair) result.result;
			}
		}
		return routeResPair;
	}

	/**
	 * 校验路由结果
	 */
	public abstract boolean checkRouteResultsOfWallet(RouteRes routeRes, long postcode);

	/**
	 * 请求路由
	 */
	public abstract void requestCodec(String codeType, String qrCode, String cameraId, String cameraFrom);

	/**
	 * 设置服务回调
	 */
	public void setServiceInvokeCallback(ServiceInvokeCallback callback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(callback, this, redirect, "10", ServiceInvokeCallback.class, void.class).isSupported) {
			return;
		}
		// A null callback is ignored rather than clearing, so the previous reference stays. The
		// callback is held weakly, so the service does not keep it alive, and get() may return
		// null once it is collected.
		if (callback != null) {
			mServiceInvokeCallback = new WeakReference<ServiceInvokeCallback>(callback);
		}
	}

	/**
	 * 移除回调
	 */
	public void removeServiceInvokeCallback(ServiceInvokeCallback callback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(callback, this, redirect, "8", ServiceInvokeCallback.class, void.class).isSupported) {
			return;
		}
		// Clears only on an identity match, so removing a different callback leaves the current
		// one. If the referent was already collected, get() returns null, and passing null clears
		// the stale reference.
		if (mServiceInvokeCallback != null && mServiceInvokeCallback.get() == callback) {
			mServiceInvokeCallback.clear();
			mServiceInvokeCallback = null;
		}
	}
}
