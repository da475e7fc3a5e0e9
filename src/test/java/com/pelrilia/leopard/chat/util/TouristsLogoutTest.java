/*
 * Launches to the main screen, routes to the search page, then sends the logout local broadcast.
 * After the main looper runs, it checks that the activity on top is MainActivity again.
 */
package com.pelrilia.leopard.chat.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.flashApp.search.SearchActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logout broadcast while another page of the leopard app is on top brings the main chat back (the tourist helper's logout subscription). */
@RunWith(RobolectricTestRunner.class)
public class TouristsLogoutTest {
    @Test
    public void logoutOnAnotherPageReturnsToTheMainChat() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        // The search page is opened through the router so that another page of the app is on top
        // when the logout arrives.
        RouteDSLKt.postcard("searchPage", null).navigation();
        Activity search = program.follow();
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
        LocalBroadcastHelper.INSTANCE.sendBroadcast("com.alipay.security.logout");
        // Handling of the broadcast is posted; running the looper applies it before the top page
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
    }
}
