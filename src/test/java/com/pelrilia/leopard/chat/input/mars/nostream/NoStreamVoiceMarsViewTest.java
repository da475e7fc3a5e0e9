/*
 * Starts the program, then builds AigcCreativeActivity directly in image mode and lets the main
 * looper run for a second. It then searches the window for the voice view. The test passes when
 * that view has a MarsNativePlayer among its direct children and is the parent of the hint text
 * view.
 */
package com.pelrilia.leopard.chat.input.mars.nostream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hold-to-talk animation under the AIGC page's input bar: once the Mars player reports it is ready, the player
 * and the hint text move into the voice view.
 */
@RunWith(RobolectricTestRunner.class)
public class NoStreamVoiceMarsViewTest {
    /**
     * Depth-first search that checks the view itself first, then each child in order; it returns
     * the first NoStreamVoiceMarsView found, or null when there is none.
     */
    private static NoStreamVoiceMarsView find(View view) {
        if (view instanceof NoStreamVoiceMarsView) {
            return (NoStreamVoiceMarsView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NoStreamVoiceMarsView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readyPlayerAndHintMoveIntoTheVoiceView() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AigcCreativeActivity.class)
                .putExtra("aigcCreativeMode", "image");
        // setup carries the activity through creation to resumed and visible, so its layout exists
        // before the search.
        AigcCreativeActivity activity = Robolectric.buildActivity(AigcCreativeActivity.class, intent).setup().get();
        // The one-second idle lets posted work run, including the player's ready handling that
        // moves the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        NoStreamVoiceMarsView voiceView = find(activity.getWindow().getDecorView());
        assertNotNull(voiceView);
        boolean hasPlayer = false;
        // Only direct children count, so a player nested deeper in the voice view would leave
        // hasPlayer false.
        for (int i = 0; i < voiceView.getChildCount(); i++) {
            hasPlayer |= voiceView.getChildAt(i) instanceof MarsNativePlayer;
        }
        assertTrue(hasPlayer);
        assertSame(voiceView, voiceView.findViewById(R.id.tv_no_stream_voice).getParent());
    }
}
