// Stand-in for the MobileAIX "Tangram" on-device decision engine: no solutions are deployed, so every sync trigger
// answers a failed output (callers then keep their defaults).
package com.alipay.mobileaix.tangram.api;

import com.alibaba.fastjson.JSONObject;

public class Tangram {
    public static SolutionOutput triggerSync(String solutionId, JSONObject input) {
        return new SolutionOutput(false, null);
    }
}
