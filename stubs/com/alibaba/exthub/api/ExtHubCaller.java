// Stand-in for the ExtHub engine's caller (outside container SDK, not served). The engine that maps a
// method to its bridge extension is not part of the build, so every call is answered as unsupported.
package com.alibaba.exthub.api;

import com.alibaba.fastjson.JSONObject;

public class ExtHubCaller {
    public static <T> T call(ExtHubCallContext context) {
        if (context != null && context.response != null) {
            JSONObject error = new JSONObject();
            error.put("error", 1);
            error.put("errorMessage", "ExtHub method not available: " + context.method);
            context.response.fail(error);
        }
        return null;
    }
}
