/*
 * Runs one tab-group pass query off the calling thread and reports the outcome through a bundle
 * callback. The constructor captures the request JSON, callback and protocol. run() either hands
 * the task to DexAOPEntry's Runnable proxy or calls __run_stub_private directly. That method
 * parses the JSON into a TabGroupPassInfoReq, calls queryDynamicTabPassInfo through an RPC proxy,
 * and wraps the serialized response in a success object. Any Throwable on that path becomes a
 * failure object with errorCode 13010 instead of escaping the worker thread.
 */
package com.alipay.mobile.alipassapp.ui.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.xriver.bundlex.module.Callback;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.manager.TabGroupPassManager;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.TabGroupPassInfoReq;
import com.alipay.mobile.alipassapp.alkb.rpc.RpcServiceLocator;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class AlipassNativeRpcProtocol$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final String requestJson;
	final Callback callback;
	final AlipassNativeRpcProtocol protocol;

	public AlipassNativeRpcProtocol$1(AlipassNativeRpcProtocol protocol, String requestJson, Callback callback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// A redirect that returns a ConstructorCode supplies the fields in the order
			// requestJson, callback, protocol, and the plain assignments below are skipped; each
			// final field must be set on both paths.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{protocol, requestJson, callback});
			if (code != null) {
				this.requestJson = (String) code.getFieldValue(0);
				this.callback = (Callback) code.getFieldValue(1);
				this.protocol = (AlipassNativeRpcProtocol) code.getFieldValue(2);
				code.afterSuper(this);
				return;
			}
		}
		this.protocol = protocol;
		this.requestJson = requestJson;
		this.callback = callback;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// 执行rpc
		try {
			TabGroupPassManager tabGroupPassManager =
					RpcServiceLocator.getRpcProxy(TabGroupPassManager.class);
			// Parsing sits inside the try, so a parse exception from malformed JSON ends in the
			// failure response rather than killing the thread.
			TabGroupPassInfoReq tabGroupPassInfoReq = JSON.parseObject(requestJson, TabGroupPassInfoReq.class);
			// The response is serialized to a string, so "data" carries JSON text, not a nested
			// object; the receiver has to parse it a second time.
			String dataJson = JSON.toJSONString(tabGroupPassManager.queryDynamicTabPassInfo(tabGroupPassInfoReq));
			// 返回rpc结果到bundle
			JSONObject dataJsonObject = new JSONObject();
			// "success" is the string "true", not a boolean, matching the string "false" of the
			// failure branch.
			dataJsonObject.put("success", "true");
			dataJsonObject.put("errorCode", 0);
			dataJsonObject.put("msg", "成功");
			dataJsonObject.put("data", dataJson);
			// With a null callback the RPC still runs but its result is discarded.
			if (callback != null) {
				callback.invoke(dataJsonObject);
			}
		} catch (Throwable throwable) {
			// 执行runnable里面的任务时发生异常，捕获异常，返回rpc结果异常到bundle
			JSONObject jsonObject = new JSONObject();
			// Throwable is caught, so an exception thrown by callback.invoke in the success branch
			// also lands here, and the callback is then invoked again with this failure object.
			jsonObject.put("success", "false");
			jsonObject.put("errorCode", 13010);
			jsonObject.put("msg", "fail");
			jsonObject.put("data", "rpc过程失败");
			if (callback != null) {
				callback.invoke(jsonObject);
			}
			AlipassLogger.error("Bundle2h-Android-Alipass-NativeRpcProtocol", "nativeRpcByQueryDynamicTabPassInfo executor rpc error: ", throwable);
		}
	}

	@Override
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Same patch check as run() under its own key, then the task body without the AOP
		// dispatch.
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
				return;
			}
			// Dispatch goes to DexAOPEntry only when bit 2 of sFlag is set and the instance is
			// exactly this class; subclasses always take the direct path.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipassNativeRpcProtocol$1.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(AlipassNativeRpcProtocol$1.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable undeclared) {
			// Whatever was thrown, checked or not, is rethrown as the same object, unwrapped, even
			// though run() declares no checked exceptions.
			throw rethrow$(undeclared);
		}
	}

	// 不包装直接重新抛出任意异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it never fails and the declared RuntimeException
		// return is never reached; callers write throw rethrow$(...) only to end the branch.
		throw (T) thrown;
	}
}
