package com.alipay.mobile.framework.pipeline;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** While the region changes: the tasks still running in a pool and a latch that opens when they are done. */
public class ChangingRegionChecker {
    private CountDownLatch mLatch;
    private Set<Runnable> mTaskList;

    public void setLatch(CountDownLatch latch) {
        mLatch = latch;
    }

    public void setTaskList(Set<Runnable> taskList) {
        mTaskList = taskList;
    }
}
