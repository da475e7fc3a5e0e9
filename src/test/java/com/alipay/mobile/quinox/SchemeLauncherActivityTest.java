package com.alipay.mobile.quinox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A route sent as a leopards:// scheme is taken by the scheme launcher (manifest VIEW filter), verified and handed
 * to the launcher (LauncherActivity.alias), which runs it through the SchemeService (once); the leopard app takes it
 * and, for a guest, opens the sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeLauncherActivityTest {
    @Test
    public void loginRouteGoesThroughTheSchemeLauncher() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open("/login");
        Intent handedOn = program.started("com.alipay.mobile.quinox.LauncherActivity.alias").getIntent();
        assertTrue(String.valueOf(handedOn), handedOn.hasExtra("isFromSchemeRouter"));
        assertFalse("the launcher ran the scheme", handedOn.getBooleanExtra("isFromSchemeRouter", true));
        assertEquals("com.alipay.mobile.quinox.LauncherActivity.alias", handedOn.getComponent().getClassName());
        Uri scheme = handedOn.getParcelableExtra("launcherSchemeUri");
        assertEquals("login", scheme.getQueryParameter("target"));
        assertEquals("20002117", scheme.getQueryParameter("appId"));
        assertTrue("the leopard app took the route", program.started("com.pelrilia.leopard.MainActivity") != null);
        assertEquals("a guest's login route asks for the sign-in", "com.evdetra.account.activity.LoginHalfScreenActivity", top.getClass().getName());
    }
}
