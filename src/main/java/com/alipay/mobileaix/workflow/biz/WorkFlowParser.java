/*
 * Turns a workflow JSON string into a StepEngine. initConfig copies the top-level fields and each
 * step into a WorkFlowEntity and starts the engine at the first listed step. walkSteps then
 * follows each step's link or, for condition steps, each branch, and registers every edge with the
 * engine before compile is called. Steps that no path from the first step reaches are never
 * registered.
 */
package com.alipay.mobileaix.workflow.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.ConditionListener;
import com.alipay.mobileaix.workflow.utils.LogUtil;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class WorkFlowParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    public WorkFlowParser() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Returns null when the string parses to no object or the template is not exactly workflow;
     * malformed JSON throws from parseObject to the caller. An absent or empty steps array still
     * yields an engine, neither started nor compiled, which the caller must check.
     */
    public static StepEngine initConfig(String config, ConditionListener conditionListener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config, conditionListener, String.class, ConditionListener.class, StepEngine.class}, null, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return (StepEngine) proxy.result;
            }
        }
        LogUtil.LogI("WorkFlow_Parser", "init config is :" + config);
        WorkFlowEntity workFlowEntity = new WorkFlowEntity();
        JSONObject configObject = JSON.parseObject(config);
        if (configObject == null) {
            LogUtil.LogE("WorkFlow_Parser", "parse jsonobject null");
            return null;
        }
        if (configObject.containsKey("template") && "workflow".equals(configObject.getString("template"))) {
            workFlowEntity.template = configObject.getString("template");
            workFlowEntity.id = configObject.getString("id");
            workFlowEntity.name = configObject.getString("name");
            JSONArray stepArray = configObject.getJSONArray("steps");
            if (stepArray != null) {
                workFlowEntity.steps = new ArrayList();
                // Each element must be an object; only the fields read here are kept, so other
                // step keys are dropped.
                for (int i = 0; i < stepArray.size(); i++) {
                    JSONObject stepObject = stepArray.getJSONObject(i);
                    WorkFlowEntity.Step step = new WorkFlowEntity.Step();
                    step.content = stepObject.getJSONObject("content");
                    step.id = stepObject.getString("id");
                    step.stepType = stepObject.getString("stepType");
                    step.nextStepId = stepObject.getString("nextStepId");
                    step.link = stepObject.getString("link");
                    step.endStatus = stepObject.getJSONArray("endStatus");
                    workFlowEntity.steps.add(step);
                }
            }
            if (workFlowEntity.steps == null) {
                LogUtil.LogE("WorkFlow_Parser", "init workflow, step is null");
                return new StepEngine(workFlowEntity);
            }
            if (workFlowEntity.steps.size() == 0) {
                LogUtil.LogE("WorkFlow_Parser", "init workflow, step size is 0");
                return new StepEngine(workFlowEntity);
            }
            StepEngine stepEngine = new StepEngine(workFlowEntity);
            // The first element of the array is the entry point, whatever its id.
            WorkFlowEntity.Step firstStep = workFlowEntity.steps.get(0);
            stepEngine.start(firstStep);
            walkSteps(workFlowEntity, firstStep, stepEngine, conditionListener);
            // compile runs only after the walk has registered every reachable edge.
            stepEngine.compile();
            return stepEngine;
        }
        LogUtil.LogE("WorkFlow_Parser", "workflow not contain templete");
        return null;
    }

    /**
     * Recurses once per linked step with no visited set, so the chain of links must end. A link
     * whose nextStepId is missing or names no step ends the walk there.
     */
    public static void walkSteps(WorkFlowEntity workFlowEntity, WorkFlowEntity.Step step, StepEngine stepEngine, ConditionListener conditionListener) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{workFlowEntity, step, stepEngine, conditionListener, WorkFlowEntity.class, WorkFlowEntity.Step.class, StepEngine.class, ConditionListener.class, Void.TYPE}, null, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // Condition steps fan out through content.branches, keyed by branch name, each naming a
        // nextStepId; their own link field is ignored.
        if (!TextUtils.isEmpty(step.stepType) && "ConditionNode".equals(step.stepType)) {
            if (step.content != null) {
                JSONObject branches = step.content.getJSONObject("branches");
                if (branches != null && branches.keySet() != null && branches.keySet().size() > 0) {
                    // Example: branches {"true":{"nextStepId":"C"},"false":{"nextStepId":"D"}} on
                    // step B registers branch("true", B, C), walks C, then does the same for D, in
                    // key-set order. A branch with an empty or unknown target is skipped.
                    for (String branchName : branches.keySet()) {
                        String nextStepId = branches.getJSONObject(branchName).getString("nextStepId");
                        if (!TextUtils.isEmpty(nextStepId)) {
                            WorkFlowEntity.Step branchStep = workFlowEntity.getStepById(nextStepId);
                            if (branchStep != null) {
                                stepEngine.branch(branchName, step, branchStep);
                                walkSteps(workFlowEntity, branchStep, stepEngine, conditionListener);
                            }
                        }
                    }
                }
            }
            return;
        }
        String link = step.link;
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Ordinary steps: the edge kind comes from link and the target from nextStepId; an unknown
        // target ends the walk here.
        WorkFlowEntity.Step nextStep = workFlowEntity.getStepById(step.nextStepId);
        if (nextStep != null) {
            switch (link) {
                case "execute":
                    stepEngine.execute(nextStep);
                    break;
                case "next":
                    // A next edge into a condition step registers it as a condition with the
                    // listener. The recursion into it then registers its branches, so the
                    // condition is added before them.
                    if ("ConditionNode".equals(nextStep.stepType)) {
                        stepEngine.condition(nextStep, conditionListener);
                    } else {
                        stepEngine.next(nextStep);
                    }
                    break;
                case "runStartWith":
                    stepEngine.runStartWith(nextStep);
                    break;
                // An unknown link registers nothing, but the walk still continues into the target.
                default:
                    break;
            }
            walkSteps(workFlowEntity, nextStep, stepEngine, conditionListener);
        }
    }
}
