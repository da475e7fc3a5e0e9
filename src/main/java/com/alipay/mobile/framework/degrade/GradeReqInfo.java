package com.alipay.mobile.framework.degrade;

/** A degrade question: which business asks, for which scene. */
public class GradeReqInfo {
    public final GradeBizName bizName;
    public final String scene;

    public GradeReqInfo(GradeBizName bizName, String scene) {
        this.bizName = bizName;
        this.scene = scene;
    }
}
