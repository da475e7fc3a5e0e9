/*
 * Signs a user in through initUserInfo and routes to the settings page by its route name. The test
 * finds the help row by its text and climbs to a clickable parent. It then follows the phone row
 * through a confirm dialog to the dial intent that Robolectric records.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings page's help row opens help and feedback, whose phone row asks first and then opens the dialer with the number. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackPhoneConsultTest {
    @Test
    public void phoneConsultDialsAfterConfirming() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("setting", null).navigation();
        Activity settings = program.follow();
        View row = StartProgram.findText(settings.getWindow().getDecorView(), "帮助与反馈");
        assertNotNull(row);
        // The found view is the text itself, which need not be clickable; climbing to the first
        // clickable ancestor reaches the view that takes the click. The assertNotNull above keeps
        // the walk from starting at null.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        row.performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof HelpFeedbackActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        top.findViewById(R.id.ll_item_help_feedback_phone_consult).performClick();
        // One second of looper time runs the work the click posted, before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertNotNull(StartProgram.findText(ask.getWindow().getDecorView(), "确认拨打电话给 5550100"));
        StartProgram.findText(ask.getWindow().getDecorView(), "拨打").performClick();
        // idle runs what the dial button posted, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the next intent the page started, which must be
        // ACTION_DIAL with a tel: URI carrying the number shown in the prompt.
        Intent dial = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

}
