/*
 * Runnable that performs one desktop card send away from the caller's thread, queued by
 * RpcClient.sendArgsJson. run hands control to the AOP proxy when bit 2 of DexAOPCenter.sFlag is
 * set, or runs __run_stub_private directly. That method finds the RPC service, gets a protobuf
 * proxy for UserDeviceService, builds the request with RequestBuilder and sends it. Exceptions
 * raised during the send are logged and reported, not thrown, so a failed send does not end the
 * worker's task with an error.
 */
package com.alipay.mobile.wallet.xiaomiservice.rpc;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;
import com.alipay.mobile.wallet.xiaomiservice.util.Constants;
import com.alipay.pushcore.biz.service.impl.rpc.UserDeviceService;
import com.alipay.pushcore.biz.service.impl.rpc.model.DesktopCardMsgRequest;
import com.alipay.pushcore.biz.service.impl.rpc.model.PushRpcResp;

@MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
public final class RpcClient$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

	public static ChangeQuickRedirect redirectTarget;
	final String activityArgsJson;
	final String notifySwitch;

    /**
     * Parameters arrive as switch first, args JSON second. The patched path reads field 0 into
     * activityArgsJson and field 1 into notifySwitch, so a patch must supply them in that order.
     */
    public RpcClient$1(String activityNotifySwitch, String argsJson) {
		if (redirectTarget != null) {
			ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{activityNotifySwitch, argsJson});
			if (code != null) {
				this.activityArgsJson = (String) code.getFieldValue(0);
				this.notifySwitch = (String) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}

		this.notifySwitch = activityNotifySwitch;
		this.activityArgsJson = argsJson;
    }

	/**
	 * Shared body for both entry points, guarded by its own patch slot "2".
	 */
	private void __run_stub_private() {
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
			return;
		}

		try {
            RpcService rpcService = RpcClient.getRpcService();
            // Here and at the proxy check below, a missing service or proxy ends the send
            // silently, with no log line and no exception report.
            if (rpcService == null) {
                return;
            }

            UserDeviceService rpcProxy = rpcService.getPBRpcProxy(UserDeviceService.class);
            if (rpcProxy == null) {
                return;
            }

            // Set on this proxy's invoke context before the call, so it applies to the send that
            // follows.
            rpcService.getRpcInvokeContext(rpcProxy).setAllowBgLogin(true);

            RequestBuilder builder = new RequestBuilder();
            DesktopCardMsgRequest desktopCardMsgRequest = builder.buildActivitySendRequest(notifySwitch, activityArgsJson);
            PushRpcResp pushRpcRespPB = rpcProxy.desktopCardMsgSend(desktopCardMsgRequest);
            // A null response makes the resultStatus read throw NullPointerException, which the
            // catch below logs and reports like any other send failure.
            LoggerFactory.getTraceLogger().info("xiaomi_RpcClient", "pushRpcRespPB:" + pushRpcRespPB.resultStatus);
		} catch (Exception e) {
			// Only Exception is caught; Errors propagate to run, which rethrows them.
			LoggerFactory.getTraceLogger().error("xiaomi_RpcClient", "sendToken:", e);
            //上报异常日志
            BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
		}
	}

	@Override
	public void __run_stub() {
		// Entry the AOP proxy calls back into; it checks patch slot "1" and then runs the same
		// private body as run.
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run() {
		try {
			if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
				return;
			}
			// Route through the AOP proxy when run interception is enabled
			if ((DexAOPCenter.sFlag & 2) != 0) {
				DexAOPEntry.java_lang_Runnable_run_proxy(RpcClient$1.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable thrown) {
			// Rethrows the original Throwable unchanged, checked or not, without wrapping it.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The cast to the type parameter is erased at runtime, so the checked Throwable passes through
	 * run without being declared; the RuntimeException return type only lets the call sit in a
	 * throw statement.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
