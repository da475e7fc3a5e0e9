/*
 * Launches the app past sign-in, sets a user through the account service, and finds the main
 * fragment by searching the fragment tree. Switching its host tab to FLASH and idling a second
 * brings up the square's title bar. The test then requires more than one tab and the pager at item
 * 0, and after the second tab is clicked, the pager at item 1.
 */
package com.pelrilia.leopard.flashApp.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The flash-app square's title bar (main chat, flash tab): a tapped tab turns the pager to its page. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppTitleBarTabTest {
    @Test
    public void aTappedTabTurnsThePager() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        // The user info is set before the tab switch below that builds the flash page.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        MainFragment main = findMain(((FragmentActivity) top).getSupportFragmentManager().getFragments());
        assertNotNull("no main fragment", main);
        main.switchHostTabTarget(MainHostTabTarget.FLASH);
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        FlashAppTitleBarLayout bar = top.findViewById(R.id.title_bar);
        ViewPager pager = top.findViewById(R.id.view_pager);
        assertNotNull("no title bar", bar);
        ViewGroup tabs = bar.findViewById(R.id.ll_tab_container);
        assertTrue(tabs.getChildCount() > 1);
        assertEquals(0, pager.getCurrentItem());
        // Child index 1 is the second tab; the assertions above ensure it exists and that the
        // pager starts on another page.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Depth-first search that tests each fragment and then its children, so a MainFragment nested
     * inside another fragment is still found; it returns null when there is none.
     */
    private static MainFragment findMain(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof MainFragment) return (MainFragment) f;
            MainFragment inner = findMain(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }
}
