/*
 * Routes to the search page and focuses the search box, then dispatches one ACTION_DOWN straight
 * to the default panel. It checks both that the panel reports the event as handled and that the
 * box has lost focus.
 */
package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search page: touching the default panel while the search box has focus takes the focus away (closing the keyboard) and eats that touch. */
@RunWith(RobolectricTestRunner.class)
public class SearchPanelTouchTest {
    @Test
    public void touchOnThePanelTakesTheFocusFromTheSearchBox() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("searchPage", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof SearchActivity);
        EditText input = top.findViewById(R.id.et_search_input);
        input.requestFocus();
        assertTrue(input.hasFocus());
        View panel = top.findViewById(R.id.ll_default_panel);
        long now = SystemClock.uptimeMillis();
        // A bare down event at (10, 10) with no meta state; no move or up follows, so the focus
        // change must already happen on the down.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        assertTrue(panel.dispatchTouchEvent(down));
        assertFalse(input.hasFocus());
    }
}
