package com.alipay.mobile.framework.service.ext.openplatform;

/** Notice that the in-memory apps of a stage changed; observers check the parent stage code. */
public class MemoryAppsChangeNotify {
    private final String parentStageCode;

    public MemoryAppsChangeNotify(String parentStageCode) {
        this.parentStageCode = parentStageCode;
    }

    public String getParentStageCode() {
        return parentStageCode;
    }
}
