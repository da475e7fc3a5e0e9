package com.alipay.mobile.framework.service.common;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An alipaylite:// link opened by another app reaches SchemeStartActivity (its manifest entry takes the scheme), which
 * starts the linked app (the lite links serve the CN region only, so the device is in China).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SchemeStartActivityTest {
    @Test
    public void aLiteLinkStartsItsApp() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open(SchemeStartActivity.SCHEME_PREFIX + "20002102");
        assertEquals("20002102", LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp().getAppId());
        assertEquals("com.alipay.mobile.myarchivesapp.activity.ArchivesMainActivity", program.top().getClass().getName());
    }
}
