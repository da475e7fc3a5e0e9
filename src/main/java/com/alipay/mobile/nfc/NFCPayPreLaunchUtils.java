package com.alipay.mobile.nfc;

import android.content.Context;
import android.os.SystemClock;

/** When the NFC pay page was last pre-launched (elapsed realtime; reset by each scheme launch). */
public class NFCPayPreLaunchUtils {
    private static final NFCPayPreLaunchUtils INSTANCE = new NFCPayPreLaunchUtils();
    private volatile long mPreLaunchTime;
    private volatile String mFrom;

    public static NFCPayPreLaunchUtils getInstance() {
        return INSTANCE;
    }

    public void resetPreLaunchTime(Context context, String from) {
        mPreLaunchTime = SystemClock.elapsedRealtime();
        mFrom = from;
    }
}
