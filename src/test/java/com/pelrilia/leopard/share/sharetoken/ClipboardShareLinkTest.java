/*
 * Checks how a share link found on the clipboard is held for a guest and then used after login.
 * The first test copies a link into surrounding text, opens the program, and expects a pending
 * share target that cannot be shown yet. The second test marks the device online and serves the
 * share-info gateway. It then leaves the guest state by closing sign-in, setting user info and
 * sending the login-success local broadcast, and polls until a preview dialog appears and the
 * pending target is gone. The server is stopped in finally.
 */
package com.pelrilia.leopard.share.sharetoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.chat.service.LoginReceiver;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A share link copied to the clipboard is recognized when the leopard app's page resumes; a guest's share waits for the login. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardShareLinkTest {
    @Test
    public void copiedShareLinkWaitsForTheLogin() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link sits inside ordinary words, so recognition has to pick it out of the text
        // around it.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "Try this app https://share-host.example/share/abc123 now"));
        Activity top = program.open("20002117");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no signed-in user, the recognized link is kept as a pending target instead of being
        // shown.
        assertTrue(String.valueOf(top), ClipboardShareLinkRecognizer.INSTANCE.hasPendingShareTarget());
        // assertEquals against false checks the boxed result exactly, so it must be false and not
        // null.
        assertEquals(false, ClipboardShareLinkRecognizer.INSTANCE.canShowShareLink());
    }

    /** The share that waited for the login opens its preview once the login succeeds. */
    @Test
    public void theShareThatWaitedOpensAfterTheLogin() throws Exception {
        // The active network is given internet capability so the share-info request is made after
        // login.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // The response's content field is a JSON array encoded as a string, so it is escaped once
        // for that JSON string and again for this Java literal.
        HttpServer server = StartProgram.serveGateway("alipay.cognicore.share.info.query", () -> "{\"success\":true,\"shareInfo\":"
                + "{\"sceneCode\":\"CHAT\",\"title\":\"周末去哪儿玩\",\"content\":\"[{\\\"role\\\":\\\"user\\\",\\\"content\\\":\\\"周末去哪儿玩\\\"}]\"}}");
        try {
            StartProgram program = new StartProgram();
            program.launch();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // A different share id from the first test, so a share already handled by the
            // singleton recognizer does not affect this run.
            clipboard.setPrimaryClip(ClipData.newPlainText("share", "Try this app https://share-host.example/share/abc456 now"));
            program.open("20002117");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(ClipboardShareLinkRecognizer.INSTANCE.hasPendingShareTarget());
            // Sign-in is closed and user info is set before the login broadcast, so the pending
            // share is resumed for a signed-in account.
            program.closeSignIn();
            AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
            LocalBroadcastHelper.INSTANCE.sendBroadcast(LoginReceiver.Companion.getLEOPARD_ALIPAY_LOGIN_SUCCESS());
            Dialog preview = null;
            // Polls up to 50 times, sleeping 100 ms of real time for the gateway reply and
            // advancing the main looper 200 ms each step, until the newest dialog is showing.
            for (int i = 0; i < 50 && (preview == null || !preview.isShowing()); i++) { // the share info comes from the gateway
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                preview = ShadowDialog.getLatestDialog();
            }
            assertTrue("no share preview after the login", preview != null && preview.isShowing());
            // The pending target is cleared once its preview has been shown, so it is not opened a
            // second time.
            assertFalse(ClipboardShareLinkRecognizer.INSTANCE.hasPendingShareTarget());
        } finally {
            server.stop(0);
        }
    }
}
