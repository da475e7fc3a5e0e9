/*
 * Runnable that callRpcSync runs on a dedicated thread. It calls caller.call once and stores
 * either the return value in resultHolder[0] or the thrown Exception in exceptionHolder[0]. The
 * waiting thread reads those arrays after join. It has no timeout of its own, since the waiting
 * side decides how long to wait. run and __run_stub reach the same private body, with run possibly
 * going through DexAOPEntry.
 */
package com.evdetra.account.util;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录" )
public class SyncRpcTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect $Change;

	public SyncRpcTask(
			Object[] resultHolder,
			AccountRpcHelper.RpcCaller caller,
			Object facade,
			Object request,
			Exception[] exceptionHolder) {
		ChangeQuickRedirect redirect = $Change;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0",
					new Object[]{resultHolder, caller, facade, request, exceptionHolder});
			if (code != null) {
				// Patched field values are indexed by field name in alphabetical order (caller,
				// exceptionHolder, facade, request, resultHolder), unlike the constructor's
				// parameter order.
				this.caller = (AccountRpcHelper.RpcCaller) code.getFieldValue(0);
				this.exceptionHolder = (Exception[]) code.getFieldValue(1);
				this.facade = code.getFieldValue(2);
				this.request = code.getFieldValue(3);
				this.resultHolder = (Object[]) code.getFieldValue(4);
				code.afterSuper(this);
				return;
			}
		}
		this.resultHolder = resultHolder;
		this.caller = caller;
		this.facade = facade;
		this.request = request;
		this.exceptionHolder = exceptionHolder;
	}

	final Object[] resultHolder;
	final AccountRpcHelper.RpcCaller caller;
	final Object facade;
	final Object request;
	final Exception[] exceptionHolder;

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = $Change;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		try {
			// Both holders need at least one element. Only Exception is caught, so an Error leaves
			// both slots empty, which callRpcSync reads as a null result.
			resultHolder[0] = caller.call(facade, request);
		} catch (Exception e) {
			exceptionHolder[0] = e;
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
		// Same dispatch as AsyncRpcTask: bit 2 of DexAOPCenter.sFlag plus an exact class match
		// sends the run through DexAOPEntry.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SyncRpcTask.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(SyncRpcTask.class, this);
			return;
		}
		__run_stub_private();
	}

}
