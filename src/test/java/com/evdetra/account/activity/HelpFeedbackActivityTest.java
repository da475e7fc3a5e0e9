/*
 * Reaches the help page through the permission test's tapPersonalCenterRow helper, then checks the
 * title of the first row in the help list and clicks that row.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.feedback.FeedbackReportActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal centre's "帮助与反馈" row opens the help page; its first row (feedback, a page key) opens the report page. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackActivityTest {
    @Test
    public void feedbackRowOpensTheReportPage() throws Exception {
        StartProgram program = new StartProgram();
        Activity help = SystemPermissionActivityTest.tapPersonalCenterRow(program, "帮助与反馈");
        assertTrue(String.valueOf(help), help instanceof HelpFeedbackActivity);
        LinearLayout list = help.findViewById(R.id.ll_help_feedback_list);
        // The rows are children of ll_help_feedback_list, so index 0 is the first entry; its title
        // is read from the row's own tv_item_about_title.
        assertEquals("反馈与举报", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_about_title)).getText().toString());
        // Two seconds of main-looper time pass before the click, the same wait the helper uses for
        // the click gate's debounce window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getChildAt(0).performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FeedbackReportActivity);
    }
}
