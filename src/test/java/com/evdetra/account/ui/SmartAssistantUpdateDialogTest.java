/*
 * Drives the whole program under Robolectric to check that a deep link whose minVersion is above
 * the running client is held back and leads to the update dialog. The @Before step starts an
 * HttpServer through StartProgram.serveGateway for the version-check operation, with a canned JSON
 * answer. The @After step stops that server so the next test can start its own. The test launches
 * the program, opens the app, logs a user in and opens the link, then polls the main looper until
 * the update dialog is the latest dialog.
 */
package com.evdetra.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A link that needs a newer client (minVersion above this one) is held back, and when the upgrade check (a local
 * gateway) offers a new version the upgrade dialog asks for the update.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartAssistantUpdateDialogTest {
    private HttpServer server;

    @Before
    public void serveTheGateway() throws Exception {
        // The canned newest and upgrade versions equal the link's minVersion of 99.0.0, so the
        // check has a version to offer.
        server = StartProgram.serveGateway("alipay.client.versionUpdateCheckNew", () -> "{\"resultStatus\":202,\"newestVersion\":\"99.0.0\",\"upgradeVersion\":\"99.0.0\"}");
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once instead of waiting for exchanges still in
        // progress.
        server.stop(0);
    }

    @Test
    public void aLinkForANewerClientAsksForTheUpdate() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // A user is logged in before the link is opened, so the link is handled for a signed-in
        // account.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        program.open("leopards://platformapi/startapp?appId=20002117&target=about&minVersion=99.0.0");
        Dialog dialog = null;
        // Polls at most 50 rounds of 100 ms, about 5 seconds. Each round gives the gateway thread
        // time, then runs the main-thread tasks posted since. The loop stops early once the latest
        // dialog is the update dialog.
        for (int i = 0; i < 50 && !(dialog instanceof SmartAssistantUpdateDialog); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        // String.valueOf(dialog) puts whatever dialog was last shown, or "null", into the failure
        // message.
        assertTrue(String.valueOf(dialog), dialog instanceof SmartAssistantUpdateDialog);
        assertTrue(dialog.isShowing());
        assertEquals("当前版本过低", ((TextView) dialog.findViewById(R.id.update_main_title)).getText().toString());
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.update_confirm_button)).getText().toString());
    }
}
