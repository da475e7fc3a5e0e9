/*
 * Checks the clipboard reward-password flow for a guest. Reward-password text is put on the
 * clipboard before the program opens, so the app finds it on opening and shows a panel. Tapping
 * the panel's login button must close the panel and leave a pending query in
 * RewardPasswordQueryDispatcher. That query is cleared in finally, so it does not leak into later
 * tests.
 */
package com.pelrilia.leopard.share.sharetoken;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A reward password copied to the clipboard shows the reward panel when the app opens; a guest's go keeps the query for after the login. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardRewardPasswordTest {
    @Test
    public void copiedRewardPasswordOffersThePanelAndAGuestsGoWaitsForTheLogin() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before open, so it is already on the clipboard when the app first looks
        // at it.
        clipboard.setPrimaryClip(ClipData.newPlainText("password", "碰一下口令红包AB12CD"));
        program.open("20002117");
        // One second of main-looper time lets the clipboard check run and the panel be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel != null && panel.isShowing());
        // The panel is identified by its heading text, searched under the dialog window's decor
        // view.
        assertNotNull(StartProgram.findText(panel.getWindow().getDecorView(), "收到一条口令"));
        View go = StartProgram.findText(panel.getWindow().getDecorView(), "去登录");
        // No query is pending before the tap, so the pending query seen afterwards must come from
        // the tap itself.
        assertFalse(RewardPasswordQueryDispatcher.hasPendingQuery());
        try {
            go.performClick();
            // idle runs everything now due on the main looper, including work the click posted,
            // before the state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(RewardPasswordQueryDispatcher.hasPendingQuery());
            assertFalse(panel.isShowing());
        } finally {
            RewardPasswordQueryDispatcher.INSTANCE.clearPendingQuery(); // the JVM keeps it for the next test class
        }
    }
}
