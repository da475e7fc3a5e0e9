package com.alipay.mobile.framework.degrade;

/** The controller's answer: strategy "low" (degrade the task) or "high". */
public class TaskStrategyInfo {
    public String strategy;

    public TaskStrategyInfo(String strategy) {
        this.strategy = strategy;
    }

    @Override
    public String toString() {
        return "TaskStrategyInfo{strategy=" + strategy + "}";
    }
}
