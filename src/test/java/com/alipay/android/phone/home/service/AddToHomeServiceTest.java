package com.alipay.android.phone.home.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.openplatform.biz.AddToHomeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The framework's add-to-home service is the home bundle's: no id cannot be added (8); an app without an add-to-home event gets no dialog (10). */
@RunWith(RobolectricTestRunner.class)
public class AddToHomeServiceTest {
    @Test
    public void checksAddToHomeRequests() {
        AddToHomeService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AddToHomeService.class.getName());
        assertTrue(service instanceof AddToHomeServiceImpl);
        assertEquals(8, service.canAddToHomeV2Detailed(""));
        assertEquals(10, service.addToHomeWithDialogCheckByFatigue("2021000000000001", "noSuchEvent").resultCode);
    }
}
