/*
 * Opens an image preview on top of the main screen, then sets a signed-in user and sends the
 * login-success local broadcast named by LoginReceiver. After the main looper runs, the preview
 * must be finishing while the main activity must not be.
 */
package com.pelrilia.leopard.chat.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's login receiver: a sign-in closes the preview pages on its finish list and no other page. */
@RunWith(RobolectricTestRunner.class)
public class LoginReceiverTest {
    @Test
    public void signInClosesAnOpenImagePreview() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity main = program.closeSignIn();
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ImagePreViewActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("imageList", "[{\"imageUrl\":\"https://img.example/a.png\"}]");
        RuntimeEnvironment.getApplication().startActivity(intent);
        Activity preview = program.follow();
        assertTrue(String.valueOf(preview), preview instanceof ImagePreViewActivity);

        // The user is set before the broadcast so that the receiver sees a signed-in account.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        LocalBroadcastHelper.INSTANCE.sendBroadcast(LoginReceiver.Companion.getLEOPARD_ALIPAY_LOGIN_SUCCESS());
        // The receiver's work is posted; running the looper applies it before the pages are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        program.follow();
        assertTrue(preview.isFinishing());
        // Guards against a receiver that closes every page instead of only the preview.
        assertFalse(main.isFinishing());
    }
}
