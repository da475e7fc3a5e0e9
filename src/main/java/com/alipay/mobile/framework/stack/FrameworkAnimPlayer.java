package com.alipay.mobile.framework.stack;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.util.Callback;

/** A page that animates an app's page back into it: where the animation ends, the screenshot before, the play. */
public interface FrameworkAnimPlayer {
    Boolean getAnimationConf(String appId, MicroApplication microApplication, FrameworkAnimPlayerInfo info);

    void onPlay(Callback<Boolean> callback, FrameworkAnimPlayerInfo info);

    void onPrepare(Callback<Void> callback, Bitmap bitmap, FrameworkAnimPlayerInfo info);
}
