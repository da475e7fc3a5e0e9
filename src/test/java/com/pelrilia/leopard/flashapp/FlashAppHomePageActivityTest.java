package com.pelrilia.leopard.flashApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.fragment.record.MyCollectionFragment;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishFragment;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The flash-app home page opened by its route on the favourites tab (as the chat's "go see" toast opens it):
 * the pager holds the user's pages (published, favourites, creations, liked) and shows the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashAppHomePageActivityTest {
    @Test
    public void homePageOpensOnTheAskedTab() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppHomePage", null).withString("subTabId", "favoritedPost").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppHomePageActivity);
        ViewPager pager = top.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(String.valueOf(pager.getCurrentItem()),
                pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof MyCollectionFragment);
    }

    /** Another user's page keeps only the published tab: likes, favourites and creations are the owner's alone. */
    @Test
    public void anotherUsersPageShowsOnlyThePublished() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppHomePage", null)
                .withString("authorInfo", "{\"alipayUserId\":\"2088000000000001\",\"nickName\":\"someone\"}").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppHomePageActivity);
        ViewPager pager = top.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof PublishFragment);
    }
}
