/*
 * Keeps an ordered list of BizNode wrappers around workflow steps and finds nodes in it by step
 * identity or by the step id carried in an XUI query's message extras. Nodes are appended in
 * registration order and never removed, so each lookup returns the first match in that order. A
 * step's id is the string "id" in its content, used by both the XUI lookup and the id collection.
 * A failed lookup logs the searched step or context as JSON and returns null.
 */
package com.alipay.mobileaix.workflow.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.utils.LogUtil;
import com.alipay.xui.runtime.XUIQueryContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * biz node 管理类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class BizNodeManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Nothing checks for duplicates here, so the same step can be registered more than once, and
     * lookups only ever find its first node.
     */
    public List<BizNode> nodes;

    public BizNodeManager() {
        if (patchRedirect != null) {
            ConstructorCode constructorCodeBoolean = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCodeBoolean != null){
                        constructorCodeBoolean.afterSuper(this);
                   return;
            }
        }
        nodes = new ArrayList<>();
    }

    /**
     * add biz node
     */
    public void addBizNode(BizNode node){
        if (patchRedirect != null && PatchProxy.proxy(node, this, patchRedirect, "1", BizNode.class, Void.TYPE).isSupported) {
            return;
        }
        nodes.add(node);
    }

    /**
     * obtain biz node by Step
     */
    @SuppressWarnings("unchecked")
    public BizNode getNodeByStep(WorkFlowEntity.Step step){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(step, this, patchRedirect, "2", WorkFlowEntity.Step.class, BizNode.class);
            if (proxyResult.isSupported) {
                return (BizNode)proxyResult.result;
            }
        }
        for (BizNode node : nodes) {
            // Matches by reference, not equals, so the caller must pass the very Step instance
            // that was wrapped; a separate but equal Step object finds nothing.
            if ((WorkFlowEntity.Step) node.getT() == step) {
                return node;
            }
        }

        LogUtil.LogE("BizNodeManager", "get biz node null,context is" + JSON.toJSONString(step));
        return null;
    }

    /**
     * obtain biz node by context
     */
    @SuppressWarnings("unchecked")
    public BizNode getNodeByXUIContext(XUIQueryContext queryContext){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(queryContext, this, patchRedirect, "3", XUIQueryContext.class, BizNode.class);
            if (proxyResult.isSupported) {
                return (BizNode)proxyResult.result;
            }
        }
        for (BizNode node : nodes) {
            WorkFlowEntity.Step step = (WorkFlowEntity.Step) node.getT();
            // Nodes whose step, content or id is missing are skipped rather than ending the
            // search.
            if (step == null || step.content == null || step.content.getString("id") == null) {
                continue;
            }
            Map map = queryContext.getMessageExtMap();
            // For example, a step whose content id is "s1" matches a message whose ext map holds
            // workflow-stepid "s1"; a null ext map matches no node.
            if (map != null && step.content.getString("id").equals(map.get("workflow-stepid"))) { // 设置在msg的step id
                return node;
            }
        }

        LogUtil.LogE("BizNodeManager", " get biz node null,context is" + JSON.toJSONString(queryContext));
        return null;
    }

    /**
     * get node id by msg
     */
    public List<String> getNodeIdByMsg(){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "4", List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }
        List<String> msgId = new ArrayList<>();
        for (BizNode node : nodes) {
            //获取id
            WorkFlowEntity.Step step = (WorkFlowEntity.Step) node.getT();
            // There is no null check here, so every registered node must hold a Step with non-null
            // content.
            String target = step.content.getString("id");
            //不等于空
            if (!TextUtils.isEmpty(target)) {
                msgId.add(target);
            }
        }
        return msgId;
    }
}
