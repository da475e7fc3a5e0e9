package com.dalvebex.cube.cubecore.api;

import java.util.HashMap;
import java.util.Map;

/** Attributes of a rendered node (spm, scm, ref, class, text, value, extraParams4 ...). */
public class CKNodeAttributes {
    private final Map<String, String> attrs = new HashMap<>();

    public boolean containsAttr(String key) {
        return attrs.containsKey(key);
    }

    public String getStringAttr(String key) {
        return attrs.get(key);
    }

    public void setAttr(String key, String value) {
        attrs.put(key, value);
    }
}
