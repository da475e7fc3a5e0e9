// Stand-in for the MobileAIX "Tangram" on-device decision engine's result type (engine not available).
package com.alipay.mobileaix.tangram.api;

import com.alibaba.fastjson.JSONObject;

public class SolutionOutput {
    private final boolean success;
    private final JSONObject result;

    public SolutionOutput(boolean success, JSONObject result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "SolutionOutput{success=" + success + ", result=" + result + "}";
    }
}
