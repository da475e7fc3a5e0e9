package com.alipay.mobile.convert;

import android.os.Bundle;

/** Converts a start of one app into another (target and params), keeping the original to fall back to. */
public interface IAppConvertor {
    boolean handleParams(String launchAppId, String originAppId, Bundle params, Bundle startParams);

    String getConvertApp();

    Bundle getConvertParams();

    String getOriginalApp();

    Bundle getOriginalParams();

    void onConvertEnd(boolean phantomRunning);
}
