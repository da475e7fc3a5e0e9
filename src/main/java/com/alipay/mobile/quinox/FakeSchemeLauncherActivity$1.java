/*
 * Receives the result of preparing the scheme RPC parameters and decides whether to prefetch or go
 * straight to the scheme jump. Each outcome other than a started prefetch logs a
 * prefetch_preproccess behavior event and appends the same fields through appendPrefetchParam. The
 * code is 1 for a null control object, 2 for another operationType, or the value passed to
 * onError. Only a confirmInvite response can start prefetchLiteRpc, on a SchemeLauncherMgr task
 * after judgeAndShowSplash(). The null and other-operationType branches, and an onError that wins
 * the flag, call postSchemeJumpUrl(). The activity's mHasPrefetchFinished flag is the shared
 * state: compareAndSet lets only the first of onError and the confirmInvite branch go on.
 */
package com.alipay.mobile.quinox;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.wallet.aompnetwork.api.AOMPPreFetchService;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.LogAgent;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scheme.prefetch.ISchemeRpcParamAchieveCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$1 implements ISchemeRpcParamAchieveCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FakeSchemeLauncherActivity this$0;
    /**
     * These values are captured at construction and not used here. FakeSchemeLauncherActivity$1$1
     * reads them later through its outer reference when it calls prefetchLiteRpc.
     */
    final Context val$context;
    final boolean val$isDialogShow;

    public FakeSchemeLauncherActivity$1(FakeSchemeLauncherActivity activity, Context context, boolean isDialogShow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead of the original constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, context, Boolean.valueOf(isDialogShow)});
            if (code != null) {
                this$0 = (FakeSchemeLauncherActivity) code.getFieldValue(0);
                val$context = (Context) code.getFieldValue(1);
                // Index 2 holds a boxed Boolean, so unboxing throws NullPointerException if the
                // patch supplies null there.
                val$isDialogShow = (Boolean) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = activity;
        val$context = context;
        val$isDialogShow = isDialogShow;
    }

    @Override
    public void onError(int errorCode, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments are laid out as values first, then their types, then the return type. For
            // onError, slots 0–1 hold errorCode and reason, slots 2–3 hold int.class and
            // String.class, and slot 4 holds void.class.
            Object[] args = new Object[5];
            args[0] = errorCode;
            args[2] = int.class;
            args[1] = reason;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // errorCode is converted to a string so the behavior log and appendPrefetchParam get the
        // same code text. reason and a null value fill the next two fields.
        LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-01", "prefetch_preproccess", String.valueOf(errorCode), reason, null,
                this$0.getExtParams());
        this$0.appendPrefetchParam("prefetch_preproccess", String.valueOf(errorCode), reason, null,
                this$0.getExtParams());
        LoggerFactory.getTraceLogger()
                .info("FakeSchemeLauncherActivity",
                "executePrefetchLiteRpc onError, errorCode is " + errorCode + ", reason is " + reason);
        // onError calls postSchemeJumpUrl() only if it wins the mHasPrefetchFinished flag. If onResponse has already
        // claimed it, this only logs.
        if (this$0.mHasPrefetchFinished.compareAndSet(false, true)) {
            this$0.postSchemeJumpUrl();
        } else {
            LoggerFactory.getTraceLogger()
                    .info("FakeSchemeLauncherActivity", "onError, prefetchLiteRpc is execute by others");
        }
    }

    @Override
    public void onResponse(JSONObject jsonControl, JSONObject jsonParams, JSONObject jsonCheckParams,
            AOMPPreFetchService.AOMPPreFetchNetworkCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same layout with four arguments: slots 0–3 hold the values, 4–7 their types, and
            // slot 8 void.class.
            Object[] args = new Object[9];
            args[0] = jsonControl;
            args[4] = JSONObject.class;
            args[1] = jsonParams;
            args[5] = JSONObject.class;
            args[2] = jsonCheckParams;
            args[6] = JSONObject.class;
            args[3] = callback;
            args[7] = AOMPPreFetchService.AOMPPreFetchNetworkCallback.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().info("FakeSchemeLauncherActivity", "executePrefetchLiteRpc: onResponse ");
        // This branch logs code "1" and calls postSchemeJumpUrl() without reading or setting the mHasPrefetchFinished
        // flag.
        if (jsonControl == null) {
            LoggerFactory.getTraceLogger()
                    .info("FakeSchemeLauncherActivity", "executePrefetchLiteRpc: jsonControl is null");
            LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-01", "prefetch_preproccess", String.valueOf(1),
                    "jsonControl is null", null, this$0.getExtParams());
            this$0.appendPrefetchParam("prefetch_preproccess", String.valueOf(1), "jsonControl is null", null,
                    this$0.getExtParams());
            this$0.postSchemeJumpUrl();
        } else {
            // operationType is read from jsonParams, not from jsonControl.
            String operationType = JSONUtils.getString(jsonParams, "operationType");
            // A null or empty operationType, or any other value, fails this check and goes to the
            // branch that logs code "2".
            if (!TextUtils.isEmpty(operationType) && "alipay.antmember.biz.rpc.invite.h5.confirmInvite".equals(operationType)) {
                // Only one of onResponse / onError / other paths may start the prefetch.
                if (this$0.mHasPrefetchFinished.compareAndSet(false, true)) {
                    LoggerFactory.getTraceLogger()
                            .info("FakeSchemeLauncherActivity", "prefetchLiteRpc is execute by onResponse");
                    // judgeAndShowSplash() runs on the calling thread before the prefetch task is
                    // handed to SchemeLauncherMgr.
                    this$0.judgeAndShowSplash();
                    // The prefetch is handed off under the task name "prefetchLiteRpc" instead of
                    // being called here. The new task keeps this callback so it can reach the
                    // context and dialog flag.
                    SchemeLauncherMgr.execute(new FakeSchemeLauncherActivity$1$1(this, jsonControl, jsonParams, jsonCheckParams),
                            "prefetchLiteRpc");
                } else {
                    LoggerFactory.getTraceLogger()
                            .info("FakeSchemeLauncherActivity", "onResponse, prefetchLiteRpc is execute by others");
                }
            } else {
                LoggerFactory.getTraceLogger()
                        .info("FakeSchemeLauncherActivity",
                        "executePrefetchLiteRpc: operationType is not alipay.antmember.biz.rpc.invite.h5.confirmInvite");
                LogAgent.logBehaviorEvent("ext_scheme_prefetch_20211124-01", "prefetch_preproccess", String.valueOf(2),
                        "operationType is not alipay.antmember.biz.rpc.invite.h5.confirmInvite", null,
                        this$0.getExtParams());
                this$0.appendPrefetchParam("prefetch_preproccess", String.valueOf(2),
                        "operationType is not alipay.antmember.biz.rpc.invite.h5.confirmInvite", null,
                        this$0.getExtParams());
                // As in the null branch, postSchemeJumpUrl() is called here without claiming the mHasPrefetchFinished
                // flag.
                this$0.postSchemeJumpUrl();
            }
        }
    }
}
