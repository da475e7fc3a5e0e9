package com.alipay.mobileaix.maiconfig;

/** The config service calls whose cost ConfigEvent logs. */
public enum Method {
    GET_CONFIG("getConfig"), GET_CONFIGS("getConfigs"), GET_SOLUTION_CONFIG("getSolutionConfig");

    private final String methodName;

    Method(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }
}
