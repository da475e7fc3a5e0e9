/*
 * Launches the program and opens an app link whose scheme query parameter carries an encoded
 * leopards scheme. It checks that the launcher alias was started with that inner scheme as its
 * launcherSchemeUri extra and an sl_from extra of "2".
 */
package com.alipay.mobile.quinox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An app link (https://links.example/?scheme=...) opens its inner scheme through the scheme launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppLinksActivityTest {
    @Test
    public void appLinkRunsItsInnerScheme() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        String inner = "leopards://platformapi/startapp?appId=20002117&target=login";
        // Uri.encode escapes the inner scheme, so its own query (appId, target) stays one value of
        // the outer scheme parameter instead of splitting into outer parameters.
        program.open("https://links.example/?scheme=" + Uri.encode(inner));
        // started returns the last activity whose intent names this alias, or null, in which case
        // the next line fails with a NullPointerException.
        Activity top = program.started("com.alipay.mobile.quinox.LauncherActivity.alias");
        assertEquals("com.alipay.mobile.quinox.LauncherActivity.alias", top.getIntent().getComponent().getClassName());
        Uri scheme = top.getIntent().getParcelableExtra("launcherSchemeUri");
        assertEquals("2", top.getIntent().getStringExtra("sl_from"));
        assertEquals("login", scheme.getQueryParameter("target"));
    }
}
