/*
 * Drives a full sign-out through the UI. A test user is signed in and sends a message, so the chat
 * holds a user bubble. The test opens settings by route, taps exit and confirms in the sheet, then
 * checks that the account is guest, settings is finishing and the bubble is gone. Idle pauses
 * between taps let the click debounce pass and posted work run. Each program.follow call moves the
 * test on to whatever the last action started.
 */
package com.pelrilia.leopard.chat.history;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing out from the settings page's sign-out sheet: the account turns guest, the settings page closes and the
 * main chat drops the signed-in user's messages (the login receiver's logout handling).
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutClearsChatTest {
    @Test
    public void confirmedSignOutClosesSettingsAndClearsTheChat() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity main = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        idle(2); // the click gate's debounce window
        ((EditText) main.findViewById(R.id.et_input_bar)).setText("hello there");
        main.findViewById(R.id.input_submit).performClick();
        idle(1);
        // A bubble must exist before sign-out; otherwise the final null check would pass without
        // proving anything.
        assertNotNull(main.findViewById(R.id.tv_user_input_text));

        RouteDSLKt.postcard("setting", null).navigation();
        Activity setting = program.follow();
        idle(2);
        setting.findViewById(R.id.tv_setting_exit).performClick();
        program.follow();
        // The sheet is a dialog, so it is found as the latest shown dialog, not among the settings
        // activity's views.
        Dialog ask = ShadowDialog.getLatestDialog();
        idle(2);
        ask.findViewById(R.id.tv_logout).performClick();
        idle(1);
        program.follow();
        assertTrue(AccountManagerService.INSTANCE.isGuestMode());
        assertTrue(setting.isFinishing());
        assertNull(main.findViewById(R.id.tv_user_input_text));
    }

    /**
     * Advances the main looper's clock by the given seconds, running each task that falls due in
     * that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
