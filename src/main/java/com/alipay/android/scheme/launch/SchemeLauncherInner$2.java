/*
 * Background half of the increase task. It gets the RPC proxy, sends a query built from the
 * sub-scene code and url, and turns the reply into a success or failure report. It races the
 * timeout runnable on a shared AtomicBoolean: whichever sets it first reports, and when this task
 * wins it also cancels the pending timeout on the main handler. Error codes 53, 54 and 55 come
 * from this task; server codes are passed through unchanged.
 */
package com.alipay.android.scheme.launch;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;

import android.net.Uri;

import com.alipay.android.scheme.launch.rpc.SchemeRpcService;
import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.request.CallAppSchemaQueryRequest;
import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.result.CallAppSchemaQueryResult;
import com.pelrilia.leopard.infra.biz.scheme.util.LoggerUtil;
import com.alipay.android.scheme.launch.utils.SLLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;

import java.util.concurrent.atomic.AtomicBoolean;

public class SchemeLauncherInner$2 implements Runnable {
    final SchemeLauncherInner outer;
    final SchemeLauncherMgr.Callback callback;
    final Runnable checkTimeout;
    final Uri originUri;
    final String subSceneCode;
    final AtomicBoolean timeoutFlag;
    final String url;

    public SchemeLauncherInner$2(SchemeLauncherInner outer, SchemeLauncherMgr.Callback callback, Uri uri, AtomicBoolean atomicBoolean, String str, String str2, Runnable runnable) {
        this.outer = outer;
        this.callback = callback;
        this.originUri = uri;
        this.timeoutFlag = atomicBoolean;
        this.subSceneCode = str;
        this.url = str2;
        this.checkTimeout = runnable;
    }

    @Override
    public void run() {
        try {
            // A failure anywhere in this service lookup chain is thrown and lands in the catch
            // below, which reports code 55.
            SchemeRpcService schemeRpcService = ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(SchemeRpcService.class);
            if (schemeRpcService == null) {
                if (this.timeoutFlag.compareAndSet(false, true)) {
                    LoggerUtil.getMainHandler().removeCallbacks(this.checkTimeout);
                    this.outer.onFail(this.callback, this.originUri, "53", "rpcService is null");
                }
            } else if (!this.timeoutFlag.get()) {
                CallAppSchemaQueryRequest request = new CallAppSchemaQueryRequest();
                request.sceneCode = this.subSceneCode;
                request.direct = "IN";
                request.callAppInUrl = this.url;
                // Blocks this executor thread until the server answers; the timeout runnable may
                // fire meanwhile on the main handler.
                CallAppSchemaQueryResult result = schemeRpcService.loadIncreaseData(request);
                // Losing this compare-and-set means the timeout was already reported, so the
                // result is dropped. Winning it makes this task the only reporter.
                if (this.timeoutFlag.compareAndSet(false, true)) {
                    LoggerUtil.getMainHandler().removeCallbacks(this.checkTimeout);
                    SLLog.info("SLInner", "rpc result back...");
                    if (result != null) {
                        if (result.success) {
                            // matchDelayExecute returns 0 unless the origin URI matches a
                            // configured rule, so the usual path reports immediately on this
                            // background thread.
                            long delayTime = this.outer.matchDelayExecute(this.originUri);
                            if (delayTime > 0) {
                                SLLog.info("SLInner", "executeIncreaseTask delay execute...");
                                LoggerUtil.getMainHandler().postDelayed(new SchemeLauncherInner$2$1(this, result), delayTime);
                            } else {
                                this.outer.handleSuccess(this.callback, this.originUri, result.alipayBizUrl);
                            }
                        } else {
                            // The server's own resultCode and resultDesc are forwarded. onFail
                            // maps them to spm start type 2 unless the code is 50, 51, 52 or 58.
                            this.outer.onFail(this.callback, this.originUri, result.resultCode, result.resultDesc);
                        }
                    } else {
                        this.outer.onFail(this.callback, this.originUri, "54", "result is null");
                    }
                }
            }
        } catch (Throwable e) {
            if (this.timeoutFlag.compareAndSet(false, true)) {
                LoggerUtil.getMainHandler().removeCallbacks(this.checkTimeout);
                this.outer.onFail(this.callback, this.originUri, "55", e.getMessage());
            }
        }
    }
}
