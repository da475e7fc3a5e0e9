package com.pelrilia.leopard.component.core;

import static org.junit.Assert.assertTrue;

import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The main screen's components are timed as they start; with no trace logger each cost goes to logcat. */
@RunWith(RobolectricTestRunner.class)
public class ComponentStartupTraceTest {
    @Test
    public void componentCostsReachLogcat() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LPStartupTrace")) {
            logged |= item.msg.startsWith("cost name=component_");
        }
        assertTrue("no component cost in logcat", logged);
    }
}
