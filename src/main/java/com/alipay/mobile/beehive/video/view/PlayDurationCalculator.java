/*
 * Accumulates wall-clock milliseconds of playback across pauses. watchTimeStamp marks the start of
 * the open interval, and 0 means timing is stopped. Pause and stop fold the open interval into
 * playDuration and clear the stamp. Resume and start reopen the interval, and start also resets
 * the total.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 播放时长统计
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
public class PlayDurationCalculator {
    /** 播放时间戳 */
    private long watchTimeStamp;
    /** 播放时长 */
    private long playDuration;
    
    public PlayDurationCalculator() {
        watchTimeStamp = 0;
        playDuration = 0;
    }

    /**
     * 计算播放时长
     */
    public final void calcPlayDuration(){
        if (watchTimeStamp > 0) {
            playDuration += System.currentTimeMillis() - watchTimeStamp;
        }
    }

    /**
     * 获取播放时长
     */
    public long getPlayDuration() {
        return playDuration;
    }

    /**
     * 更新时间统计
     */
    public void onProgressUpdate() {
        calcPlayDuration();
        // Restarting the stamp after folding keeps the same interval from being counted twice.
        watchTimeStamp = System.currentTimeMillis();
    }

    public void pauseCalc() {
        calcPlayDuration();
        watchTimeStamp = 0;
    }

    public void resumeCalc() {
        watchTimeStamp = System.currentTimeMillis();
    }

    public void startCalc() {
        watchTimeStamp = System.currentTimeMillis();
        playDuration = 0;
    }

    public void stopCalc() {
        calcPlayDuration();
        watchTimeStamp = 0;
    }
}
