/*
 * Drives the version preview's share button under Robolectric and checks the share panel dialog
 * that results. Both tests sign in, route to the preview page with a small app JSON, wait out the
 * click gate, tap share, and then read the panel as the latest dialog. The first test finds the
 * copy-link channel and cancels. The second installs a messaging app's package, marks the device
 * online, serves the share operation from a local gateway, and waits for the app's log to report
 * that share as failed. The gateway server is stopped in a finally block, so a failing assertion
 * does not leave it listening.
 */
package com.pelrilia.leopard.bizext.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.dialog.FlashVersionPreviewActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A version preview's share button opens the share panel (through the share service) with its link channel; cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {
    @Test
    public void shareOpensThePanelAndCancelClosesIt() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("flashVersionPreview", null)
                .withString("flashVersionPreviewFlashAppJson", "{\"appName\":\"记账本\",\"version\":\"3\",\"instanceId\":\"i1\"}")
                .navigation();
        Activity preview = program.follow();
        // The assertion message is the activity's string form, so a failure names whatever was on
        // top.
        assertTrue(String.valueOf(preview), preview instanceof FlashVersionPreviewActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        preview.findViewById(R.id.sl_flash_version_preview_share).performClick();
        program.follow();
        // The panel is whichever dialog Robolectric saw last, so nothing else may show a dialog
        // between the share tap and this line.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel != null && panel.isShowing());
        // Channels are matched by their exact label text; findText returns null when no label
        // matches.
        assertNotNull(StartProgram.findText(panel.getWindow().getDecorView(), "复制链接"));
        View cancel = StartProgram.findText(panel.getWindow().getDecorView(), "取消");
        // A second wait, so the cancel tap is not swallowed by the click gate right after the
        // share tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cancel.performClick();
        program.follow();
        assertFalse(panel.isShowing());
    }

    /** QQ goes through the QQ SDK with the server's share text; when QQ can't take it the failure is reported and the panel stays. */
    @Test
    public void qqShareThatQqRefusesIsReportedAsFailed() throws Exception {
        // Registers a package under this name with the shadow package manager before the panel is
        // built.
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capability set holding INTERNET, attached to the active network, makes connectivity
        // checks report the device as online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // The local gateway answers the share operation with success and a share URL; that
        // operation is called after the channel tap.
        com.sun.net.httpserver.HttpServer server = StartProgram.serveGateway("alipay.cognicore.flashapp.share",
                () -> "{\"success\":true,\"shareUrl\":\"https://share.example/s/1\"}");
        try {
            StartProgram program = new StartProgram();
            program.launch();
            program.open("20002117");
            program.closeSignIn();
            AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
            RouteDSLKt.postcard("flashVersionPreview", null)
                    .withString("flashVersionPreviewFlashAppJson", "{\"appName\":\"记账本\",\"version\":\"3\",\"instanceId\":\"i1\"}")
                    .navigation();
            Activity preview = program.follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            preview.findViewById(R.id.sl_flash_version_preview_share).performClick();
            program.follow();
            Dialog panel = ShadowDialog.getLatestDialog();
            View item = StartProgram.findText(panel.getWindow().getDecorView(), "QQ");
            assertNotNull(item);
            // Climbs from the label to its nearest clickable ancestor, which is the channel item.
            while (!item.isClickable()) {
                item = (View) item.getParent();
            }
            item.performClick();
            boolean failed = false;
            // Runs at most 50 rounds of 100 ms real sleep plus 200 ms of looper time. The log scan
            // restarts from the first entry each round, and the |= keeps failed true once any
            // entry has matched, which also ends the loop.
            for (int i = 0; i < 50 && !failed; i++) { // the share link comes from the gateway
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
                    failed |= log.msg != null && log.msg.contains("QQ share error");
                }
            }
            // This message covers the case where the failure was never logged within the rounds.
            assertTrue("the QQ SDK was not asked", failed);
            // The panel must still be open after the failed share.
            assertTrue(panel.isShowing());
        } finally {
            // Stops with no delay, inside finally, so the port is released whether the test passes
            // or fails.
            server.stop(0);
        }
    }
}
