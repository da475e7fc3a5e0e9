package com.pelrilia.leopard.share.sharetoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A share link copied to the clipboard is recognized when the leopard app's page resumes; a guest's share waits for the login. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardShareLinkTest {
    @Test
    public void copiedShareLinkWaitsForTheLogin() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "Try this app https://share-host.example/share/abc123 now"));
        Activity top = program.open("20002117");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(String.valueOf(top), ClipboardShareLinkRecognizer.INSTANCE.hasPendingShareTarget());
        assertEquals(false, ClipboardShareLinkRecognizer.INSTANCE.canShowShareLink());
    }
}
