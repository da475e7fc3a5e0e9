package com.alipay.mobile.beehive.video.listeners;

import android.os.Bundle;

/**
 * Stand-in for the beehive video player SDK (not served): player events, all no-ops by default.
 * playerPrepared carries "videoWidth"/"videoHeight"; progress is in milliseconds.
 */
public class DefaultBeeVideoPlayerListener {
    public void playerPrepared(Bundle bundle) {}
    public void playerPlaying() {}
    public void playerPaused() {}
    public void playerStopped() {}
    public void playerPlayCompletion() {}
    public void playerError(int code, String desc, Bundle extra) {}
    public void onProgressUpdate(long currentPosInMs, long totalDurationInMs, long bufferingPosInMs) {}
    public void playerStateChanged(int newState, int oldState) {}
    public void onStartRenderFrame() {}
}
