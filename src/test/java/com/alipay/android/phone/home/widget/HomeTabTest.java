package com.alipay.android.phone.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's home tab (20000002) is HomeWidgetGroup, and its content is the home page with its title bar,
 * shown and sized in the tab host's content, the tab's label in the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Test
    public void homeTabShowsHomePage() {
        Activity launcher = new StartProgram().launch();
        assertEquals("com.eg.android.AlipayGphone.AlipayLogin", launcher.getClass().getName());
        IWidgetGroup group = WidgetGroupDao.getWidgetGroup("20000002");
        assertTrue(group instanceof HomeWidgetGroup);
        View page = group.getView();
        assertTrue(page instanceof HomeV2View);
        assertNotNull(((HomeV2View) page).titleBarView);
        assertSame(launcher.findViewById(android.R.id.tabcontent), page.getParent());
        assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
        View label = StartProgram.findText(launcher.findViewById(android.R.id.tabs), "20000002");
        assertNotNull(label);
        assertTrue(label.getHeight() > 0);
    }
}
