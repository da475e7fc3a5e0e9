/*
 * Launches the program, opens app 20002117 and takes the activity returned by closeSignIn as the
 * top screen. That screen must be MainActivity, and its support fragment manager must hold a
 * MainFragment under the tag main_host_fragment.
 */
package com.pelrilia.leopard.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.chat.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The leopard app (20002117), started from the program's app registry, opens the main chat screen with its chat. */
@RunWith(RobolectricTestRunner.class)
public class BootLoaderTest {
    @Test
    public void leopardAppOpensTheMainChat() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // A null result here means no fragment was added under the tag. The next assertion reports
        // that before the type is checked.
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        assertNotNull(host);
        assertTrue(host instanceof MainFragment);
    }
}
