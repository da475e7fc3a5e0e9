/*
 * Routes to myCollection asking for the chat tab. It checks that MyCollectionActivityV2 has three
 * pages and that the current page is a MyChatCollectionFragment.
 */
package com.pelrilia.leopard.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My collection opened by its route on the asked tab: flash apps, square posts and chats as pages, the chats shown. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityV2Test {
    @Test
    public void collectionOpensOnTheAskedTab() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("myCollection", null).withString("tabId", "chat").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof MyCollectionActivityV2);
        ViewPager pager = top.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The current position is the failure message, so a wrong tab reports which page opened
        // instead.
        assertTrue(String.valueOf(pager.getCurrentItem()),
                pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof MyChatCollectionFragment);
    }
}
