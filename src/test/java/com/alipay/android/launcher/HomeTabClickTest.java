package com.alipay.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A tap on the selected home tab is handled by the home group (scroll to top and refresh) and marked as the user's. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabClickTest {
    @Test
    public void tapOnSelectedHomeTabIsHandled() {
        new StartProgram().launch();
        TabLauncherFragment launcher = (TabLauncherFragment) IBaseWidgetGroup.getTabLauncherController();
        assertEquals("20000002", launcher.getCurrentTabId());
        View homeTab = TabLauncherFragment.access$400(launcher).getChildTabViewAt(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(homeTab.performClick());
        assertTrue(TabLauncherFragment.access$800(launcher));
        assertEquals("20000002", launcher.getCurrentTabId());
    }
}
