/*
 * Builds a report FeedbackDialog on an opened activity, shows it, and checks when the submit view
 * is enabled as reason rows are toggled. tap clicks a view and then lets one second of main-looper
 * time pass, so the next click falls outside the debounce window and the state change has run.
 * submit stays disabled with only the last reason, 其他, selected; picking the first reason as well
 * enables it.
 */
package com.pelrilia.leopard.flashApp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The report sheet (as a user's home page opens it): "其他" alone is no reason to send, another reason with it is;
 * the close button closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click gate's debounce window
    }

    @Test
    public void otherAloneIsNoReasonToSend() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity activity = program.open("20002117");
        FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.setFeedbackTitle("举报");
        dialog.setItemType("feeds");
        dialog.setFeedbackHint("请描述举报原因");
        dialog.setSessionId("2088000000000001");
        dialog.setQueryId("");
        dialog.setFeedbackSceneCode("CONTENT_COMPLAINT");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup reasons = dialog.findViewById(R.id.st_dialogue_feedback);
        View submit = dialog.findViewById(R.id.tv_dialogue_feedback);
        // The last child of the reason group is the 其他 row, as its text check below confirms.
        View other = reasons.getChildAt(reasons.getChildCount() - 1);
        assertEquals("其他", ((TextView) other.findViewById(R.id.tv_dialogue_feedback_item)).getText().toString());
        assertFalse(submit.isEnabled());

        tap(other);
        assertFalse(submit.isEnabled());
        // Tapping the first reason while 其他 is selected enables submit; tapping it again deselects
        // it and leaves only 其他, which disables submit.
        tap(reasons.getChildAt(0));
        assertTrue(submit.isEnabled());
        tap(reasons.getChildAt(0));
        assertFalse(submit.isEnabled());

        // The close icon dismisses the dialog.
        tap(dialog.findViewById(R.id.iv_dialogue_feedback_close));
        assertFalse(dialog.isShowing());
    }
}
