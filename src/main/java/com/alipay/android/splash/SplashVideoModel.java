package com.alipay.android.splash;

/** The splash ad's video (SplashDataModel.adVideo): the downloaded file and whether it can be played yet. */
public class SplashVideoModel {
    public String localPath;
    public boolean isReady;

    @Override
    public String toString() {
        return "{\"localPath\":\"" + localPath + "\",\"isReady\":" + isReady + '}';
    }
}
