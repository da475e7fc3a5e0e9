/*
 * Launches the framework, sends the push channel's transfer command to the app's own package, and
 * runs the main looper so the receiver declared in the manifest handles it. It then looks through
 * every broadcast the app sent for the notify command and checks its body and target package.
 */
package com.alipay.mobile.quinox.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A command the push channel hands over (com.alipay.mobile.push.CMD_TRANSFERD) reaches the launcher's receiver from
 * the manifest, which passes it on to the app as the data-tunnel notify command.
 */
@RunWith(RobolectricTestRunner.class)
public class PushStartPageReceiverTest {
    @Test
    public void transferredPushCommandIsPassedOnAsNotify() throws Exception {
        new StartProgram().launch();
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside this app, and push_ext carries an empty array as
        // its payload.
        app.sendBroadcast(new Intent("com.alipay.mobile.push.CMD_TRANSFERD").setPackage(app.getPackageName()).putExtra("push_ext", "[]"));
        // Robolectric queues broadcasts on the main looper, so without this idle the receiver
        // would not have run before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent notify = null;
        // The loop keeps the last NOTIFY intent it meets and passes over the rest, including the
        // transfer command the test sent itself.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            notify = "com.alipay.mobile.command.NOTIFY".equals(sent.getAction()) ? sent : notify;
        }
        assertNotNull("the notify command was sent", notify);
        assertEquals("NOTIFY_RECEIVER=com.eg.android.AlipayGphone&TYPE=datatunnel", notify.getStringExtra("BODY"));
        assertEquals(app.getPackageName(), notify.getPackage());
    }
}
