package com.alipay.mobile.nfc;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * The loading animation resources of an NFC tag's biz. No animation package is in the build: the provider is the
 * biz tid itself, which the loading view keeps as its key.
 */
public class NFCLoadingRes {
    private final String mBizTid;
    private final boolean mOldNfcOri;
    private final double mFatigue;
    private final TrackReport mTrackReport;

    public NFCLoadingRes(String bizTid, boolean oldNfcOri, double fatigue, TrackReport trackReport) {
        mBizTid = bizTid;
        mOldNfcOri = oldNfcOri;
        mFatigue = fatigue;
        mTrackReport = trackReport;
    }

    public void loadAnimRes() {
        LoggerFactory.getTraceLogger().info("NFCLoadingRes", "loadAnimRes " + mBizTid + " old=" + mOldNfcOri + " fatigue=" + mFatigue);
        if (mTrackReport != null) {
            mTrackReport.put("nfc_anim_biz", String.valueOf(mBizTid));
        }
    }

    public String getBizType() {
        return mBizTid;
    }

    public Object getTargetProvider() {
        return mBizTid;
    }
}
