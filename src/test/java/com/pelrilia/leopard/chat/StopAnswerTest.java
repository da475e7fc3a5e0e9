package com.pelrilia.leopard.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * While a sent query waits for its answer the input bar shows the stop button; a tap on it stops the answer,
 * and the bar goes back to its input buttons, as it does once the answer has printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StopAnswerTest {
    @Test
    public void theStopButtonStopsTheAwaitedAnswer() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the click gate's debounce window
        ((EditText) top.findViewById(R.id.et_input_bar)).setText("how fast is a leopard?");
        top.findViewById(R.id.input_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the panel shows the new state's buttons in a posted task
        View stop = top.findViewById(R.id.input_loading);
        assertEquals("the stop button shows while the answer is awaited", View.VISIBLE, stop.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        stop.performClick(); // the interrupt's log line read a logger nothing set
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals("the stop button goes once the answer is stopped", View.VISIBLE, stop.getVisibility());
        assertEquals("the voice button is back", View.VISIBLE, top.findViewById(R.id.input_voice_default).getVisibility());
    }

    @Test
    public void theStopButtonGoesOnceTheAnswerHasPrinted() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) top.findViewById(R.id.et_input_bar)).setText("how fast is a leopard?");
        top.findViewById(R.id.input_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the panel shows the new state's buttons in a posted task
        View stop = top.findViewById(R.id.input_loading);
        assertEquals(View.VISIBLE, stop.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // the answer is typed out
        assertNotEquals("the stop button goes once the answer has printed", View.VISIBLE, stop.getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.input_voice_default).getVisibility());
    }
}
