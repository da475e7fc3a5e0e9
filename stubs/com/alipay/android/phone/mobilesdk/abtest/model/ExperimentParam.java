// Stand-in for the A/B test SDK's experiment parameter (outside SDK, not served): one key and value.
package com.alipay.android.phone.mobilesdk.abtest.model;

public class ExperimentParam {
    private final String key;
    private final String value;

    public ExperimentParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
