/*
 * Finds the title bar's "+" button by a depth-first search of the home page's views, waits past
 * the repeated-tap window, taps it, and checks that a pop menu exists and the button's icon is
 * turned by 45 degrees.
 */
package com.alipay.android.phone.home.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The "+" button of the home title bar opens its menu and reports the click to the badge service. */
@RunWith(RobolectricTestRunner.class)
public class TitleMenuButtonTest {
    @Test
    public void plusButtonOpensMenu() {
        new StartProgram().launch();
        HomeV2View page = (HomeV2View) WidgetGroupDao.getWidgetGroup("20000002").getView();
        TitleMenuButton plus = find(page);
        assertNotNull(plus);
        // Taps closer than 800 ms after the clock's start count as repeated taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(plus.performClick());
        // The second idle lets work posted by the tap run before the menu and the rotation are
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(plus.getPopMenu());
        assertEquals(45f, plus.imageView.getRotation(), 0.01f);
    }

    /**
     * Returns the first TitleMenuButton in depth-first order, or null when the tree has none.
     */
    private static TitleMenuButton find(View view) {
        if (view instanceof TitleMenuButton) {
            return (TitleMenuButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TitleMenuButton found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
