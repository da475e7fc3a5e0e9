/*
 * Runs when a typing animation ends. It clears the player's current text and resets its last
 * written index to 0, so the next string's first value of 1 is not skipped as a repeat. It then
 * asks the player to start the next queued string.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
public class StreamOutputPlayer$1 extends AnimatorListenerAdapter {
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        StreamOutputPlayer.setPrevIndex(streamOutputPlayer, 0);
        StreamOutputPlayer.setText2(streamOutputPlayer,"");
        StreamOutputPlayer.runNextAnimation(streamOutputPlayer);
    }



    public StreamOutputPlayer$1(StreamOutputPlayer streamoutputplayer) {
        this.streamOutputPlayer=streamoutputplayer;
    }

    final StreamOutputPlayer streamOutputPlayer;
}
