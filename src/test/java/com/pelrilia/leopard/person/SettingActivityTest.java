/*
 * Drives a signed-in session to the settings screen and checks two things: the profile nickname is
 * shown, and tapping exit raises a confirmation dialog whose cancel button closes it and leaves
 * the account signed in. The steps run in a fixed order. The program is launched and opened, user
 * info is set, and only then is the "setting" route navigated, so the page has an account to show.
 * follow() is called after each navigation or click before the resulting screen or dialog is
 * inspected.
 */
package com.pelrilia.leopard.person;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings page (route setting) of a signed-in user: its profile block, and sign-out asks first; cancel keeps the user. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void signOutAsksFirstAndCancelKeepsTheUser() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // The user info must be in place before navigating, or the settings page has no signed-in
        // account and the nickname view below has nothing to show.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("setting", null).navigation();
        Activity top = program.follow();
        // String.valueOf(top) puts the actual top activity into the failure message, so a wrong
        // screen is named instead of just reported as false.
        assertTrue(String.valueOf(top), top instanceof SettingActivity);
        assertTrue(top.findViewById(R.id.tv_user_profile_nickname).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        top.findViewById(R.id.tv_setting_exit).performClick();
        program.follow();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The same debounce wait is repeated before the second tap, so the cancel click is not
        // dropped by the gate that let the exit click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ask.findViewById(R.id.tv_logout_cancel).performClick();
        program.follow();
        assertFalse(ask.isShowing());
        // Guest mode still being off shows that cancel kept the account set by initUserInfo
        // instead of signing it out.
        assertFalse(AccountManagerService.INSTANCE.isGuestMode());
    }
}
