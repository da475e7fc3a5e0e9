package com.alipay.mobile.framework.pipeline;

/** A task wrapped for one business; getInnerTarget is the task it runs. */
public class BizSpecificRunnableWrapper implements Runnable {
    private final Runnable mTarget;

    public BizSpecificRunnableWrapper(Runnable target) {
        mTarget = target;
    }

    public Runnable getInnerTarget() {
        return mTarget;
    }

    @Override
    public void run() {
        mTarget.run();
    }
}
