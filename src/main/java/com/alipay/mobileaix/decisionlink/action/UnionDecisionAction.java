/*
 * Checks whether a decision result asks for a union decision. If so, it converts the result's
 * requestData into an RpcUnionDecisionRequestPB and runs the RPC as a UnionDecisionAction$1 on an
 * RPC-type background thread. The response comes back to the static doPreActions. Only when isExec
 * is true does it walk postTaskList and run a broadcast or snapshot task for each entry by
 * taskType, feeding in the server's message and extraInfo pairs. doAction returns true once the
 * request is scheduled, or when the result is flagged dataDuplicate, before any RPC outcome is
 * known.
 */
package com.alipay.mobileaix.decisionlink.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobileaix.decisionlink.action.task.BroadcastTask;
import com.alipay.mobileaix.decisionlink.action.task.SubImageTask;
import com.alipay.mobileaix.thread.ThreadHelper;
import com.alipay.mobileufs.common.service.facade.model.decision.rpc.EntryStringString;
import com.alipay.mobileufs.common.service.facade.model.decision.rpc.MapStringString;
import com.alipay.mobileufs.common.service.facade.model.decision.rpc.RpcUnionDecisionRequestPB;

import java.util.List;

/**
 *
 * 命中联动决策，发起联动决策RPC并按决策结果执行后置任务
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class UnionDecisionAction implements INativeAction {
    /**
     * Static hook; when set and PatchProxy supports the call, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnionDecisionAction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Schedules the RPC and returns at once; postTaskList may be null, in which case doPreActions
     * later runs nothing.
     */
    public void sendUnionDecisionRpcRequest(JSONArray postTaskList, RpcUnionDecisionRequestPB request) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Argument values come first, then their parameter types, then the return type.
            Object[] args = new Object[]{postTaskList, request, JSONArray.class, RpcUnionDecisionRequestPB.class,
                    void.class};
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }

        // Without a request nothing is scheduled.
        if (request == null) {
            return;
        }

        UnionDecisionAction$1 runnable = new UnionDecisionAction$1(this, "ETC.sendLocalPushRpcRequest", request,
                postTaskList);
        // The new runnable is reported to DexAOPEntry before it is scheduled.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        // Runs on ThreadHelper's RPC schedule type, so the RPC and every post task it triggers
        // execute off the calling thread.
        ThreadHelper.execute(runnable, TaskScheduleService.ScheduleType.RPC);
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
        try {
            // 判断是否需要联动决策
            boolean need = false;
            // need becomes true only when results.requestData is a JSON object with a non-empty
            // decisionRuleId, e.g. {"requestData":{"decisionRuleId":"r1"}}. isSuccess is not
            // consulted here, and a requestData that is not an object throws and is caught below.
            if (null != nativeActionParam && null != nativeActionParam.getResults()) {
                JSONObject request = nativeActionParam.getResults().getJSONObject("requestData");
                if (null != request) {
                    String decisionRuleId = request.getString("decisionRuleId");
                    need = !TextUtils.isEmpty(decisionRuleId);
                } else {
                    LoggerFactory.getTraceLogger().info("MobileAiX-UnionDecisionAction", "UnionDecisionAction.needUnionDecision request is null");
                }
            } else {
                LoggerFactory.getTraceLogger().info("MobileAiX-UnionDecisionAction", "UnionDecisionAction.needUnionDecision param is invalid");
            }
            if (!need) {
                return false;
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().info("MobileAiX-UnionDecisionAction", "UnionDecisionAction.needUnionDecision exception: " + t.toString());
            return false;
        }
        // A duplicate result counts as handled: true is returned with no RPC sent.
        if ("dataDuplicate".equals(nativeActionParam.getErrorMsg())) {
            LoggerFactory.getTraceLogger().info("MobileAiX-UnionDecisionAction", "doAction dataDuplicate");
            return true;
        }
        RpcUnionDecisionRequestPB rpcUnionDecisionRequestPB = null;
        try {
            // Round-trips the results through JSON text so fastjson can map requestData onto the
            // request class by field name; any conversion failure returns false.
            JSONObject results = JSON.parseObject(nativeActionParam.getResults().toJSONString());
            rpcUnionDecisionRequestPB = results.getObject("requestData", RpcUnionDecisionRequestPB.class);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("MobileAiX-UnionDecisionAction", "doAction error, throwable is "+t.toString());
            return false;
        }
        if (rpcUnionDecisionRequestPB == null) {
            LoggerFactory.getTraceLogger().error("MobileAiX-UnionDecisionAction", "doAction rpcUnionDecisionRequestPB is null");
            return false;
        }
        // Optional; null when the results have no postTaskList.
        JSONArray postTaskList = nativeActionParam.getResults().getJSONArray("postTaskList");
        sendUnionDecisionRpcRequest(postTaskList, rpcUnionDecisionRequestPB);
        // true means the RPC was scheduled, not that it succeeded.
        return true;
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
        return "20210531115549884995";
    }

    /**
     * Called from the RPC worker thread with the server decision, so every task below runs
     * synchronously on that thread, one after another in list order.
     */
    public static void doPreActions(UnionDecisionAction action, JSONArray postTaskList, boolean isExec, String message, MapStringString extraInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{action, postTaskList, isExec, message, extraInfo, UnionDecisionAction.class,
                    JSONArray.class, boolean.class, String.class, MapStringString.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "1").isSupported) {
                return;
            }
        }
        // A null list or a false isExec skips every task.
        if (postTaskList != null && isExec) {
            for (Object task : postTaskList) {
                // Entries that are not JSON objects or have no taskType are skipped; unknown
                // taskType values fall to the default case and are ignored.
                if (task != null && task instanceof JSONObject) {
                    String value = ((JSONObject)task).getString("taskType");
                    if (value == null) {
                        continue;
                    }
                    switch (value) {
                        case "broadcast":
                            BroadcastTask broadcastTask = null;
                            try {
                                // A missing or malformed params string leaves broadcastTask null;
                                // that entry is then skipped and the loop continues with the next
                                // one.
                                broadcastTask = JSON.parseObject(((JSONObject)task).getString("params"), BroadcastTask.class);
                            } catch (Throwable t) {
                                LoggerFactory.getTraceLogger().error("MobileAiX-UnionDecisionAction", "doPreActions broadcast convert failed. Throwable is "+t.toString());
                            }
                            if (broadcastTask == null) {
                                break;
                            }
                            broadcastTask.setUnionDecisionMessage(message);
                            // Server extraInfo pairs are merged into the task's notifyParams and
                            // overwrite equal keys, e.g. notifyParams {"a":"1"} plus entry a=2
                            // gives {"a":"2"}; an empty or missing extraInfo leaves notifyParams
                            // untouched.
                            if (extraInfo != null && null != extraInfo.entries && !extraInfo.entries.isEmpty()) {
                                JSONObject notifyParams = broadcastTask.getNotifyParams();
                                if (notifyParams == null) {
                                    notifyParams = new JSONObject();
                                }
                                for (EntryStringString entry : extraInfo.entries) {
                                    notifyParams.put(entry.key, entry.value);
                                }
                                broadcastTask.setNotifyParams(notifyParams);
                            }
                            broadcastTask.run();
                            break;
                        case "snapshot":
                            // A snapshot task needs at least one extraInfo entry, otherwise it is
                            // skipped.
                            if (extraInfo == null) {
                                break;
                            }
                            List<EntryStringString> entries = extraInfo.entries;
                            if (entries == null || entries.isEmpty()) {
                                break;
                            }
                            SubImageTask subImageTask = new SubImageTask();
                            for (EntryStringString entry : extraInfo.entries) {
                                // Only detectId and detectType are read; if a key repeats, the
                                // last entry wins.
                                switch (entry.key) {
                                    case "detectId":
                                        subImageTask.setDetectId(entry.value);
                                        break;
                                    case "detectType":
                                        subImageTask.setDetectType(entry.value);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // The default is used only when the key is absent; a key present with
                            // a null value yields null.
                            String bizType = ((JSONObject)task).containsKey("aftsBizType") ? ((JSONObject)task).getString("aftsBizType") : "mobileaix_render";
                            subImageTask.setAftsBizType(bizType);
                            subImageTask.setSkipVerify(true);
                            subImageTask.run();
                            break;
                        default:
                            break;
                    }
                } else {
                    continue;
                }
            }
        }
    }
}
