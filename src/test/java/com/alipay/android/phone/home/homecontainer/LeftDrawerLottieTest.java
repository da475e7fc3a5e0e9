package com.alipay.android.phone.home.homecontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.mobile.quinox.StartProgram;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's page: a left drawer enabled by config gets its lottie, created once through the
 * lottie pieces (a later enable reuses it); it stays hidden until its animation reports a play.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftDrawerLottieTest {
    @Test
    public void enabledDrawerCreatesItsLottieOnce() {
        new StartProgram().launch();
        HomeV2View page = (HomeV2View) WidgetGroupDao.getWidgetGroup("20000002").getView();
        page.onDrawerMetaChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View lottie = page.leftDrawerLottie;
        assertNotNull(lottie);
        assertEquals(View.INVISIBLE, lottie.getVisibility());
        page.onDrawerMetaChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lottie == page.leftDrawerLottie);
    }
}
