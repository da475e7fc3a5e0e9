/*
 * Drives the favorited-post page under Robolectric and checks that its square button hands the
 * square tab to the main page. The test opens the collection route, finds the page's fragment by a
 * depth-first search of the activity's fragments and their children, and clicks the button. The
 * dispatcher's pending arguments are drained before the click, so the arguments read afterwards
 * can only come from that click.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favorited-post page of "my collection": its square button (outside the square) asks the main page for the square tab. */
@RunWith(RobolectricTestRunner.class)
public class FavoritedPostPageTest {
    @Test
    public void theSquareButtonAsksTheMainPageForTheSquareTab() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("myCollection", null).navigation();
        Activity top = program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A search is needed because the favorited-post fragment may sit inside another fragment's
        // child manager rather than being added to the activity directly.
        Fragment page = find(((FragmentActivity) top).getSupportFragmentManager().getFragments());
        assertNotNull("no favorited-post page in " + top, page);
        View square = page.getView().findViewById(R.id.fl_square_button);
        // Drains any arguments queued before the click; otherwise an earlier bundle could satisfy
        // the assertions below.
        MainHostNavDispatcher.INSTANCE.consumePendingFlashArgs();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        square.performClick();
        Bundle args = MainHostNavDispatcher.INSTANCE.consumePendingFlashArgs();
        assertNotNull(args);
        assertEquals("square", args.getString("tabId"));
        Activity next = program.follow();
        // String.valueOf turns missing extras or a missing key into "null", and turns both a
        // Boolean true and the string "true" into "true", so either value type passes.
        assertEquals("true", String.valueOf(next.getIntent().getExtras() == null ? null : next.getIntent().getExtras().get("routeClearTop")));
    }

    private static Fragment find(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof FavoritedPostFragment) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }
}
