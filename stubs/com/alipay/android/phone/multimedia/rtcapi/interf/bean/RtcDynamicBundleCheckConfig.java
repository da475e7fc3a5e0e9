// Stand-in for the RTC SDK's bean saying how its environment check downloads the dynamic RTC bundle.
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

public class RtcDynamicBundleCheckConfig {
    public boolean syncDownload;
    public int syncDownloadTimeoutSecond;
}
