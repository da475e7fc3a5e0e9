package com.alipay.mobile.framework.pipeline;

/** Told around each task an analysed pool runs. */
public interface IExecuteListener {
    void onBeforeExecute(Thread thread, Runnable task);

    void onAfterExecute(Runnable task, Throwable error);
}
