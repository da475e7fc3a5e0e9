package com.alipay.mobileaix.workflow.engine.compile;

/** An edge of the workflow graph; its type decides how Graph.addEdge links the two nodes. */
public class Edge {
    /** Graph.addEdge links both ways for ordinal 0 (NEXT) and sets only the target for ordinal 2 (EXCEUTE). */
    public enum EdgeType {
        NEXT, CONDITION, EXCEUTE
    }
}
