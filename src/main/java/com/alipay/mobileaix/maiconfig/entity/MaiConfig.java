package com.alipay.mobileaix.maiconfig.entity;

/** One config of the config channel: its id and its value (a JSON string). */
public class MaiConfig {
    private String configId;
    private String value;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MaiConfig{configId=" + configId + ", value=" + value + "}";
    }
}
