package com.alipay.mobileaix.maiconfig.rpc.pb;

/** One config as the config channel answers it: id, solution type and value. */
public class ConfigInfoPB {
    public String configId;
    public String type;
    public String value;
}
