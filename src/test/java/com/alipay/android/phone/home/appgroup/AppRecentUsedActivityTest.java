/*
 * Each test boots the shared program, stores a recent history in the openplatform_app_center
 * preferences, starts the page through RecentMoreApp and follows to the started activity. The
 * tests then read the page's model list and its ListView, found by a depth-first walk of the
 * window. One test checks that a tap on row 0 starts the market app. The other checks that a long
 * press on row 1, then the menu's last row, removes that app from the list, the adapter and the
 * stored history.
 */
package com.alipay.android.phone.home.appgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alipay.android.phone.home.app.MarketApp;
import com.alipay.android.phone.home.app.RecentMoreApp;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The recent apps page ("recentUseMore") lists the recent history, opens an app on a tap and removes one on a long press. */
@RunWith(RobolectricTestRunner.class)
public class AppRecentUsedActivityTest {
    /**
     * One program per test instance, so the launch in openRecent and the later follow calls act on
     * the same running program.
     */
    private final StartProgram program = new StartProgram();

    private AppRecentUsedActivity openRecent() {
        program.launch();
        Context context = RuntimeEnvironment.getApplication();
        // The history is stored after launch and committed synchronously, so the page built next
        // reads "20000081,20000001" and lists the market first, then 20000001, in that stored
        // order.
        context.getSharedPreferences("openplatform_app_center", Context.MODE_PRIVATE).edit()
                .putString("recent", "20000081,20000001").commit();
        RecentMoreApp.getInstance(context).authAndLaunch(null);
        return (AppRecentUsedActivity) program.follow();
    }

    private static List<String> ids(AppRecentUsedActivity activity) {
        List<String> ids = new ArrayList<>();
        for (AppModel model : activity.containerView) {
            ids.add(model.getAppId());
        }
        return ids;
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The loop condition doubles as the type check: a view that is not a ViewGroup skips the
        // loop and yields null, so the first ListView in depth-first order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void recentAppsAreListedAndATapOpensTheApp() {
        AppRecentUsedActivity activity = openRecent();
        assertEquals(List.of("20000081", "20000001"), ids(activity));
        ListView listView = list(activity.getWindow().getDecorView());
        assertEquals(2, listView.getAdapter().getCount());

        // The market is not running before the tap, so finding it afterwards shows that the tap on
        // row 0 started it.
        assertNull(LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20000081"));
        listView.performItemClick(null, 0, 0);
        program.follow();
        assertTrue(LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20000081") instanceof MarketApp);
    }

    @Test
    public void removingAnAppDropsItFromListAndHistory() throws Exception {
        AppRecentUsedActivity activity = openRecent();
        ListView listView = list(activity.getWindow().getDecorView());
        assertTrue(listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1));
        Dialog menu = null;
        // Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
        // round so posted work can show the menu.
        for (int i = 0; i < 100 && menu == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            menu = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no menu after the long press", menu);
        ViewGroup rows = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // The last row of the menu's content is taken as the remove entry; removing row 1
        // (20000001) leaves only 20000081 in the list, the adapter and the stored string.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("20000081"), ids(activity));
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("20000081", RuntimeEnvironment.getApplication()
                .getSharedPreferences("openplatform_app_center", Context.MODE_PRIVATE).getString("recent", null));
    }
}
