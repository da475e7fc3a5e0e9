/*
 * Builds and runs a workflow on top of AgentEngine, pairing each WorkFlowEntity.Step with a
 * BizNode kept in a BizNodeManager. Each builder call wraps the step in a new node, registers it,
 * passes its id and node to the matching AgentEngine builder, copies the step's endStatus onto the
 * base class's currentNode and returns this for chaining. At run time, process finds the node
 * whose step id matches the XUI message, and processToolStep finds the node holding the given step
 * object; both hand that node to AgentEngine.process.
 */
package com.alipay.mobileaix.workflow.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.AgentEngine;
import com.alipay.mobileaix.workflow.ConditionListener;
import com.alipay.xui.runtime.XUIQueryContext;

import java.util.List;

/**
 * Step based workflow engine
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class StepEngine extends AgentEngine {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by all builders and lookups of this engine; each builder adds a node and nothing
     * removes one, so calling a builder twice with the same step registers it twice.
     */
    public BizNodeManager nodeManager = new BizNodeManager();
    public WorkFlowEntity workFlowEntity;

    public StepEngine(WorkFlowEntity workFlowEntity) {
        if (patchRedirect != null) {
            ConstructorCode constructorCodeBoolean = PatchProxy.proxy(patchRedirect, "0", new Object[]{workFlowEntity});
            if (constructorCodeBoolean != null){
                        constructorCodeBoolean.afterSuper(this);
                   return;
            }
        }
        this.workFlowEntity = workFlowEntity;
    }

    /**
     * Adds newNode as a branch from targetNode under prefix. targetNode is resolved by object
     * identity among already registered nodes, so it must be the same Step instance passed to an
     * earlier builder; otherwise a null target node is handed to AgentEngine.branch.
     */
    public StepEngine branch(String prefix, WorkFlowEntity.Step targetNode, WorkFlowEntity.Step newNode) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefix, targetNode, newNode, String.class, WorkFlowEntity.Step.class, WorkFlowEntity.Step.class, StepEngine.class}, this, patchRedirect, "1");
            if (proxyResult.isSupported) {
                return (StepEngine)proxyResult.result;
            }
        }
        BizNode node = new BizNode(newNode);
        // The new node is registered before the target lookup, so a targetNode that is the same
        // object as newNode resolves to the node just added.
        nodeManager.addBizNode(node);

        BizNode targetBizNode = nodeManager.getNodeByStep(targetNode);
        super.branch(newNode.getId(), prefix, targetBizNode, node);
        // Copies the step's endStatus onto currentNode after the base call, and only when the
        // base class has a current node. The other builders follow the same pattern.
        if (currentNode != null) {
            currentNode.mEndStatus = newNode.endStatus;
        }
        return this;
    }

    /**
     * Registers the step as a condition node; the listener goes to AgentEngine unchanged, and this
     * class never calls it.
     */
    public StepEngine condition(WorkFlowEntity.Step step, ConditionListener listener) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{step, listener, WorkFlowEntity.Step.class, ConditionListener.class, StepEngine.class}, this, patchRedirect, "2");
            if (proxyResult.isSupported) {
                return (StepEngine)proxyResult.result;
            }
        }
        BizNode node = new BizNode(step);
        nodeManager.addBizNode(node);
        super.condition(node,listener);
        if (currentNode != null) {
            currentNode.mEndStatus = step.endStatus;
        }
        return this;
    }

    /**
     * Registers the step under its id; the step's content id is what a later XUI message must
     * carry as workflow-stepid to reach this node through process.
     */
    public StepEngine execute(WorkFlowEntity.Step step) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(step, this, patchRedirect, "3", WorkFlowEntity.Step.class, StepEngine.class);
            if (proxyResult.isSupported) {
                return (StepEngine)proxyResult.result;
            }
        }
        BizNode node = new BizNode(step);
        nodeManager.addBizNode(node);
        super.execute(step.getId(), node);
        if (currentNode != null) {
            currentNode.mEndStatus = step.endStatus;
        }
        return this;
    }

    /**
     * return msg ids
     */
    public List<String> getMsgIds(){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "4", List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }
        // Only steps registered through the builders contribute, each non-empty content id once
        // per registration.
        return nodeManager.getNodeIdByMsg();
    }

    public WorkFlowEntity getWorkFlowEntity(){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "5", WorkFlowEntity.class);
            if (proxyResult.isSupported) {
                return (WorkFlowEntity)proxyResult.result;
            }
        }
        return workFlowEntity;
    }

    /**
     * next, runStartWith and start register their step the same way execute does, differing only
     * in which AgentEngine builder receives the step id and node.
     */
    public StepEngine next(WorkFlowEntity.Step node){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(node, this, patchRedirect, "6", WorkFlowEntity.Step.class, StepEngine.class);
            if (proxyResult.isSupported) {
                return (StepEngine)proxyResult.result;
            }
        }
        BizNode bizNode = new BizNode(node);
        nodeManager.addBizNode(bizNode);
        super.next(node.getId(), bizNode);
        if (currentNode != null) {
            currentNode.mEndStatus = node.endStatus;
        }
        return this;
    }

    public void process(XUIQueryContext queryContext) {
        if (patchRedirect != null && PatchProxy.proxy(queryContext, this, patchRedirect, "7", XUIQueryContext.class, Void.TYPE).isSupported) {
            return;
        }
        // Null when no registered step id matches the message's workflow-stepid; the null is still
        // passed on to AgentEngine.process.
        BizNode node = nodeManager.getNodeByXUIContext(queryContext);
        super.process(node, queryContext);
    }

    /**
     * Looks the node up by step identity rather than by id, and returns whatever int
     * AgentEngine.process gives for it.
     */
    public int processToolStep(WorkFlowEntity.Step step) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(step, this, patchRedirect, "8", WorkFlowEntity.Step.class, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
        }
        BizNode node = nodeManager.getNodeByStep(step);
        return super.process(node, step);
    }

    public StepEngine runStartWith(WorkFlowEntity.Step step) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(step, this, patchRedirect, "9", WorkFlowEntity.Step.class, StepEngine.class);
            if (proxyResult.isSupported) {
                return (StepEngine)proxyResult.result;
            }
        }
        BizNode node = new BizNode(step);
        nodeManager.addBizNode(node);
        super.runStartWith(step.getId(),node);
        if (currentNode != null) {
            currentNode.mEndStatus = step.endStatus;
        }
        return this;
    }

    public StepEngine start(WorkFlowEntity.Step step) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(step, this, patchRedirect, "10", WorkFlowEntity.Step.class, StepEngine.class);
            if (proxyResult.isSupported) {
                return (StepEngine)proxyResult.result;
            }
        }
        BizNode node = new BizNode(step);
        nodeManager.addBizNode(node);
        super.start(step.getId(), node);
        if (currentNode != null) {
            currentNode.mEndStatus = step.endStatus;
        }
        return this;
    }
}
