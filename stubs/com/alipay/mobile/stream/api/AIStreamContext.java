/*
 * Stand-in for the AI stream SDK: the request headers and retry budget of one stream.
 */
package com.alipay.mobile.stream.api;

import java.util.HashMap;
import java.util.Map;

public class AIStreamContext {
    public Map<String, String> header = new HashMap<>();
    public long maxRetryTime;
}
