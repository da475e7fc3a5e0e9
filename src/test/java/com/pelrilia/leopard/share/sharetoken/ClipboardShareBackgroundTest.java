/*
 * Checks the clipboard share recognizer's reaction to the app going to the background, driven
 * through FgBgMonitor. openAndMarkScheme opens the program, then sets the scheme flag and a last
 * processed share id on the singleton recognizer. moveToBackground stops the activity until the
 * monitor reports background. The main looper is then advanced in steps, to show that the clear
 * happens between 100 and 400 ms in, and that an onActivityStarted at 100 ms cancels it.
 */
package com.pelrilia.leopard.share.sharetoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.quinox.StartProgram;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The clipboard share's fg/bg listener: a real background (300 ms) clears the scheme state and
 * the last processed share; a return within 300 ms cancels the clear.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardShareBackgroundTest {
    /**
     * The recognizer is a singleton, so state set in one test stays there unless the code under
     * test clears it.
     */
    private final ClipboardShareLinkRecognizer recognizer = ClipboardShareLinkRecognizer.INSTANCE;

    private Activity openAndMarkScheme() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open("20002117");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The state is marked after the one-second idle, so startup work on the looper cannot
        // overwrite it before the background step.
        recognizer.markSchemeInvocation();
        recognizer.setLastProcessedShareId("share-1");
        return top;
    }

    /**
     * Keeps calling onActivityStopped until isInBackground reports true, so the test does not
     * depend on how many stops the monitor needs to decide it is in the background.
     */
    private static void moveToBackground(FgBgMonitor monitor, Activity top) {
        while (!monitor.isInBackground()) {
            monitor.onActivityStopped(top);
        }
    }

    @Test
    public void aRealBackgroundClearsTheSchemeStateAfter300ms() throws Exception {
        Activity top = openAndMarkScheme();
        FgBgMonitor monitor = FgBgMonitor.getInstance(top);
        moveToBackground(monitor, top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At 100 ms the 300 ms delay has not yet passed, so the flag must still be set.
        assertTrue(recognizer.isSchemeInvocation());
        // Another 300 ms brings the total to 400 ms, past the delay, so the clear has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(recognizer.isSchemeInvocation());
        assertNull(recognizer.getLastProcessedShareId());
        // hasGoneBackground is a static flag on the recognizer class that the real-background path
        // sets.
        assertTrue(ClipboardShareLinkRecognizer.hasGoneBackground);
    }

    @Test
    public void aReturnWithin300msKeepsTheSchemeState() throws Exception {
        Activity top = openAndMarkScheme();
        FgBgMonitor monitor = FgBgMonitor.getInstance(top);
        moveToBackground(monitor, top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The return comes at 100 ms, before the 300 ms clear is due.
        monitor.onActivityStarted(top);
        // A full second, well past 300 ms, shows that the clear was cancelled and not just
        // delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(recognizer.isSchemeInvocation());
        assertEquals("share-1", recognizer.getLastProcessedShareId());
    }
}
