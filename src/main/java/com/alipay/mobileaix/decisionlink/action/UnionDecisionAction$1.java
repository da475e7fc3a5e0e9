/*
 * Background task that performs the union decision RPC and hands the server's decision to
 * UnionDecisionAction.doPreActions. In the main process it gives up when no user is logged in.
 * Otherwise it fills request.userId from the log context and calls unionDecision through the
 * RpcService proxy. It forwards isExec, message and extraInfo only when the response carries a
 * client action decision result. Any Throwable from these steps is logged and swallowed, so
 * nothing propagates to the executing thread. run either hands the task to DexAOPEntry when the
 * lowest bit of DexAOPCenter.sFlag is set for this exact class, or runs the body directly.
 */
package com.alipay.mobileaix.decisionlink.action;

import com.alibaba.fastjson.JSONArray;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.thread.DelayReportRunnable;
import com.alipay.mobileufs.biz.service.impl.rpc.decision.RpcUnionDecisionService;
import com.alipay.mobileufs.common.service.facade.model.decision.rpc.RpcUnionDecisionRequestPB;
import com.alipay.mobileufs.common.service.facade.model.decision.rpc.RpcUnionDecisionResponsePB;
import com.alipay.mobileufs.common.service.facade.spi.decision.ClientActionDecisionResultPB;

/**
 * 发起联动决策RPC，并按决策结果执行后置任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class UnionDecisionAction$1 extends DelayReportRunnable
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction and read by the worker thread; userId is written into this object
     * just before the call.
     */
    public final RpcUnionDecisionRequestPB request;
    public final JSONArray postTaskList;
    /**
     * Passed through unchanged to doPreActions as its first argument.
     */
    public final UnionDecisionAction action;

    public UnionDecisionAction$1(UnionDecisionAction action, String name, RpcUnionDecisionRequestPB request,
            JSONArray postTaskList) {
        // The name is given to DelayReportRunnable before anything else, as Java requires for a
        // super call.
        super(name);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {action, name, request, postTaskList};
            // A supported hook supplies the field values itself, in the order request,
            // postTaskList, action, which differs from the argument order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", args);
            if (code != null) {
                this.request = (RpcUnionDecisionRequestPB) code.getFieldValue(0);
                this.postTaskList = (JSONArray) code.getFieldValue(1);
                this.action = (UnionDecisionAction) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.request = request;
        this.postTaskList = postTaskList;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The base class run is invoked first, before the RPC work.
        super.run();
        try {
            LoggerFactory.getTraceLogger().info("MobileAiX-UnionDecisionAction", "sendUnionDecisionRpcRequest begin");
            // The login check applies only in the main process; in other processes the request is
            // sent regardless.
            if (LoggerFactory.getProcessInfo().isMainProcess() && !Util.isUserLogin()) {
                LoggerFactory.getTraceLogger()
                        .info("MobileAiX-UnionDecisionAction", "sendUnionDecisionRpcRequest user not login");
                return;
            }
            // Overwrites whatever userId the converted request carried with the one from the log
            // context.
            request.userId = LoggerFactory.getLogContext().getUserId();
            // Synchronous call on this worker thread; any exception from locating the service or
            // from the call itself lands in the catch below.
            RpcUnionDecisionResponsePB response = ((RpcService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(RpcService.class.getName()))
                    .getRpcProxy(RpcUnionDecisionService.class).unionDecision(request);
            if (response == null) {
                LoggerFactory.getTraceLogger()
                        .info("MobileAiX-UnionDecisionAction",
                        "sendUnionDecisionRpcRequest RpcUnionDecisionResponsePB is null");
                return;
            }
            ClientActionDecisionResultPB clientActionDecisionResult = response.clientActionDecisionResult;
            // Without a decision result no post task runs, and nothing else is done with the
            // response.
            if (clientActionDecisionResult != null) {
                UnionDecisionAction.doPreActions(action, postTaskList, clientActionDecisionResult.isExec,
                        clientActionDecisionResult.message, clientActionDecisionResult.extraInfo);
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger()
                    .error("MobileAiX-UnionDecisionAction",
                    "sendUnionDecisionRpcRequest exception thr: " + t.toString());
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The exact-class check keeps subclasses off the DexAOP path; when the path is taken, it
        // is responsible for the run and the body is not executed here.
        if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == UnionDecisionAction$1.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(UnionDecisionAction$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
