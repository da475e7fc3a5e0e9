package com.alipay.android.splash;

import android.media.MediaPlayer;

/** The player of the splash video (SplashVideoView draws it; AlipaySplasher prepares and releases it). */
public class SplashMediaPlayer extends MediaPlayer {
}
