// Stand-in for the RTC SDK's environment-check options bean (the RTC SDK is not in this build).
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

public class RtcEnvCheckOptions {
    public PermissionItem checkPermissionItems;
    public RtcDynamicBundleCheckConfig dynamicBundleCheckConfig;
}
