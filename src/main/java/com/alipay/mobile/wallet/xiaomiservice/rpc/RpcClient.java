/*
 * Entry point for sending desktop card args. sendArgsJson wraps the switch and JSON in an
 * RpcClient$1 task, reports it to DexAOPEntry, queues it on the shared ExecutorUtils instance, and
 * returns before the RPC runs. getRpcService is the lookup that task makes on its worker thread to
 * reach the framework's RpcService.
 */
package com.alipay.mobile.wallet.xiaomiservice.rpc;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.wallet.xiaomiservice.util.ExecutorUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
public class RpcClient {

	public static ChangeQuickRedirect redirectTarget;
	private static final String TAG = "xiaomi_RpcClient";

	public RpcClient() {
		if (redirectTarget != null) {
			ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * Looks the service up by interface name in the launcher's micro application context on every
	 * call, with no caching. A null result makes the task skip the send.
	 */
	public static RpcService getRpcService() {
		if (redirectTarget != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "1", RpcService.class);
			if (proxyResult.isSupported) {
				return (RpcService) proxyResult.result;
			}
		}

        return (RpcService) LauncherApplicationAgent
                .getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
	}

	/**
	 * No result or error comes back to the caller, because the task logs and reports its own
	 * failures.
	 */
	public static void sendArgsJson(String notifySwitch, String argsJson) {
		if (redirectTarget != null) {
			if (PatchProxy.proxy(
					new Object[]{notifySwitch, argsJson, String.class, String.class, void.class},
					null,
					redirectTarget,
					"2").isSupported) {
				return;
			}
		}

		ExecutorUtils instance = ExecutorUtils.getInstance();
		RpcClient$1 task = new RpcClient$1(notifySwitch, argsJson);
		// The new Runnable is reported to the AOP layer before it is queued, so its creation is
		// recorded before it can run.
		DexAOPEntry.java_lang_Runnable_newInstance_Created(task);

		instance.executeTask(task);
	}
}
