/*
 * Tests the feedback page through its input, counter, submit button, toasts and back button.
 * typedTextIsCountedAndCut checks the counter text, the enabled state of submit and the cut at 300
 * characters. The submit tests start from openWithText and read the resulting toast through
 * waitForToast. The no-network test leaves connectivity untouched, while the server test first
 * gives the active network the internet capability, so the two tests expect different messages.
 */
package com.pelrilia.leopard.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback page: typed text is counted against 300 characters, enables the submit button and is cut at 300;
 * a submit without a network, or one the server does not take, leaves the page open with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReportActivityTest {
    @Test
    public void typedTextIsCountedAndCut() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(FeedbackReportActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof FeedbackReportActivity);
        EditText input = top.findViewById(R.id.et_feedback_report);
        TextView counter = top.findViewById(R.id.tv_feedback_problem);
        TextView submit = top.findViewById(R.id.tv_feedback_report_submit);
        // Submit starts disabled while the input is empty.
        assertFalse(submit.isEnabled());

        input.setText("hello");
        // The counter shows the length over 300, so five letters read 5/300.
        assertEquals("5/300", counter.getText().toString());
        assertTrue(submit.isEnabled());

        StringBuilder tooLong = new StringBuilder();
        // 310 characters are typed, so the page must drop 10. The looper is idled before the
        // check, so a cut made by posted work is also seen.
        for (int i = 0; i < 310; i++) tooLong.append('x');
        input.setText(tooLong);
        ShadowLooper.idleMainLooper();
        // The cut from 310 to 300 must show in both the input and the counter.
        assertEquals(300, input.getText().length());
        assertEquals("300/300", counter.getText().toString());

        // Clearing the text brings back 0/300 and disables submit again, so the enabled state
        // follows the text both ways.
        input.setText("");
        assertEquals("0/300", counter.getText().toString());
        assertFalse(submit.isEnabled());
    }

    @Test
    public void withoutANetworkTheSubmitStopsAndSaysSo() throws Exception {
        Activity top = openWithText("the answer was wrong");
        top.findViewById(R.id.tv_feedback_report_submit).performClick();
        assertEquals("网络异常", waitForToast());
        assertFalse(top.isFinishing());
    }

    @Test
    public void aSubmitTheServerDoesNotTakeKeepsThePage() throws Exception {
        // With the internet capability the device counts as online, so the submit gets past the
        // network check and fails at the server instead, which gives a different message than the
        // test without a network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Activity top = openWithText("the answer was wrong");
        top.findViewById(R.id.tv_feedback_report_submit).performClick();
        // no feedback server answers here
        assertEquals("提交失败，请重试", waitForToast());
        assertFalse(top.isFinishing());
    }

    @Test
    public void theBackButtonClosesThePage() throws Exception {
        // An empty text is enough here, because the back button does not depend on the input.
        Activity top = openWithText("");
        top.findViewById(R.id.iv_feedback_report_back).performClick();
        assertTrue(top.isFinishing());
    }

    /**
     * Each call launches a fresh StartProgram, opens the page by class name, types the text and
     * idles the looper, so work posted by the text listeners has run before the caller clicks.
     */
    private static Activity openWithText(String text) throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(FeedbackReportActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof FeedbackReportActivity);
        ((EditText) top.findViewById(R.id.et_feedback_report)).setText(text);
        ShadowLooper.idleMainLooper();
        return top;
    }

    /**
     * Polls up to 100 times, each round with 100 ms of real sleep and an idle of the main looper,
     * so it waits about 10 seconds at most. If no toast appears, the getView call below fails with
     * a NullPointerException rather than an assertion. The text is read from the toast's own view,
     * toast_text.
     */
    private static String waitForToast() throws Exception {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        return shown.getText().toString();
    }
}
