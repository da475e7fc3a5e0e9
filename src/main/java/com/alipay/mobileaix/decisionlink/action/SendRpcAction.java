/*
 * Sends an RPC named by the decision results, but only after a chain of gates. The results must
 * carry non-empty operationType and requestData. The AB config mobileaix_rpc_op_config must parse
 * to JSON whose operationTypes array holds that operationType, and at least interval seconds must
 * have passed since the last accepted send. The static lastRpcTime is shared by every instance, so
 * the interval throttles all sends through this class in the process rather than per instance.
 * Every failed gate logs and returns false.
 */
package com.alipay.mobileaix.decisionlink.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.utils.RpcUtil;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 发送rpc请求
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class SendRpcAction implements INativeAction {
    /**
     * Static hook checked at the top of each method; when it is set and PatchProxy reports the
     * call as supported, the proxied result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wall-clock milliseconds of the last send that passed every check; starting at 0 lets the
     * first call pass the interval check for any realistic interval.
     */
    public static AtomicLong lastRpcTime = new AtomicLong(0);

    public SendRpcAction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public boolean doAction(NativeActionParam nativeActionParam) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(nativeActionParam, this, redirect, "2", NativeActionParam.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Failing any of these three conditions skips all checks and falls to the else branch,
        // which logs and returns false.
        if (nativeActionParam != null && nativeActionParam.isSuccess() && nativeActionParam.getResults() != null) {
            String operationType = nativeActionParam.getResults().getString("operationType");
            String requestData = nativeActionParam.getResults().getString("requestData");

            if (TextUtils.isEmpty(operationType) || TextUtils.isEmpty(requestData)) {
                LoggerFactory.getTraceLogger().info("MobileAiX-SendRpcAction", "operationType or requestData invalid");
                return false;
            }

            if (TextUtils.isEmpty(operationType)) {
                LoggerFactory.getTraceLogger().error("MobileAiX-SendRpcAction", "safe check failed, operationType is empty");
                return false;
            }

            // The whitelist config is read on every call rather than cached here, so each send is
            // checked against the config current at that moment.
            String configJsonString = Util.getConfigForAb("mobileaix_rpc_op_config");
            if (TextUtils.isEmpty(configJsonString)) {
                LoggerFactory.getTraceLogger().error("MobileAiX-SendRpcAction", "safe check failed, mobileaix_rpc_op_config is empty");
                return false;
            }

            JSONObject configJson;
            try {
                // A malformed config string throws inside fastjson and is caught, so bad config
                // rejects the send instead of crashing the action.
                configJson = JSON.parseObject(configJsonString);
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().error("MobileAiX-SendRpcAction", "safe config invalid");
                return false;
            }

            // A null parse result is rejected the same way as missing config.
            if (configJson == null) {
                LoggerFactory.getTraceLogger().error("MobileAiX-SendRpcAction", "safe check failed, configJson is empty");
                return false;
            }

            // A missing interval yields null, which the interval check below treats as a
            // rejection, so the config must supply both keys for any send to happen.
            JSONArray operationTypes = configJson.getJSONArray("operationTypes");
            Integer interval = configJson.getInteger("interval");

            // 白名单校验
            if (operationTypes == null || !operationTypes.contains(operationType)) {
                LoggerFactory.getTraceLogger().error("MobileAiX-SendRpcAction", "safe check failed, operationType is not in white list");
                return false;
            }

            // 调用间隔校验
            if (interval == null || System.currentTimeMillis() - lastRpcTime.get() < interval * 1000) {
                LoggerFactory.getTraceLogger().error("MobileAiX-SendRpcAction", "safe check failed, Interval is too short");
                return false;
            }
            // Set only after both checks pass, so rejected calls do not restart the interval; with
            // interval 30 and a last send at 100000 ms, a call at 120000 fails (20000 < 30000) and
            // one at 130000 passes.
            lastRpcTime.set(System.currentTimeMillis());

            // true means the request was handed to RpcUtil.executeRpc; no outcome of the RPC is
            // checked here.
            RpcUtil.executeRpc(operationType, requestData);
            return true;
        } else {
            LoggerFactory.getTraceLogger().info("MobileAiX-SendRpcAction", "NativeActionParam invalid");
        }
        return false;
    }

    @Override
    public String getActionId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Fixed identifier returned for this action type.
        return "20210531104622268391";
    }
}
