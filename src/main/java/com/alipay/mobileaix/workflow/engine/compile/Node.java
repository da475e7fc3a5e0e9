/*
 * A workflow step holding one or more contents, a link to the step before it (dependNode), a link
 * to the step after it (targetNode), and run state. Contents are added while the graph is built.
 * At run time, runContent records each content that has run, canRunSelf compares the two
 * collections, and finish marks the node finished and decides whether it also ends.
 */
package com.alipay.mobileaix.workflow.engine.compile;

import com.alibaba.fastjson.JSONArray;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class Node<T> {
    // Hot-patch redirect consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Predecessor link, set by Graph.addEdge for one edge type and by the Compiler's condition and
     * branch steps.
     */
    public Node<T> dependNode;
    /**
     * Set only by finish, when the node has no target or when the given status is listed in
     * mEndStatus.
     */
    public boolean ended;
    /**
     * Set by finish and by ConditionNode.getTargetNodeByBranch; unlike ended, it does not depend
     * on the status.
     */
    public boolean finished;
    /**
     * Statuses that end the node even though it has a target. When this is null, a node with a
     * target never ends through finish.
     */
    public JSONArray mEndStatus;
    public String nodeId;
    public Node<T> targetNode;
    /**
     * Contents are kept in insertion order and may repeat. runContents is a set, so running the
     * same content twice counts once.
     */
    public List<T> contents;
    public Set<T> runContents;

    public void addContent(T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(t, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        this.contents.add(t);
    }

    public boolean canRunSelf() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        List<T> list = this.contents;
        // A single content lets the node run at once, with no recorded run needed.
        if (list != null && list.size() == 1) {
            return true;
        }
        // With several contents, every one must be recorded. Contents [a, b] with runContents {a}
        // gives false, and after runContent(b) it gives true. An empty list gives false.
        if (this.contents.size() <= 1 || this.contents.size() != this.runContents.size()) {
            return false;
        }
        return true;
    }

    public List<T> getContents() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return this.contents;
    }

    public Node getDependNode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", Node.class);
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        return this.dependNode;
    }

    public String getNodeId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.nodeId;
    }

    public Node getTargetNode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", Node.class);
            if (result.isSupported) {
                return (Node) result.result;
            }
        }
        return this.targetNode;
    }

    public boolean isEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.ended;
    }

    public boolean isFinish() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.finished;
    }

    public Node(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch supplies constructor code, that code replaces the body, so none of the
            // fields below are initialised here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.contents = new ArrayList<>();
        this.finished = false;
        this.ended = false;
        this.runContents = new HashSet<>();
        this.nodeId = str;
    }

    public void runContent(T t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(t, this, redirect, "10", Object.class, void.class).isSupported) {
            return;
        }
        this.runContents.add(t);
    }

    public boolean finish(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "3", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The node is marked finished before the checks, so it stays finished even when the call
        // returns false.
        this.finished = true;
        // With no successor, the node ends for any status.
        if (this.targetNode == null) {
            this.ended = true;
            return true;
        } else if (this.mEndStatus == null || !this.mEndStatus.contains(str)) {
            return false;
        } else {
            this.ended = true;
            return true;
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder("Node{nodeId='");
        sb.append(this.nodeId);
        sb.append("',content=");
        // Only the first content is shown; an empty list prints placeholder text instead.
        sb.append(this.contents.size() > 0 ? this.contents.get(0) : "length is 0");
        sb.append('}');
        return sb.toString();
    }
}
