package com.pelrilia.leopard.chat.conversation.model.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remix switch of a flash app's settings, as the detail and creation pages update it. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppInfoHelperTest {
    /** Settings filled from a shared app's JSON without a remixSwitch entry still take the user's "off". */
    @Test
    public void turningRemixOffIsKeptWhenTheSettingsHaveNoSwitchYet() {
        new StartProgram().launch();
        FlashAppInfoVOPB info = new FlashAppInfoVOPB();
        FlashAppInfoHelper.INSTANCE.fillExtInfo(info, "{\"settingParams\":{\"theme\":\"dark\"}}");
        FlashAppInfoHelper.INSTANCE.updateRemixSwitch(info, false);
        assertFalse(FlashAppInfoHelper.INSTANCE.getRemixSwitch(info));
        assertEquals("N", FlashAppInfoHelper.INSTANCE.getRemixSwitchValue(info));
    }
}
