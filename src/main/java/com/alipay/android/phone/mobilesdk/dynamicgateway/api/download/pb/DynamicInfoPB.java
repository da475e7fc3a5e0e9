package com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.pb;

import java.util.ArrayList;
import java.util.List;

/** One dynamic feature: its bundles, the features it needs, and when/how it is downloaded (stage, network, retries). */
public class DynamicInfoPB {
    public String featureName;
    public List<String> bundleNames = new ArrayList<>();
    public List<String> dependencies = new ArrayList<>();
    public String stage;
    public String networkLevel;
    public String retryTime;
    public int retryLimit;
}
