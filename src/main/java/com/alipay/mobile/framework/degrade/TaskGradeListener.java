package com.alipay.mobile.framework.degrade;

/** Told which way a degrade question was answered. */
public interface TaskGradeListener {
    void doGradeOnHighLevel(TaskStrategyInfo taskStrategyInfo);

    void doGradeOnLowLevel(TaskStrategyInfo taskStrategyInfo);
}
