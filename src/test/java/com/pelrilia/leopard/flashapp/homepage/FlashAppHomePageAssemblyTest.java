/*
 * Opens the flash-app home page through its route and checks that its component containers end up
 * with child views. Each test starts its own program, and a container holding at least one child
 * counts as assembled. The first test uses the plain route and checks the user card and mine
 * containers. openOnTab adds a subTabId so the favourites and creations containers can be checked
 * on their own pages.
 */
package com.pelrilia.leopard.flashApp.homepage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's user card and the user's pages are assembled into their containers through the
 * home page's component pieces.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashAppHomePageAssemblyTest {
    @Test
    public void userCardAndPagesAreAssembled() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppHomePage", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppHomePageActivity);
        assertTrue(((ViewGroup) top.findViewById(R.id.fl_user_info_container)).getChildCount() > 0);
        assertTrue(((ViewGroup) top.findViewById(R.id.fl_flash_app_mine_container)).getChildCount() > 0);
    }

    private Activity openOnTab(String tab) throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // subTabId picks the page shown first: "favoritedPost" opens favourites and "creative"
        // opens creations.
        RouteDSLKt.postcard("flashAppHomePage", null).withString("subTabId", tab).navigation();
        return program.follow();
    }

    /** The favourites page assembles its tab component into its container. */
    @Test
    public void favouritesPageAssemblesItsTabs() throws Exception {
        Activity top = openOnTab("favoritedPost");
        assertTrue(((ViewGroup) top.findViewById(R.id.fl_my_collection_container)).getChildCount() > 0);
    }

    /** The creations page assembles its history component into its container. */
    @Test
    public void creationsPageAssemblesItsHistory() throws Exception {
        Activity top = openOnTab("creative");
        assertTrue(((ViewGroup) top.findViewById(R.id.fl_creative_history_container)).getChildCount() > 0);
    }
}
