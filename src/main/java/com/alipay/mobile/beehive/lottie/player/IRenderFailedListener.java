package com.alipay.mobile.beehive.lottie.player;

/** Told when a loaded animation cannot be drawn. */
public interface IRenderFailedListener {
    void onRenderFailed(String errMsg);
}
