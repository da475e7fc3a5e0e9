/*
 * Launches the program, gets the tab launcher service, and sets a number-style badge of 3 on app
 * 20000002. Once the main looper has drained, the tab's badge reads 3. Setting the none style
 * afterwards leaves no badge for that tab.
 */
package com.alipay.android.tablauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.android.tablauncher.model.TabBadgeInfo;
import com.alipay.android.tablauncher.model.TabProductBadgeInfo;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tab launcher service (registered for TabLauncherService) keeps and answers a product's tab badge. */
@RunWith(RobolectricTestRunner.class)
public class TabLauncherServiceTest {
    @Test
    public void productBadgeIsKeptPerTab() {
        new StartProgram().launch();
        TabLauncherService service = TLCommonUtils.getService(TabLauncherService.class);
        assertNotNull(service);
        assertTrue(service.updateProductBadgeInfo(new TabProductBadgeInfo("20000002", TabProductBadgeInfo.STYLE_NUM, 3)).success);
        // The badge is read only after the main looper runs, because the check of its content
        // depends on what the update posted there.
        ShadowLooper.idleMainLooper();
        TabBadgeInfo badge = service.queryTabBarBadgeInfo("20000002");
        assertEquals("3", badge.content);
        service.updateProductBadgeInfo(new TabProductBadgeInfo("20000002", TabProductBadgeInfo.STYLE_NONE, 0));
        // The none style with a count of 0 removes the badge, so the query answers null rather
        // than an empty badge.
        assertNull(service.queryTabBarBadgeInfo("20000002"));
    }
}
