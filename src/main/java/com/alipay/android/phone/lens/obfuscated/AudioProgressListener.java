/*
 * Turns each frame of an audio playback animation into a new end position for the answer text in
 * the audio panel's list. The animated value counts characters past startIndex and is capped at
 * endIndex. Whenever that position differs from the stored one, a fresh ANSWER item with the same
 * text and key is upserted into the panel's adapter.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionItemData;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.ViewType;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 音频播放进度动画, 更新回答文本的结束位置
 *
 */
public final class AudioProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public EmeraldEyesAudioPanelViewV3 panel;
    public int startIndex = 0;
    public int endIndex = 0;
    public String itemKey;

    public AudioProgressListener(EmeraldEyesAudioPanelViewV3 panel, int startIndex, int endIndex, String key) {
        this.panel = panel;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.itemKey = key;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final EmeraldEyesAudioPanelViewV3 panel = this.panel;
        // The cast unboxes an Integer, so the animator must produce int values; a float animator
        // would throw ClassCastException here.
        int value = (int) animation.getAnimatedValue();
        // Example: startIndex 10, endIndex 40 and animated value 35 give 45, which the check below
        // clamps to 40.
        int endIndex = value + startIndex;
        if(endIndex > this.endIndex) {
            endIndex = this.endIndex;
        }
        MultiSessionItemData targetData = panel.adapter.findAnswerById(itemKey);
        if (targetData != null) {
            // Skipping an unchanged position avoids upserting an identical item on frames where
            // the value has not advanced.
            if (targetData.progressIndex != endIndex) {
                LogCatLog.d("EmeraldEyesAudioPanelView", "onAmaAudioPlayProgress, setEndIndex=" + endIndex + ", step=" + value);
                MultiSessionItemData dataItem = new MultiSessionItemData();
                dataItem.viewType = ViewType.ANSWER;
                dataItem.text = targetData.text;
                dataItem.sessionId = itemKey;
                dataItem.progressIndex = endIndex;
                dataItem.lastCharIndex = this.endIndex;
                dataItem.animate = targetData.animate;
                panel.adapter.upsertItem(dataItem);
            }
        } else {
            LogCatLog.w("EmeraldEyesAudioPanelView", "onAmaAudioPlayProgress, targetData is null " + " " + itemKey);
        }
    }
}
