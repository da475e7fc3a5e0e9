/*
 * Drives an audio panel callback by hand, first with a play-start event and then with a play-end
 * event. A hook on the player's composition start counts how many times the panel starts a
 * composition. The count must stay at zero after the start event and reach one after the end
 * event.
 */
package com.alipay.android.phone.lens.obfuscated;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.mobile.mars.mod.MarsMod;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The audio panel's "thinking" animation: a short intro plays once, then the thinking loop follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPanelPlayerEventCallbackTest {
    @Test
    public void theThinkingLoopStartsWhenTheIntroEndsNotWhenItStarts() {
        Context context = RuntimeEnvironment.getApplication();
        EmeraldEyesAudioPanelView panel = new EmeraldEyesAudioPanelView(context, null);
        // A one-element array lets the anonymous hook below raise the count, since an inner class
        // can only capture effectively final locals.
        int[] plays = new int[1];
        // A real player replaces the panel's player, so the hook set on it sees every composition
        // the callback starts.
        panel.marsNativePlayer = new MarsNativeBuilder("scan_emerald_eyes", "").build(context);
        panel.marsNativePlayer.setMarsMod(new MarsMod() {
            @Override
            public void onCompositionStart(boolean isRestart) {
                plays[0]++;
            }
        });
        panel.playerState = "thinking";
        AudioPanelPlayerEventCallback intro = new AudioPanelPlayerEventCallback(panel, "thinking", 1);

        intro.onEvent(MarsNativePlayer.EventType.PLAY_START, new JSONObject());
        assertEquals("the intro's start leaves it playing", 0, plays[0]);
        intro.onEvent(MarsNativePlayer.EventType.PLAY_END, new JSONObject());
        assertEquals("the intro's end starts the loop", 1, plays[0]);
    }
}
