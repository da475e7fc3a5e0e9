/*
 * The server's answer to a config channel request: a success flag, an error message and the
 * returned configs.
 */
package com.alipay.mobileaix.maiconfig.rpc.pb;

import java.util.List;

/** Config channel answer. */
public class ConfigChannelResponsePB {
    /**
     * A boxed Boolean, so it is null when the answer leaves it out; unboxing it directly would
     * throw.
     */
    public Boolean success;
    public String errorMsg;
    public List<ConfigInfoPB> configList;

    @Override
    public String toString() {
        return "ConfigChannelResponsePB{success=" + success + ", errorMsg=" + errorMsg + ", configList=" + configList + "}";
    }
}
