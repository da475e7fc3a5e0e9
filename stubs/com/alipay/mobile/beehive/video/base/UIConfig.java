package com.alipay.mobile.beehive.video.base;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the beehive video player SDK (not served): the player's UI options. The stand-in
 * player draws no controls; it keeps only what it can show (placeholder, buffering).
 */
public class UIConfig {
    public boolean needBufferingView;
    public boolean showFirstFrameAsPoster;
    public Drawable placeHolderDrawable;
}
