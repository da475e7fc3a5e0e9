/*
 * Looks up the king kong service by interface, checks it is the home bundle's implementation, and
 * captures the code its sort callback delivers. The lambda writes into a one-element array so the
 * test can read the value, and -1 marks that no answer came.
 */
package com.alipay.android.phone.home.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.openplatform.biz.kingkong.KingKongService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The framework's king kong service is the home bundle's and answers whether the row may be sorted (0 on, 1 off). */
@RunWith(RobolectricTestRunner.class)
public class KingKongServiceTest {
    @Test
    public void answersSortSwitch() {
        KingKongService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(KingKongService.class.getName());
        assertTrue(service instanceof KingKongServiceImpl);
        int[] code = {-1};
        service.getHomeKingKongSortEnable(c -> code[0] = c);
        assertEquals(HomeConfig.homeKingKongSortEnable() ? 0 : 1, code[0]);
    }
}
