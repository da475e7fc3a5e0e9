package com.pelrilia.leopard.flashApp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.AudioMuteManager;
import com.pelrilia.leopard.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The setting page's default-mute switch changes the saved default. */
@RunWith(RobolectricTestRunner.class)
public class LuminaSettingActivityTest {
    @Test
    public void tappingTheSwitchChangesDefaultMute() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // the leopard app opens its pages by route (the route table of BundleServiceRegister)
        RouteDSLKt.postcard("luminaSetting", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof LuminaSettingActivity);
        boolean before = AudioMuteManager.INSTANCE.isDefaultMuteEnabled();
        // the switch's own state change (a tap goes through the app-wide click gate, which keeps state across tests)
        ((SwitchView) top.findViewById(R.id.switch_default_mute)).setChecked(!before);
        assertEquals(!before, AudioMuteManager.INSTANCE.isDefaultMuteEnabled());
    }
}
