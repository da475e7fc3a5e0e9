package com.alipay.mobile.framework.component.core;

/** Told when ComponentService starts and finishes getting a component ready. */
public abstract class ComponentObserver {
    public abstract void onStart(int bundleCount, long totalSize, String componentName);

    public abstract void onFinish(boolean success, boolean needRestart, Stage stage, int errorCode, String errorMsg,
            String componentName);
}
