package com.alipay.android.phone.home.data.model;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The "remove apps you rarely use" tip the server suggests (tid / sid), kept as JSON in the cache
 * with its exposure limit, how often it was shown and the times of the last exposure and clicks.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LessUsefulAppRes {
    private String tid;
    private String sid;
    private int exposureTimes;
    private int exposuredTimes;
    private long lastExposureTime;
    private long lastPositiveClickTime;
    private long lastNegativeClickTime;
    private boolean isEdited;

    /** A tip from the server the user has not answered by editing the home apps. */
    public boolean isValid() {
        return !TextUtils.isEmpty(tid) && !isEdited;
    }

    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    /** How often the tip may be shown. */
    public int getExposureTimes() { return exposureTimes; }
    public void setExposureTimes(int exposureTimes) { this.exposureTimes = exposureTimes; }
    /** How often it was shown. */
    public int getExposuredTimes() { return exposuredTimes; }
    public void setExposuredTimes(int exposuredTimes) { this.exposuredTimes = exposuredTimes; }
    public long getLastExposureTime() { return lastExposureTime; }
    public void setLastExposureTime(long lastExposureTime) { this.lastExposureTime = lastExposureTime; }
    public long getLastPositiveClickTime() { return lastPositiveClickTime; }
    public void setLastPositiveClickTime(long time) { this.lastPositiveClickTime = time; }
    public long getLastNegativeClickTime() { return lastNegativeClickTime; }
    public void setLastNegativeClickTime(long time) { this.lastNegativeClickTime = time; }
    public boolean getIsEdited() { return isEdited; }
    public void setIsEdited(boolean isEdited) { this.isEdited = isEdited; }
}
