/*
 * Runnable that performs one asynchronous RPC for callRpcAsync, which builds it with the facade
 * proxy, request and callbacks and submits it to a thread pool. On the pool thread it times
 * caller.call, then passes the result to callback or any Exception to errorCallback. run either
 * routes through DexAOPEntry or calls the private body directly, and __run_stub reaches the same
 * body through the stub interface.
 */
package com.evdetra.account.util;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录" )
public class AsyncRpcTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect $Change;

	public AsyncRpcTask(
			AccountRpcHelper.RpcCaller caller, Object facade, Object request,
			AccountRpcHelper.RpcCallback callback,
			AccountRpcHelper.RpcErrorCallback errorCallback) {
		ChangeQuickRedirect redirect = $Change;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0",
					new Object[]{caller, facade, request, callback, errorCallback});
			if (code != null) {
				// In the patched path, field values are indexed by field name in alphabetical
				// order (callback, caller, errorCallback, facade, request), not in parameter
				// order.
				this.callback = (AccountRpcHelper.RpcCallback) code.getFieldValue(0);
				this.caller = (AccountRpcHelper.RpcCaller) code.getFieldValue(1);
				this.errorCallback = (AccountRpcHelper.RpcErrorCallback) code.getFieldValue(2);
				this.facade = code.getFieldValue(3);
				this.request = code.getFieldValue(4);
				code.afterSuper(this);
				return;
			}
		}
		this.caller = caller;
		this.facade = facade;
		this.request = request;
		this.callback = callback;
		this.errorCallback = errorCallback;
	}

	final AccountRpcHelper.RpcCaller caller;
	final Object facade;
	final Object request;
	final AccountRpcHelper.RpcCallback callback;
	final AccountRpcHelper.RpcErrorCallback errorCallback;

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = $Change;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		try {
			long startTime = System.currentTimeMillis();
			Object result = caller.call(facade, request);
			long costMs = System.currentTimeMillis() - startTime;

			SmartAssistantUserLog.d("LP_AccountRpcHelper",
					"callRpcAsync: success, cost=" + costMs + "ms");

			// onSuccess runs inside the try, so an exception thrown by the callback itself also
			// goes to errorCallback. Only Exception is caught, so an Error escapes to the pool
			// thread.
			if (callback != null) {
				callback.onSuccess(result);
			}
		} catch (Exception e) {
			SmartAssistantUserLog.e("LP_AccountRpcHelper", "callRpcAsync error: " + e.getMessage(), e);

			if (errorCallback != null) {
				errorCallback.onError(e);
			}
		}
	}

	@Override
	public void __run_stub() {
		ChangeQuickRedirect redirect = $Change;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = $Change;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// When bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class, not a
		// subclass, the body is run through DexAOPEntry.java_lang_Runnable_run_proxy instead of
		// here.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AsyncRpcTask.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(AsyncRpcTask.class, this);
			return;
		}
		__run_stub_private();
	}

}
