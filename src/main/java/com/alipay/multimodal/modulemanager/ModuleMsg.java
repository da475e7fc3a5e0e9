/*
 * A mutable message. The type and sub-type are fixed when it is built; the keyed values and one
 * byte array can be set and read afterwards.
 */
package com.alipay.multimodal.modulemanager;

import java.util.HashMap;
import java.util.Map;

/** A message between multimodal modules: type, sub-type, typed values ("name.type" keys) and optional binary data. */
public class ModuleMsg {
    private final String type;
    private final String subType;
    private final Map<String, Object> values = new HashMap<>();
    private byte[] binaryData;

    public ModuleMsg(String type, String subType) {
        this.type = type;
        this.subType = subType;
    }

    public void setValue(String key, Object value) {
        // A repeated key replaces the earlier value. Keys are stored as given, and their form is
        // not checked.
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setBinaryData(byte[] data) {
        binaryData = data;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    @Override
    public String toString() {
        // The binary data is left out, so logging a message never prints its bytes.
        return "ModuleMsg{type=" + type + ", subType=" + subType + ", values=" + values + '}';
    }
}
