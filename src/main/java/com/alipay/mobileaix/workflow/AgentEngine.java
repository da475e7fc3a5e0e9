/*
 * Wraps a Compiler and an Exceutor into a fluent builder and runtime for a node workflow. Builder
 * calls such as start, next, branch, condition and execute forward to the Compiler and store the
 * node it returns in currentNode; compile then turns the built Graph into an Exceutor that reports
 * back to this engine. process drives that executor with an input and an event, node finishes come
 * back through onFinish, and workflow completion and node events are relayed to the CallBack given
 * to setCallBack. compile must run after building and before process.
 */
package com.alipay.mobileaix.workflow;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.workflow.engine.compile.Compiler;
import com.alipay.mobileaix.workflow.engine.compile.Graph;
import com.alipay.mobileaix.workflow.engine.compile.Node;
import com.alipay.mobileaix.workflow.engine.execute.Exceutor;
import com.alipay.mobileaix.workflow.engine.execute.ProcessListener;
import com.alipay.mobileaix.workflow.utils.LogUtil;

/**
 * Agent 引擎
 */
@MpaasClassInfo(ExportJarName = "internalapi", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
public class  AgentEngine<T, E> implements StatusCallBack, ProcessListener<E> {

    /**
     * Created in the constructor and fed by every builder method; compile reads its graph.
     */
    public Compiler compiler;
    /**
     * Stays null until compile runs; while null, process returns 0 and onFinish only logs.
     */
    public Exceutor<T, E> executor;
    /**
     * May be null, in which case workflow completion and node events are dropped.
     */
    public CallBack callBack;

    public AgentEngine() {
        compiler = new Compiler<>();
    }

    public static int increaseId;

    public void setCallBack(CallBack callback) {
        this.callBack = callback;
    }

    public Node currentNode;

    /**
     * Each builder method returns this for chaining and, when its input is null, only logs an
     * error and leaves currentNode and the compiler untouched.
     */
    public AgentEngine start(String nodeId, T input) {
        if (input == null) {
            LogUtil.LogE("AgentEngine", "start param is empty");
            return this;
        }
        currentNode = compiler.start(nodeId, input);
        return this;
    }

    public AgentEngine runStartWith(String nodeId, T input) {
        if (input == null) {
            LogUtil.LogE("AgentEngine", "runStartWith param is empty");
            return this;
        }
        currentNode = compiler.runStartWith(nodeId, input);
        return this;
    }

    public AgentEngine next(String nodeId, T input) {
        if (input == null) {
            LogUtil.LogE("AgentEngine", "next param is empty");
            return this;
        }
        currentNode = this.compiler.next(nodeId, input);
        return this;
    }

    /**
     * Only param2 is null-checked; param1 is passed to the compiler as given.
     */
    public AgentEngine branch(String fromNodeId, String toNodeId, T param1, T param2) {
        if (param2 == null) {
            LogUtil.LogE("AgentEngine", "branch param is empty");
            return this;
        }
        currentNode = this.compiler.branch(fromNodeId, toNodeId, param1, param2);
        return this;
    }

    public AgentEngine condition(T input, ConditionListener listener) {
        if (input == null) {
            LogUtil.LogE("AgentEngine", "condition param is empty");
            return this;
        }
        this.currentNode = this.compiler.condition(input, listener);
        return this;
    }

    public AgentEngine execute(String executorId, T input) {
        if (input == null) {
            LogUtil.LogE("AgentEngine", "execute param is empty");
            return this;
        }
        currentNode = this.compiler.execute(executorId, input);
        return this;
    }

    /**
     * Calling it again builds a new Exceutor from the compiler's current graph and replaces the
     * previous one.
     */
    public void compile() {
        Graph graph = this.compiler.complile();
        this.executor = new Exceutor<>(graph);
        this.executor.setProcessListener(this);
    }

    /**
     * Returns the executor's result, or 0 when compile has not yet run.
     */
    public int process(T input, E event) {
        int ret = 0;
        if (executor != null) {
            ret = executor.process(input, event);
        }
        return ret;
    }

    /**
     * Forwards a node's finish, with its status and keepChannel flag, to the executor.
     */
    @Override
    public void onFinish(String nodeId, String status, boolean keepChannel) {
        LogUtil.LogI("AgentEngine", "node on finish " + nodeId + ",status is " + status);
        if (executor != null) {
            executor.onNodeFinish(nodeId, status ,keepChannel);
        }
    }

    @Override
    public void onWorkFlowFinish(boolean status, String resultId, String errorMsg) {
        LogUtil.LogI("AgentEngine", "onWorkFlowFinish " + status + ",status is " + errorMsg + " ,node id is " + resultId);
        if (callBack != null) {
            callBack.onWorkFlowFinish(status, resultId, errorMsg);
        }
    }

    /**
     * The engine itself is passed as the first argument to hanleEvent.
     */
    @Override
    public void handleEvent(String nodeId, E event) {
        if (callBack != null) {
            callBack.hanleEvent(this, nodeId, event);
        }
    }
}
