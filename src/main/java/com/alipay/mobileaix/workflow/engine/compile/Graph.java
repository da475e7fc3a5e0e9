/*
 * Keeps workflow nodes keyed by their content and tracks the most recently added node, which the
 * builder uses as the source of its next link. addNode and getNode find a node by exact key or by
 * scanning every node's contents, and create one only when neither matches. New ids come from the
 * shared AgentEngine.increaseId counter. addEdge and addConditionNode wire the targetNode and
 * dependNode links between nodes.
 */
package com.alipay.mobileaix.workflow.engine.compile;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.AgentEngine;
import com.alipay.mobileaix.workflow.ConditionListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class Graph<T> {
    // Hot-patch redirect consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the node from the latest addNode call; addConditionNode leaves it unchanged.
     */
    public Node lastNode;
    /**
     * Maps content to node. Content added later to an existing node is not keyed here, which is
     * why getNode also scans each node's contents.
     */
    public Map<T, Node> nodesByContent;

    public Graph() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.nodesByContent = new HashMap();
    }

    public void addEdge(Node node, Node node2, Edge.EdgeType edgeType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{node, node2, edgeType, Node.class, Node.class, Edge.EdgeType.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        // Ordinal 0 links both directions; ordinal 2 only sets the forward target.
        int ordinal = edgeType.ordinal();
        // An edge type with any other ordinal changes neither node.
        if (ordinal == 0) {
            node.targetNode = node2;
            node2.dependNode = node;
        } else if (ordinal == 2) {
            node.targetNode = node2;
        }
    }

    public Node addNode(String str, T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, t, String.class, Object.class, Node.class}, this, redirect, "3");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        // A repeated content returns its existing node, makes it the last node and appends t
        // again, so that node's contents list holds t twice.
        if (this.nodesByContent.containsKey(t)) {
            Node node = this.nodesByContent.get(t);
            this.lastNode = node;
            this.lastNode.addContent(t);
            return this.nodesByContent.get(t);
        }
        // Falls back to getNode, which may find t inside another node's contents or create a fresh
        // node keyed by t.
        Node node2 = getNode(str, t);
        this.lastNode = node2;
        node2.addContent(t);
        return this.lastNode;
    }

    public ConditionNode addConditionNode(T t, ConditionListener conditionListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{t, conditionListener, Object.class, ConditionListener.class, ConditionNode.class}, this, redirect, "1");
            if (result.isSupported) {
                return (ConditionNode) result.result;
            }
        }
        // The id uses the global counter's value before the increment. For example, a counter of 3
        // gives "node-3" and leaves the counter at 4.
        ConditionNode conditionNode = new ConditionNode("node-" + AgentEngine.increaseId);
        AgentEngine.increaseId = AgentEngine.increaseId + 1;
        conditionNode.mConditionListener = conditionListener;
        conditionNode.addContent(t);
        // Always builds a new node, replacing any node already keyed by t.
        this.nodesByContent.put(t, conditionNode);
        return conditionNode;
    }

    public Node getNode(String str, T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, t, String.class, Object.class, Node.class}, this, redirect, "5");
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        if (this.nodesByContent.containsKey(t)) {
            return this.nodesByContent.get(t);
        }
        // The scan follows HashMap order, so if several nodes list t, which one is returned is not
        // fixed.
        Iterator<Node> it = this.nodesByContent.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                // A null or empty id is replaced by a generated "node-N". A supplied id is used as
                // is, even if another node already has it.
                if (TextUtils.isEmpty(str)) {
                    StringBuilder sb = new StringBuilder("node-");
                    sb.append(AgentEngine.increaseId);
                    String sb2 = sb.toString();
                    AgentEngine.increaseId++;
                    str = sb2;
                }
                Node node = new Node(str);
                this.nodesByContent.put(t, node);
                return node;
            }
            Node next = it.next();
            if (next.contents.contains(t)) {
                return next;
            }
        }
    }

    public Node getNodeById(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "6", String.class, Node.class);
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        // Returns the first match in HashMap order, or null when no node has this id.
        for (Node node : this.nodesByContent.values()) {
            if (node.getNodeId().equals(str)) {
                return node;
            }
        }
        return null;
    }

    public Node getLastCompileNode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", Node.class);
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        return this.lastNode;
    }
}
