package com.pelrilia.leopard.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat list's error row, reached from the start (app 20002117) with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ChatErrorRowTest {
    private final StartProgram program = new StartProgram();

    /** The local chat server's one worker thread (the stream stand-in answers each request on it, in order). */
    private static ExecutorService server() throws Exception {
        Field worker = Class.forName("com.alipay.mobile.stream.api.LocalStreamServer").getDeclaredField("WORKER");
        worker.setAccessible(true);
        return (ExecutorService) worker.get(null);
    }

    /** Keeps the local chat server from answering until released. */
    private static CountDownLatch holdServer() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        server().execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return release;
    }

    /** Opens the main chat as a signed-in user and sends a question the held server leaves unanswered past the app's timeout. */
    private Activity askUnanswered(String question) throws Exception {
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        ((EditText) top.findViewById(R.id.et_input_bar)).setText(question);
        idle(2);
        top.findViewById(R.id.input_submit).performClick();
        // the app gives a question 95 s for its first answer (LP_APP_TIMEOUT_CHECK_WAIT_TIME)
        idle(100);
        program.follow();
        idle(1);
        return top;
    }

    private static void idle(int seconds) {
        for (int second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void unansweredQuestionTimesOutIntoTheErrorRowWithItsRetry() throws Exception {
        CountDownLatch release = holdServer();
        try {
            Activity top = askUnanswered("hello there");
            TextView error = top.findViewById(R.id.tv_chat_normal_status_text);
            assertEquals(top.getString(R.string.chat_text_card_error), error.getText().toString());
            assertEquals(View.VISIBLE, top.findViewById(R.id.tv_chat_retry_text).getVisibility());
        } finally {
            release.countDown();
            server().submit(() -> { }).get(10, TimeUnit.SECONDS); // the held answer ends within this test
        }
    }

    @Test
    public void retryOnTheErrorRowAsksAgainAndShowsTheAnswer() throws Exception {
        CountDownLatch release = holdServer();
        Activity top;
        try {
            top = askUnanswered("hello again");
        } finally {
            release.countDown();
        }
        top.findViewById(R.id.tv_chat_retry_text).performClick();
        idle(1);
        server().submit(() -> { }).get(10, TimeUnit.SECONDS); // the server has streamed its answer
        idle(2);
        TextView answer = top.findViewById(R.id.expandable_text_view);
        assertEquals("hello again", answer.getText().toString());
    }
}
