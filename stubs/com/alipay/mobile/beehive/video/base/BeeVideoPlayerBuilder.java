package com.alipay.mobile.beehive.video.base;

import android.graphics.drawable.Drawable;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the beehive video player SDK (not served): collects the options the callers set
 * into a VideoConfig and a UIConfig. Options for controls the stand-in player does not draw are
 * accepted and ignored.
 */
public class BeeVideoPlayerBuilder {
    private final VideoConfig video = new VideoConfig();
    private final UIConfig ui = new UIConfig();

    public BeeVideoPlayerBuilder setVideoId(String videoId) { video.videoId = videoId; return this; }
    public BeeVideoPlayerBuilder setBusinessId(String businessId) { video.businessId = businessId; return this; }
    public BeeVideoPlayerBuilder setLooping(boolean looping) { video.looping = looping; return this; }
    public BeeVideoPlayerBuilder setLoopCount(int loopCount) { video.loopCount = loopCount; return this; }
    public BeeVideoPlayerBuilder setMuteWhenStartPlaying(boolean mute) { video.muteWhenStartPlaying = mute; return this; }
    public BeeVideoPlayerBuilder setKeepScreenOn(boolean keepScreenOn) { video.keepScreenOn = keepScreenOn; return this; }
    public BeeVideoPlayerBuilder setExtraInfo(JSONObject extraInfo) { video.extraInfo = extraInfo; return this; }
    public BeeVideoPlayerBuilder setNeedContentSecurity(boolean need) { return this; }
    public BeeVideoPlayerBuilder forceUseLocalStorage() { return this; }
    public BeeVideoPlayerBuilder setNeedBufferingView(boolean need) { ui.needBufferingView = need; return this; }
    public BeeVideoPlayerBuilder showFirstFrameAsPoster(boolean show) { ui.showFirstFrameAsPoster = show; return this; }
    public BeeVideoPlayerBuilder setPlaceHolderDrawable(String url, Drawable drawable) { ui.placeHolderDrawable = drawable; return this; }
    public BeeVideoPlayerBuilder setNeedBottomToolBar(boolean need, boolean animate) { return this; }
    public BeeVideoPlayerBuilder setNeedCenterPlayBtn(boolean need, boolean animate) { return this; }
    public BeeVideoPlayerBuilder setNeedPlayBtnOrMuteBtn(boolean needPlay, boolean needMute) { return this; }
    public BeeVideoPlayerBuilder setAlwaysShowBottomBar(boolean always) { return this; }
    public BeeVideoPlayerBuilder setHandleTouchEvent(boolean handle) { return this; }
    public BeeVideoPlayerBuilder setMobileNetHintLevel(int level) { return this; }
    public BeeVideoPlayerBuilder setNeedSliceProgressBar(boolean need) { return this; }
    public BeeVideoPlayerBuilder setSeekbarForeColor(String color) { return this; }
    public BeeVideoPlayerBuilder setNeedCloseBtn(boolean need, int position, boolean animate) { return this; }
    public BeeVideoPlayerBuilder setToolbarStyle(boolean fullScreen, boolean mute, boolean time) { return this; }
    public BeeVideoPlayerBuilder setNeedFullScreen(boolean need) { return this; }

    public UIConfig buildUIConfig() { return ui; }

    public VideoConfig buildVideoConfig() { return video; }
}
