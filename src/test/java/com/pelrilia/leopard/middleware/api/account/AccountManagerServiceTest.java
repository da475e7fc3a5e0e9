/*
 * Sends the sign-in and sign-out broadcasts through LocalBroadcastHelper and checks the guest flag
 * and user id of AccountManagerService.INSTANCE after each one. The main looper is idled after
 * every send so the receivers have run before the asserts read the account state. Without that
 * idle, the asserts would see the state from before delivery.
 */
package com.pelrilia.leopard.middleware.api.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in service's broadcasts: a sign-in hands the account its user, a sign-out leaves a guest. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerServiceTest {
    @Test
    public void signInBroadcastSetsTheUserAndSignOutLeavesAGuest() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService account = AccountManagerService.INSTANCE;

        // The loginUser extra carries the user as a JSON string, and its alipayUserId is the value
        // getAlipayUserId must return afterwards.
        LocalBroadcastHelper.INSTANCE.sendBroadcast(new Intent(AccountManagerService.USER_SECURITY_LOGIN)
                .putExtra("loginUser", "{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(account.isGuestMode());
        assertEquals("2088000000000001", account.getAlipayUserId());

        // The logout broadcast carries no user data, and after it the account must report guest
        // mode again.
        LocalBroadcastHelper.INSTANCE.sendBroadcast(AccountManagerService.USER_SECURITY_LOGOUT);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.isGuestMode());
    }
}
