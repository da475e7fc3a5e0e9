// Stand-in for the multimedia SDK's RTC bundle load options (see IRtcBundleLoader).
package com.alipay.android.phone.multimedia.rtcloaderapi;

public class LoadOptions {
    public enum BizType { RTC_APP }

    public BizType bizType;
    public boolean syncLoad;
}
