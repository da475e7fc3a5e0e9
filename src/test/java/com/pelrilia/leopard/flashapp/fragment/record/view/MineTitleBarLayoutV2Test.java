/*
 * Opens the home page on the favorited-post sub tab and checks that the title bar's tab views
 * drive the pager. Tab views are matched to pages by child index, so the test first requires as
 * many tab views as pager pages. Tapping the current tab must leave the page unchanged, and
 * tapping another must move both the pager and the title bar's selection.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's title bar: a tapped tab turns the pager to its page; the page shown already stays. */
@RunWith(RobolectricTestRunner.class)
public class MineTitleBarLayoutV2Test {
    @Test
    public void tappedTabTurnsThePagerToItsPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppHomePage", null).withString("subTabId", "favoritedPost").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppHomePageActivity);
        ViewPager pager = top.findViewById(R.id.view_pager);
        MineTitleBarLayoutV2 titleBar = top.findViewById(R.id.title_bar);
        ViewGroup tabs = titleBar.findViewById(R.id.ll_tab_container);
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        int shown = pager.getCurrentItem();
        // Picks a page that is not shown: 1 when page 0 is shown, otherwise 0. The pager therefore
        // needs at least two pages.
        int other = shown == 0 ? 1 : 0;

        tabs.getChildAt(shown).performClick();
        // Idling runs any page change the click posted before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, pager.getCurrentItem());

        tabs.getChildAt(other).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, pager.getCurrentItem());
        assertEquals(other, titleBar.getSelectedPosition());
    }
}
