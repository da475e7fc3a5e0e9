/*
 * Builds a workflow Graph one call at a time. start registers a first node, and execute and next
 * add a node linked from the graph's last node. runStartWith adds more content to that last node,
 * condition hangs a ConditionNode off it, and branch attaches labelled successors to an existing
 * ConditionNode. Every step reads and changes the single Graph this builder owns, so the order of
 * calls matters, and complile hands back that same graph. Each method first asks the static patch
 * redirect whether to answer in its place.
 */
package com.alipay.mobileaix.workflow.engine.compile;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.ConditionListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class Compiler<T> {
    // Hot-patch redirect consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the graph every builder call changes. complile returns this instance itself, so
     * builder calls made after compiling still change it.
     */
    public Graph graph;

    /**
     * When a patch supplies constructor code, that code replaces the body and graph is not created
     * here.
     */
    public Compiler() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.graph = new Graph();
    }

    public Node start(String str, T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, t, String.class, Object.class, Node.class}, this, redirect, "7");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        // addNode reuses a node that already holds t or creates a new one. Either way it becomes
        // the graph's last node, so the next execute or next call links from it.
        return this.graph.addNode(str, t);
    }

    public Node execute(String str, T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, t, String.class, Object.class, Node.class}, this, redirect, "4");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        // This must be read before addNode, which replaces the last node with the new one. With no
        // earlier start this is null, and addEdge throws NullPointerException.
        Node lastCompileNode = this.graph.getLastCompileNode();
        Node addNode = this.graph.addNode(str, t);
        this.graph.addEdge(lastCompileNode, addNode, Edge.EdgeType.EXCEUTE);
        return addNode;
    }

    public Node next(String str, T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, t, String.class, Object.class, Node.class}, this, redirect, "5");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        Node lastCompileNode = this.graph.getLastCompileNode();
        Node addNode = this.graph.addNode(str, t);
        this.graph.addEdge(lastCompileNode, addNode, Edge.EdgeType.NEXT);
        return addNode;
    }

    public Node runStartWith(String str, T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, t, String.class, Object.class, Node.class}, this, redirect, "6");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        // Adds t to the current node instead of creating a node, so that node's canRunSelf stays
        // false until every one of its contents has been run.
        Node lastCompileNode = this.graph.getLastCompileNode();
        lastCompileNode.addContent(t);
        return lastCompileNode;
    }

    public Node condition(T t, ConditionListener conditionListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{t, conditionListener, Object.class, ConditionListener.class, Node.class}, this, redirect, "3");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        Node lastCompileNode = this.graph.getLastCompileNode();
        // addConditionNode does not change the graph's last node, so a later execute or next still
        // links from the node that came before this condition.
        Node addConditionNode = this.graph.addConditionNode(t, conditionListener);
        // Both directions are linked by hand here rather than through addEdge.
        addConditionNode.dependNode = lastCompileNode;
        lastCompileNode.targetNode = addConditionNode;
        return addConditionNode;
    }

    public Node branch(String str, String str2, T t, T t2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2, t, t2, String.class, String.class, Object.class, Object.class, Node.class}, this, redirect, "1");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        // Looks the condition up by its content t. If t is unknown, getNode registers a new plain
        // node for it and the method then returns null.
        if (!(this.graph.getNode(null, t) instanceof ConditionNode)) {
            return null;
        }
        ConditionNode conditionNode = (ConditionNode) this.graph.getNode(null, t);
        // The branch node becomes the graph's last node. The condition's targetNode is left unset
        // here and is chosen later through getTargetNodeByBranch.
        Node addNode = this.graph.addNode(str, t2);
        conditionNode.addBranch(str2, addNode);
        addNode.dependNode = conditionNode;
        return addNode;
    }

    public Graph<T> complile() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Graph.class);
            if (result.isSupported) {
                return (Graph) result.result;
            }
        }
        return this.graph;
    }
}
