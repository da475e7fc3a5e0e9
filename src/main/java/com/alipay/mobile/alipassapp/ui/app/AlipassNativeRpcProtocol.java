/*
 * Exposes nativeRpcByQueryDynamicTabPassInfo as a bundle-callable method of the module named
 * alipassNativeToBundleRpc and moves its work off the calling thread. The method looks up
 * TaskScheduleService, takes its URGENT executor and submits an AlipassNativeRpcProtocol$1 task
 * holding the request JSON and callback. That task, not this class, performs the RPC and answers
 * the callback. This class answers directly only when lookup or submission throws, with errorCode
 * 13020.
 */
package com.alipay.mobile.alipassapp.ui.app;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.xriver.bundlex.module.B2HApplicationContext;
import com.alipay.android.phone.xriver.bundlex.module.B2HBaseJavaModule;
import com.alipay.android.phone.xriver.bundlex.module.B2HMethod;
import com.alipay.android.phone.xriver.bundlex.module.B2HModule;
import com.alipay.android.phone.xriver.bundlex.module.Callback;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.biz.monitor.AlipassBizScope;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
@B2HModule(name = "alipassNativeToBundleRpc")
public class AlipassNativeRpcProtocol extends B2HBaseJavaModule {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String TAG = "Bundle2h-Android-Alipass-NativeRpcProtocol";

	@Override
	public String getName() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		// This name differs from the "alipassNativeToBundleRpc" name given on the @B2HModule
		// annotation.
		return "AlipassNativeRpcProtocol";
	}

	public AlipassNativeRpcProtocol() {
	}

	public AlipassNativeRpcProtocol(@Nullable B2HApplicationContext b2HApplicationContext) {
		super(b2HApplicationContext);
	}

	@B2HMethod
	public void nativeRpcByQueryDynamicTabPassInfo(String requestJson, Callback callback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// The proxy receives the two arguments followed by their parameter types and the void
			// return type.
			Object[] args = new Object[]{requestJson, callback, String.class, Callback.class, void.class};
			if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
				return;
			}
		}
		// 执行线程调度
		try {
			TaskScheduleService taskScheduleService =
					(TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
			// If the service lookup returns null, the NullPointerException from acquireExecutor is
			// caught below and produces the 13020 response.
			ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
			// 添加线程业务场景标识
			AlipassBizScope.getInstance().enterScope(AlipassBizScope.SCOPE_NATIVE_RPC);
			AlipassNativeRpcProtocol$1 rpcTask = new AlipassNativeRpcProtocol$1(this, requestJson, callback);
			// The new task is announced to DexAOPEntry, and execution goes through
			// executorExecuteProxy instead of calling executor.execute directly.
			DexAOPEntry.java_lang_Runnable_newInstance_Created(rpcTask);
			DexAOPEntry.executorExecuteProxy(executor, rpcTask);
			AlipassBizScope.getInstance().exitScope(AlipassBizScope.SCOPE_NATIVE_RPC);
		} catch (Throwable throwable) {
			// 任务调度异常，返回线程执行异常到bundle
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("success", "false");
			jsonObject.put("errorCode", 13020);
			jsonObject.put("msg", "执行线程调度失败");
			// Here "data" is an empty string, whereas the task's failure path puts a message text
			// in it.
			jsonObject.put("data", "");
			callback.invoke(jsonObject);
			AlipassLogger.error("Bundle2h-Android-Alipass-NativeRpcProtocol", "nativeRpcByQueryDynamicTabPassInfo executor runnable error: ", throwable);
		}
	}
}
