package com.ali.user.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest's cold start of the leopard app asks for the sign-in: the main screen starts the login app (20000008), which
 * opens the login page the app's login provider names, with the caller's params; closing it shows the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAppTest {
    @Test
    public void guestColdStartOpensTheLoginPageOverTheMainScreen() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open("20002117");
        assertNotNull("the login app runs", LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20000008"));
        assertEquals("com.evdetra.account.activity.LoginHalfScreenActivity", top.getClass().getName());
        assertEquals("true", top.getIntent().getStringExtra("isColdLaunch"));
        assertEquals("mainChat", top.getIntent().getStringExtra("guest_login"));
        assertEquals("com.pelrilia.leopard.MainActivity", program.closeSignIn().getClass().getName());
    }
}
