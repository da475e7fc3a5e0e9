package com.alipay.mobile.beehive.video.base;

import com.alibaba.fastjson.JSONObject;

/** Stand-in for the beehive video player SDK (not served): what to play and how. */
public class VideoConfig {
    /** Local path or URL of the video. */
    public String videoId;
    public String businessId;
    public boolean looping;
    /** Extra plays after the first; -1 loops forever. */
    public int loopCount;
    public boolean muteWhenStartPlaying;
    public boolean keepScreenOn;
    /** Transparent player background (the stand-in player has none either way). */
    public boolean isBackgroundTransparent;
    public JSONObject extraInfo;
}
