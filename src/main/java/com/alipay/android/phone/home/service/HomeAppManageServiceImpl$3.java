/*
 * Sends one dynamic-operation RPC for an app being added to or removed from the home grid, with
 * parameters for a lottie effect. HomeAppManageServiceImpl.opDynamicData builds it and runs it
 * through Monitor.runWithOrderKey under a fixed order key. runInternal first clears
 * ItemAnimationManager's RPC request time and fills a DynamicOpReq whose bizId and appId depend on
 * bizType. It then builds a JSON ext holding the app's cropped circular icon and sends the request
 * through RpcUtil.query with the logging callback HomeAppManageServiceImpl$3$1.
 */
package com.alipay.android.phone.home.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.beehiverpc.OpDynamicDataRunnable;
import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobileappconfig.biz.shared.model.DynamicOpReq;

import java.util.UUID;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAppManageServiceImpl$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final HomeAppManageServiceImpl outer;
	public final String appId;
	/**
	 * Operation id from opDynamicData; it picks the request's bizId and whether the recent-image
	 * slots and trigger param are added.
	 */
	public final String bizType;
	/**
	 * Chooses the request's opType, ADD when true and DEL when false.
	 */
	public final boolean isAdd;


	/**
	 * opid comes before appId in this constructor, and opid is stored as bizType.
	 */
	public HomeAppManageServiceImpl$3 (HomeAppManageServiceImpl outer, String opid, String appId,
				boolean isAdd) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// With a redirect that returns constructor code, the fields come from its values in
			// the order outer, appId, bizType, isAdd; afterSuper runs and the plain assignments
			// are skipped.
			ConstructorCode _methodInfo = PatchProxy.proxy(redirect, "0",
					new Object[]{outer, opid, appId, Boolean.valueOf(isAdd)});
			if (_methodInfo!=null) {
				this.outer=((HomeAppManageServiceImpl)_methodInfo.getFieldValue(0));
				this.appId=((String)_methodInfo.getFieldValue(1));
				this.bizType=((String)_methodInfo.getFieldValue(2));
				this.isAdd=((Boolean)_methodInfo.getFieldValue(3)).booleanValue();
				_methodInfo.afterSuper(this);
				return;
			}
		}
		this.outer=outer;
		this.bizType = opid;
		this.appId = appId;
		this.isAdd = isAdd;
	}

	private void runInternal() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// The request time is cleared each time, before the request is built.
		ItemAnimationManager.getInstance().clearRpcRequestTime();
        DynamicOpReq request = new DynamicOpReq();
        // The first biz type sends no appId and a fixed bizId. The two other known types send both
        // appId and bizType. Any other bizType leaves appId and bizId as DynamicOpReq sets them.
        if (TextUtils.equals(bizType, "XCX-PTHFZH")) {
            request.appId = null;
            request.bizId = "XCX-PTHFZH";
        } else if (TextUtils.equals(bizType, "GGHF0001")
                || TextUtils.equals(bizType, "GGHF0002")) {
            request.appId = appId;
            request.bizId = bizType;
        }
        request.opType = isAdd ? "ADD" : "DEL";
        // A random UUID gives every request its own uniqueId, so two calls for the same app still
        // differ.
        request.uniqueId = UUID.randomUUID().toString();

        App app = AppManagerUtils.getAppById(appId);
        // An appId that AppManagerUtils does not know yields an empty icon URL, which still goes
        // through cropCircleIconUrl together with the appId.
        String iconUrl = app != null ? app.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE) : "";
        iconUrl = ToolUtils.cropCircleIconUrl(iconUrl, appId);
        JSONObject ext = new JSONObject();
        //lottie 参数拼接
        JSONObject lottieParams = new JSONObject();
        lottieParams.put("@cover_img@", iconUrl);

        if (TextUtils.equals(bizType, "XCX-PTHFZH")) {
            // For the first biz type only, the four recent-image slots are added with empty
            // values.
            putMiniAppsIcon(lottieParams);
        }
        ext.put("lottieParams", lottieParams);

        //组装lottie定向动效param
        if (TextUtils.equals(bizType, "XCX-PTHFZH")) {
            JSONObject param = new JSONObject();
            param.put("triggerAppid", appId);
            // The trigger app id goes under ext.param only for the first biz type.
            ext.put("param", param);
        }
        // Example: for either of the other two biz types, ext is a JSON string with only
        // lottieParams holding @cover_img@. For the first type, lottieParams also holds
        // @recent_img1@ to @recent_img4@, and param holds triggerAppid.
        request.ext = ext.toJSONString();
        HomeLoggerUtils.debug(
                "HomeAppManageServiceImpl",
                "appId: " + appId + ", bizType: " + bizType + ", isAdd: " + isAdd + ", ext: " + request.ext);
        // Each run creates a fresh OpDynamicDataRunnable and callback. The callback only logs, so
        // the outcome is not returned to opDynamicData's caller.
        RpcUtil.query(request, new OpDynamicDataRunnable(), new HomeAppManageServiceImpl$3$1(this));
	}

	private void putMiniAppsIcon(JSONObject lottieParams) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(lottieParams, this, redirect, "3", JSONObject.class, void.class).isSupported) {
			return;
		}
        // Keys are numbered from 1: i from 0 to 3 gives @recent_img1@ to @recent_img4@, each
        // mapped to an empty string.
        for (int i = 0; i < 4; i++) {
            lottieParams.put(String.format("@recent_img%d@", i + 1), "");
        }
	}

	@Override
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		runInternal();
	}

	@Override
	public void run () {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
				return;
			}
			// hand over to the DexAOP proxy when run hooks are enabled
			if((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAppManageServiceImpl$3.class) {
				// Only an instance of exactly this class goes to the proxy; a subclass falls
				// through to runInternal.
				DexAOPEntry.java_lang_Runnable_run_proxy(HomeAppManageServiceImpl$3.class,this);
				return;
			}
			runInternal();
		} catch (Throwable throwable) {
			// Any throwable leaves run unchanged, through sneakyThrow.
			throw sneakyThrow(throwable);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased cast rethrows the original object; the return type only lets callers write
		// throw.
		throw (T) thrown;
	}

}
