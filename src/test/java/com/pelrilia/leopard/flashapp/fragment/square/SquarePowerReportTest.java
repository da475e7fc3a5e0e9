package com.pelrilia.leopard.flashapp.fragment.square;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The square feed list samples the app's power use while it is shown and sends each full window of samples as the
 * power event (4148) with the list's tab; samples taken while the list scrolls count as active time.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePowerReportTest {
    private final StartProgram program = new StartProgram();
    private Activity top;

    /** Opens the square tab with a short sampling window: two samples 50 ms apart. */
    private void openSquareTab() throws Exception {
        program.launch();
        Map<String, String> configs = new HashMap<>();
        configs.put("leopard_square_power_sample_interval_ms", "50");
        configs.put("leopard_square_power_flush_count", "2");
        configs.put("leopard_square_power_min_duration_ms", "0");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName())).saveConfigs(configs);
        program.open("20002117");
        top = program.closeSignIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        showTab("homeFlashapp");
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowLog.clear();
        top = program.follow();
    }

    private void showTab(String tab) {
        LeopardBottomNavView nav = top.findViewById(R.id.bottom_nav_view);
        nav.getTabRootView(tab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Another tab hides the square, which stops its sampler (it would go on sampling for the rest of the JVM). */
    @After
    public void hideSquare() {
        if (top != null) {
            showTab("homeOpenEye");
        }
    }

    /** The first power event whose params contain every given text, waiting up to five seconds of real time. */
    private String powerEvent(String... texts) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            // the sampler reads the list's state on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AntEvent")) {
                boolean all = item.msg.contains("code=4148,");
                for (String text : texts) {
                    all &= item.msg.contains(text);
                }
                if (all) {
                    return item.msg;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private RecyclerView squareList(View view) {
        if (view instanceof RecyclerView && view.getParent() instanceof SwipeRefreshLayout && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = squareList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shownSquareListReportsItsPowerWindows() throws Exception {
        openSquareTab();
        String event = powerEvent("flush_reason=periodic", "sample_count=2", "feed_tab=recommend", "category=recommend");
        assertNotNull(ShadowLog.getLogsForTag("AntEvent").toString(), event);
        assertTrue(event, event.contains("active_duration_ms=0,"));
    }

    @Test
    public void samplesWhileTheListScrollsCountAsActive() throws Exception {
        openSquareTab();
        RecyclerView list = squareList(top.getWindow().getDecorView());
        assertNotNull(list);
        list.smoothScrollBy(0, 200);
        String event = powerEvent("idle_duration_ms=0,");
        assertNotNull(ShadowLog.getLogsForTag("AntEvent").toString(), event);
        assertTrue(event, event.contains("sample_count=2,"));
    }

    @Test
    public void hiddenSquareSendsNoMoreReports() throws Exception {
        openSquareTab();
        assertNotNull(powerEvent());
        showTab("homeOpenEye");
        ShadowLog.clear();
        assertNull(ShadowLog.getLogsForTag("AntEvent").toString(), powerEvent());
    }
}
