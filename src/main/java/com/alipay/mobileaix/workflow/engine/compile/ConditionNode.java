/*
 * A Node with labelled outgoing branches. While the graph is built, each label is registered with
 * its successor. At run time, picking a label makes that successor the node's target and marks the
 * node finished. The listener is only stored; this class's own methods do not call it.
 */
package com.alipay.mobileaix.workflow.engine.compile;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.ConditionListener;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class ConditionNode<T> extends Node<T> {
    // Hot-patch redirect consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each label to its successor node. Adding a label again replaces the node stored for it.
     */
    public Map<String, Node> branchNodes = new HashMap();
    public ConditionListener mConditionListener;

    public ConditionNode(String str) {
        this(new Object[]{str});
    }

    private ConditionNode(Object[] args) {
        this(args, proxyConstructor(args));
    }

    // The patch hook runs first and may rewrite args before the super constructor reads them.
    private ConditionNode(Object[] args, ConstructorCode code) {
        // Node's constructor also consults its own patch redirect, so both hooks may run when a
        // ConditionNode is built.
        super((String) args[0]);
        if (code != null) {
            code.afterSuper(this);
        }
    }

    private static ConstructorCode proxyConstructor(Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "0", args) : null;
    }

    public void addBranch(String str, Node node) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{str, node, String.class, Node.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        this.branchNodes.put(str, node);
    }

    public Node getTargetNodeByBranch(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "2", String.class, Node.class);
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        // An unknown label yields null, so targetNode becomes null while the node is still marked
        // finished.
        Node node = this.branchNodes.get(str);
        this.targetNode = node;
        this.finished = true;
        return node;
    }

    /**
     * Replaces the listener set by Graph.addConditionNode.
     */
    public void setConditionListener(ConditionListener conditionListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(conditionListener, this, redirect, "3", ConditionListener.class, void.class).isSupported) {
            return;
        }
        this.mConditionListener = conditionListener;
    }

    @Override // com.alipay.mobileaix.workflow.engine.compile.Node
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Same text as Node.toString, showing only the first content, with a marker that this is a
        // condition node.
        StringBuilder sb = new StringBuilder("Node{nodeId='");
        sb.append(this.nodeId);
        sb.append("',content=");
        sb.append(this.contents.size() > 0 ? this.contents.get(0) : "length is 0");
        sb.append(",is conditionNode}");
        return sb.toString();
    }
}
