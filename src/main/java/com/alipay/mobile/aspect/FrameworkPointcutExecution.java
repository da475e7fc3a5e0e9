package com.alipay.mobile.aspect;

/** Entry of the execution point cuts: runs the advices registered in FrameworkPointCutManager for the cut. */
public class FrameworkPointcutExecution {
    public static void onExecutionBefore(String pointCut, Object joinPoint, Object[] args) {
        FrameworkPointCutManager.getInstance().onExecutionBefore(pointCut, joinPoint, args);
    }

    public static void onExecutionAfter(String pointCut, Object joinPoint, Object[] args) {
        FrameworkPointCutManager.getInstance().onExecutionAfter(pointCut, joinPoint, args);
    }
}
