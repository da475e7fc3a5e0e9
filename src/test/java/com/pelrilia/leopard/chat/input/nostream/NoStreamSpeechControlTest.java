package com.pelrilia.leopard.chat.input.nostream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hold-to-talk overlay over the AIGC page's input bar: a short tap away from the microphone is not a voice
 * press, so the overlay steps aside and the tap goes to the text input; a long press shows the recording state.
 */
@RunWith(RobolectricTestRunner.class)
public class NoStreamSpeechControlTest {
    private static AigcCreativeActivity openAigcPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AigcCreativeActivity.class)
                .putExtra("aigcCreativeMode", "image");
        AigcCreativeActivity activity = Robolectric.buildActivity(AigcCreativeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void shortTapAwayFromTheMicrophoneHandsOverToTheTextInput() throws Exception {
        AigcCreativeActivity activity = openAigcPage();
        View overlay = activity.findViewById(R.id.view_inputpanel_longpress_voice);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 40f, 40f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 40f, 40f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aLongPressOnTheOverlayShowsTheRecordingState() throws Exception {
        AigcCreativeActivity activity = openAigcPage();
        // The long press records only for a signed-in user who has allowed the microphone.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View overlay = activity.findViewById(R.id.view_inputpanel_longpress_voice);
        View recording = activity.findViewById(R.id.fl_no_stream_voice_fullview);
        assertEquals(View.GONE, recording.getVisibility());

        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 24f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950)); // the 300 ms long press, then the 500 ms recording state

        assertEquals(View.VISIBLE, recording.getVisibility());
    }
}
