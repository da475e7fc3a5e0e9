/*
 * On each animator frame, writes a growing prefix of the player's current text into the bound
 * TextView, where the animated integer is how many characters to show. Frames that repeat the last
 * written count are skipped, so the TextView is set once per new count.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
public class StreamOutputPlayer$2 implements ValueAnimator.AnimatorUpdateListener {
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        int i = ((Integer) valueanimator.getAnimatedValue()).intValue();
        if (StreamOutputPlayer.getPrevIndex(streamOutputPlayer) != i) {
            if (StreamOutputPlayer.getText(streamOutputPlayer) == null) {
                return;
            }
            int k = i;
            // A count past the text's end is clamped to its length and logged. For a 5-character
            // text, a value of 7 writes all 5 characters.
            if (i > StreamOutputPlayer.getText(streamOutputPlayer).length()) {
                LoggerUtils.d("LP_StreamOutputPlayer", (new StringBuilder(
                        "onAnimationUpdate value=")).append(i).append(", textLength=").append(StreamOutputPlayer.getText(streamOutputPlayer).length()).toString());
                k = StreamOutputPlayer.getText(streamOutputPlayer).length();
            }
            StreamOutputPlayer.setPrevIndex(streamOutputPlayer, k);
            LoggerUtils.d("LP_StreamOutputPlayer", (new StringBuilder(
                    "onAnimationUpdate value=")).append(k).append(", textStr=").append(StreamOutputPlayer.getText(streamOutputPlayer).subSequence(0, k)).toString());
            // Once the TextView has been collected, the animator is cancelled so no more text is
            // written for it.
            if (StreamOutputPlayer.getTextViewWeakRef(streamOutputPlayer).get() == null) {
                StreamOutputPlayer.getValueAnimator(streamOutputPlayer).cancel();
                LoggerUtils.d("LP_StreamOutputPlayer", "onAnimationUpdate textViewWeakRef is null, cancel");
                return;
            }
            ((TextView) StreamOutputPlayer.getTextViewWeakRef(streamOutputPlayer).get()).setText(StreamOutputPlayer.getText(streamOutputPlayer).subSequence(0, k));
        }
    }


    public StreamOutputPlayer$2(StreamOutputPlayer streamoutputplayer) {
        this.streamOutputPlayer=streamoutputplayer;
    }

    final StreamOutputPlayer streamOutputPlayer;
}
