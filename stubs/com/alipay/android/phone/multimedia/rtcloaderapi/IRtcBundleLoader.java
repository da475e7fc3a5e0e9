// Stand-in for the multimedia SDK's RTC bundle loader (the real-time-communication engine bundle is not available
// here). No @Impl is declared, so ComponentService.get returns null and nothing is preloaded.
package com.alipay.android.phone.multimedia.rtcloaderapi;

public interface IRtcBundleLoader {
    /** Whether the RTC bundle of the options' biz type is loaded (loading it first when syncLoad is set). */
    boolean isRtcLoaded(LoadOptions options);
}
