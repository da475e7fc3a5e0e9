package com.alipay.mobile.quinox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.splash.WelcomeHider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manifest's launcher starts through the framework to the first screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void launcherReachesFirstScreen() {
        Activity first = new StartProgram().launch();
        assertTrue(LauncherApplicationAgent.isInited());
        assertEquals("com.eg.android.AlipayGphone.AlipayLogin", first.getClass().getName());
        assertSame(first, LauncherApplicationAgent.getTopActivity());
        // the splash is gone and its launcher_holder shows the entry app's tab host
        assertNotNull(StartProgram.findById(first.getWindow().getDecorView(), "launcher_holder"));
        assertTrue(StartProgram.fragments(first).contains("com.alipay.android.launcher.TabLauncherFragment"));
        // the launcher's agent (meta-data agent.activity) ran its steps: the splash's welcome is done
        assertTrue(WelcomeHider.isWelcomeFinished());
    }
}
