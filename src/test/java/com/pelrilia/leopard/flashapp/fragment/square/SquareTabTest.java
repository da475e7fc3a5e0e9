/*
 * Opens the square tab from the main screen and, with no feed server to answer, checks the feed
 * list's error state and its retry. openSquareTab closes the sign-in screen, clicks the square tab
 * in the bottom navigation and settles. settle follows the program, idles three seconds of
 * main-looper time so the request can fail, then follows again to return the activity on top.
 */
package com.pelrilia.leopard.flashapp.fragment.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's flash-app square tab (app 20002117 from the start): its feed list asks for the first page; with no
 * feed server the list shows the error state, whose retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareTabTest {
    private final StartProgram program = new StartProgram();

    private Activity openSquareTab() throws Exception {
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LeopardBottomNavView nav = top.findViewById(R.id.bottom_nav_view);
        nav.getTabRootView("homeFlashapp").performClick();
        return settle();
    }

    private Activity settle() {
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return program.follow();
    }

    @Test
    public void squareTabShowsTheFeedsErrorState() throws Exception {
        Activity top = openSquareTab();
        TextView tips = top.findViewById(R.id.app_wall_list_internet_error_main_tips_tv);
        assertTrue(tips.isShown());
        assertEquals(top.getString(R.string.app_wall_internet_error_main_tips), tips.getText().toString());
    }

    @Test
    public void retryAsksForTheFeedAgain() throws Exception {
        Activity top = openSquareTab();
        View retry = top.findViewById(R.id.app_wall_list_internet_error_btn);
        View error = (View) retry.getParent();
        retry.performClick();
        // Right after the click the error view must be hidden, which shows that retry leaves the
        // error state before asking again.
        assertFalse(error.isShown());
        settle();
        // Once the second request fails too, the same error view is shown again.
        assertTrue(error.isShown());
    }
}
