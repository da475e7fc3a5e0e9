package com.alipay.android.phone.mobilesdk.monitorsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.android.phone.mobilesdk.monitorsdk.config.MonitorConfigManager;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Monitor events of the started program pass each code's sampling config from the config service. */
@RunWith(RobolectricTestRunner.class)
public class AntAppMonitorTest {

    private List<String> events() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AntEvent")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Starts the program with both tests' code configs. The monitor keeps its config for the
     * process, so both codes are loaded whichever test runs first.
     */
    private void start() throws Exception {
        Map<String, String> configs = new HashMap<>();
        configs.put("MIDDLEWARE_MONITOR_SDK_RULE_page_cost", "{\"reportType\":101,\"rate\":{\"cost\":10000}}");
        configs.put("MIDDLEWARE_MONITOR_SDK_RULE_quiet", "{\"rate\":{\"count\":0,\"cost\":0,\"failure\":10000}}");
        new StartProgram().launch();
        ConfigService config = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        config.saveConfigs(configs);
        // the first call reads the config; its posted rule parse runs before the codes are used
        AntAppMonitor.count("monitor_test_init");
        // the monitor lives as long as the process: an earlier program in this JVM may have set it up
        MonitorConfigManager.getInstance().setOnSingleRateConfigRequest(config::getConfig);
        shadowOf(MonitorSdkManager.getInstance().getHandler().getLooper()).idle();
        MonitorConfigManager.getInstance().getConfig("page_cost");
        MonitorConfigManager.getInstance().getConfig("quiet");
        ShadowLog.clear();
    }

    @Test
    public void costWithStepsIsReportedAtItsEnd() throws Exception {
        start();

        String traceId = AntAppMonitor.Cost.start("page_cost", 1000L, null);
        AntAppMonitor.Cost.stepStart(traceId, 1300L, "load");
        AntAppMonitor.Cost.stepEnd(traceId, 1800L, "load");
        assertTrue(events().toString(), events().isEmpty());
        AntAppMonitor.Cost.end(traceId, 2000L, null);

        List<String> events = events();
        assertEquals(events.toString(), 4, events.size());
        assertTrue(events.get(0), events.get(0).contains("code=page_cost") && events.get(0).contains("type=a, avg=1000, step=end"));
        assertTrue(events.get(2), events.get(2).contains("type=a, avg=500, step=load"));
        assertTrue(events.get(3), events.get(3).contains("type=l, avg=800, step=start>load_start>load_end,"));
    }

    @Test
    public void codeSampledAtZeroSendsNothingWhileFailuresKeepTheirOwnRate() throws Exception {
        start();

        AntAppMonitor.count("quiet");
        AntAppMonitor.Cost.end(AntAppMonitor.Cost.start("quiet", 1000L, null), 2000L, null);
        assertTrue(events().toString(), events().isEmpty());

        AntAppMonitor.failure("quiet", "7", "broken");
        assertEquals(1, events().size());
        assertTrue(events().get(0), events().get(0).contains("code=quiet, type=f, errorCode=7, errorMsg=broken"));
    }
}
