package com.pelrilia.leopard.middleware.api.account;

import static org.junit.Assert.assertTrue;

import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After the start, nobody is signed in (the sign-in service is not rebuilt): the account answers as a guest. */
@RunWith(RobolectricTestRunner.class)
public class AccountGuestModeTest {
    @Test
    public void withoutSignInTheAccountIsGuest() {
        new StartProgram().launch();
        assertTrue(AccountManagerService.INSTANCE.isGuestMode());
    }
}
