/*
 * Opens the main chat, signs a user in and shows the bad-case feedback sheet for a hand-built
 * answer footer. It then finds the sheet among the activity's fragments and types into its note
 * field. Inputs of 12, 305 and 301 letters check the counter text, the cut to 300 and how many
 * toasts were shown. The main looper's clock is advanced between attempts so the three-second
 * toast pause can pass.
 */
package com.pelrilia.leopard.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem;
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The bad-case feedback sheet of an answer: its note keeps at most 300 characters, says so once,
 * and says so again only after three seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class BadCaseFeedbackInputTest {
    /**
     * Advances the main looper's virtual clock and runs every posted or delayed task due within
     * that span. The tests use it both to settle the UI and to step past time-based throttles.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String letters(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) text.append('a');
        return text.toString();
    }

    @Test
    public void theNoteStopsAt300Characters() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        // A user is set in the account service before the sheet opens, and three seconds of posted
        // work then run.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        idle(3);
        // as an answer footer's bad-case button opens it (the local answer stream sends no footer)
        FooterListItem answer = new FooterListItem();
        answer.setQueryId("q1");
        answer.setSessionId("s1");
        answer.setTraceId("t1");
        FooterViewHelper.INSTANCE.showBadCaseDialog((FragmentActivity) top, answer);
        idle(1);

        // The sheet is looked up among the activity's support fragments rather than taken from the
        // helper. The last matching fragment wins, and if none is found the next assertion fails.
        DialogueFeedbackDialog dialog = null;
        for (Fragment fragment : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogueFeedbackDialog) dialog = (DialogueFeedbackDialog) fragment;
        }
        assertNotNull("the bad-case sheet opens", dialog);
        View sheet = dialog.getDialog().getWindow().getDecorView();
        EditText note = sheet.findViewById(R.id.et_dialogue_feedback);
        TextView count = sheet.findViewById(R.id.tv_dialogue_feedback_count);

        note.setText(letters(12));
        assertEquals("12/300", count.getText().toString());
        // 305 letters go in at once: the field keeps 300 and drops five, the counter reads
        // 300/300, and exactly one toast has been shown so far.
        note.setText(letters(305));
        assertEquals(300, note.getText().length());
        assertEquals("300/300", count.getText().toString());
        int toasts = ShadowToast.shownToastCount();
        assertEquals("the limit is told once", 1, toasts);
        assertNotNull(StartProgram.findText(ShadowToast.getLatestToast().getView(), "字数已超上限"));

        // 301 letters right after this are still over the limit, yet no new toast may appear
        // because the clock has not moved. After idle(3) the same input must raise the count by
        // one.
        note.setText(letters(301));
        assertEquals("no second toast within three seconds", toasts, ShadowToast.shownToastCount());
        idle(3);
        note.setText(letters(301));
        assertEquals("the toast shows again after three seconds", toasts + 1, ShadowToast.shownToastCount());
    }
}
