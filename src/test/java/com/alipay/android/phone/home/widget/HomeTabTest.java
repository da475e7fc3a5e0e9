package com.alipay.android.phone.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's home tab (20000002) is HomeWidgetGroup, and its content is the home page with its title bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Test
    public void homeTabShowsHomePage() {
        assertEquals("com.eg.android.AlipayGphone.AlipayLogin", new StartProgram().launch().getClass().getName());
        IWidgetGroup group = WidgetGroupDao.getWidgetGroup("20000002");
        assertTrue(group instanceof HomeWidgetGroup);
        View page = group.getView();
        assertTrue(page instanceof HomeV2View);
        assertNotNull(((HomeV2View) page).titleBarView);
    }
}
