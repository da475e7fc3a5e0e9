package com.pelrilia.leopard;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A link that starts the leopard app (cold start) is handed by the launcher to the main screen, whose start intent
 * goes to the link dispatcher: a guest-admitted target opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ColdStartLinkTest {
    @Test
    public void linkThatStartsTheAppOpensItsPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("LP_GUEST_SCHEME_SKIP_LOGIN_CONFIG", "{\"target\":[\"collection\"]}"));
        program.open("/collection");
        assertEquals("com.pelrilia.leopard.favorite.MyCollectionActivityV2", program.closeSignIn().getClass().getName());
    }
}
