/*
 * Checks that one scroll gesture on the shown square feed list starts the scroll performance
 * monitor exactly once. The test switches bottom tabs by clicking their views and finds the list
 * by walking the decor view. It then clears the Robolectric log, scrolls, and counts the log lines
 * that report a start. The square tab is hidden again in a finally block whatever the outcome.
 */
package com.pelrilia.leopard.flashapp.fragment.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A scroll of the shown square list is measured: the scroll performance monitor starts with the scroll, once a gesture. */
@RunWith(RobolectricTestRunner.class)
public class SquareScrollMonitorTest {
    private final StartProgram program = new StartProgram();

    /**
     * Idles three seconds of main-looper time so the tab's content can load, then returns the
     * activity the program reports after the switch.
     */
    private Activity showTab(Activity top, String tab) {
        LeopardBottomNavView nav = top.findViewById(R.id.bottom_nav_view);
        nav.getTabRootView(tab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return program.follow();
    }

    /**
     * The walk is depth-first and the first match wins; lists that are hidden or not held directly
     * by a refresh layout are skipped.
     */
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

    private static List<String> monitorStarts() {
        List<String> starts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log items with no message are skipped so contains is never called on null.
            if (item.msg != null && item.msg.contains("monitoring started")) {
                starts.add(item.msg);
            }
        }
        return starts;
    }

    @Test
    public void scrollingTheSquareListStartsTheMonitor() throws Exception {
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        top = showTab(top, "homeFlashapp");
        RecyclerView list = squareList(top.getWindow().getDecorView());
        assertNotNull(list);
        // Clearing here keeps starts logged while the tab was opening out of the count.
        ShadowLog.clear();
        list.smoothScrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            assertEquals(ShadowLog.getLogs().toString(), 1, monitorStarts().size());
        } finally {
            showTab(top, "homeOpenEye"); // the hidden square stops its power sampler
        }
    }
}
