/*
 * Background task that reports a gesture event for one scheme to the server. sendGestureRPC
 * creates it with the scheme and hands it to SchemeLauncherMgr.execute. run looks up RpcService
 * from the micro-application context, builds the request through the manager's buildRpcRequest,
 * calls report on the NfcRpcService proxy and logs the response. Every exception inside run is
 * logged and swallowed, so none reaches the executor.
 */
package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.nfc.rpc.NfcRpcService;

/**
 * 上报手势事件 RPC 的任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeGestureManager$2 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw scheme string, still URL-encoded; buildRpcRequest decodes it.
     */
    final String scheme;
    final SchemeGestureManager manager;

    public SchemeGestureManager$2(SchemeGestureManager manager, String scheme) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, scheme});
            if (code != null) {
                this.manager = (SchemeGestureManager) code.getFieldValue(0);
                this.scheme = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.scheme = scheme;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch redirect replaces the whole body.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        try {
            LoggerFactory.getTraceLogger().info("SchemeGestureManager", "sendGestureRpc");
            RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
            // Without the service there is no proxy to call, so the report is skipped after an
            // error log.
            if (rpcService == null) {
                LoggerFactory.getTraceLogger().error("SchemeGestureManager", "sendGestureRpc: rpcService is null");
                return;
            }
            // The response's toString runs inside the try, so a null response ends in the
            // Throwable branch and is only logged.
            LoggerFactory.getTraceLogger().info("SchemeGestureManager", "sendGestureRpc result: " + rpcService.getRpcProxy(NfcRpcService.class).report(this.manager.buildRpcRequest(this.scheme)).toString());
        } catch (RpcException e) {
            LoggerFactory.getTraceLogger().error("SchemeGestureManager", e);
        } catch (Throwable e2) {
            LoggerFactory.getTraceLogger().error("SchemeGestureManager", "sendGestureRpc", e2);
        }
    }
}
