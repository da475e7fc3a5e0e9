// Stand-in for the MobileAIX "Tangram" on-device decision engine: no solutions are deployed, so every sync trigger
// answers a failed output (callers then keep their defaults).
package com.alipay.mobileaix.tangram.api;

import java.util.Map;

public class Tangram {
    public static SolutionOutput triggerSync(String solutionId, Map<String, Object> input) {
        return new SolutionOutput(false, null);
    }
}
