package com.pelrilia.leopard.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest opens a leopards:// link while the leopard app runs; the guest skip-login setting admits its target, so
 * the leopard app hands the link to its main screen, which opens the target's page.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestSchemeLinkTest {
    @Test
    public void admittedLinkOpensItsPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("LP_GUEST_SCHEME_SKIP_LOGIN_CONFIG", "{\"target\":[\"collection\"]}"));
        Activity top = program.open("/collection");
        assertEquals("com.pelrilia.leopard.favorite.MyCollectionActivityV2", top.getClass().getName());
    }
}
