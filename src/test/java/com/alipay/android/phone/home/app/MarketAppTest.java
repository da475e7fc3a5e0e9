package com.alipay.android.phone.home.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app market (20000081) has no entry activity of its own: it starts and routes itself, the launcher page stays. */
@RunWith(RobolectricTestRunner.class)
public class MarketAppTest {
    @Test
    public void marketAppStartsWithoutEntryActivity() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        assertEquals("com.eg.android.AlipayGphone.AlipayLogin", program.open("20000081").getClass().getName());
        assertTrue(LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20000081") instanceof MarketApp);
    }
}
