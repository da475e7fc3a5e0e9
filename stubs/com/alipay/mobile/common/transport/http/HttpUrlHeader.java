// Stand-in for the mPaaS network SDK's response header holder (outside code, not served).
package com.alipay.mobile.common.transport.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpUrlHeader {
    private final Map<String, List<String>> multimap = new LinkedHashMap<>();

    public void addHead(String name, String value) {
        List<String> values = multimap.get(name);
        if (values == null) {
            values = new ArrayList<>();
            multimap.put(name, values);
        }
        values.add(value);
    }

    /** The first value of the header, matched without case; null when absent. */
    public String getHead(String name) {
        for (Map.Entry<String, List<String>> e : multimap.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** Each header with its first value. */
    public Map<String, String> getHeaders() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : multimap.entrySet()) {
            if (e.getKey() != null) out.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().get(0));
        }
        return out;
    }

    public Map<String, List<String>> toMultimap() {
        return multimap;
    }
}
