/*
 * Opens the collection through the myCollection route on the flashApp tab and takes the fragment
 * shown in its pager. It checks that the empty, error and list containers of that fragment each
 * hold exactly one child. This shows that each part was placed in its own container and none was
 * added twice.
 */
package com.pelrilia.leopard.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection's flash-app tab: its page puts the empty, error and list parts each in its own container. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {
    @Test
    public void flashAppTabHoldsItsEmptyErrorAndListParts() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("myCollection", null).withString("tabId", "flashApp").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof MyCollectionActivityV2);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = top.findViewById(R.id.view_pager);
        // The current page is taken through the adapter's instantiateItem, and the next line
        // checks that it is a FavoriteFragment before its view is used.
        Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertTrue(String.valueOf(page), page instanceof FavoriteFragment);
        View root = ((FavoriteFragment) page).getView();
        for (int id : new int[] {R.id.fl_empty_container, R.id.fl_error_container, R.id.fl_favorite_list_container}) {
            // The resource entry name is the failure message, so a wrong count names the container
            // it came from.
            assertEquals(top.getResources().getResourceEntryName(id), 1, ((ViewGroup) root.findViewById(id)).getChildCount());
        }
    }
}
