/*
 * A plain holder for the feature list, which starts empty rather than null.
 */
package com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.pb;

import java.util.ArrayList;
import java.util.List;

/** The dynamic feature table. */
public class DynamicInfoCfg {
    public List<DynamicInfoPB> dynamicInfoList = new ArrayList<>();
}
