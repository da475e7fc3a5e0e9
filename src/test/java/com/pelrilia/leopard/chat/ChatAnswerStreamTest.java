package com.pelrilia.leopard.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat engine from the main chat's input bar: the query goes out on the stream-chat operation and the answer,
 * streamed back in pieces (the local stand-in answers with the query's text), is joined into one answer item.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAnswerStreamTest {
    @Test
    public void aSentQueryGetsItsStreamedAnswerJoinedInTheList() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the click gate's debounce window
        ((EditText) top.findViewById(R.id.et_input_bar)).setText("how fast is a leopard?");
        top.findViewById(R.id.input_submit).performClick();
        TextView answer = null;
        for (int step = 0; step < 100 && (answer == null || !"how fast is a leopard?".equals(answer.getText().toString())); step++) {
            Thread.sleep(50); // the stream is answered on its own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            answer = top.findViewById(R.id.expandable_text_view);
        }
        assertTrue("no answer item", answer != null);
        assertEquals("how fast is a leopard?", answer.getText().toString());
    }
}
