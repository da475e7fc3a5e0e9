/*
 * Opens a flash app's page through the router and checks the screen that follow returns. The
 * router call passes a portal url that carries the page address as an encoded html_url parameter,
 * plus the app info JSON and the instance id. The first test checks that the title bar and at
 * least one of its controls are shown. The second saves a host whitelist in the config service,
 * then checks that a host with an official word in its name gets its full address as the title.
 * anyShown lets the first test accept whichever control layout the page picks.
 */
package com.pelrilia.leopard.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A flash app's page (route flashAppDetail) on an allowed address: the page shows with its title bar controls. */
@RunWith(RobolectricTestRunner.class)
public class AppFlashDetailActivityTest {
    /**
     * Returns true at the first id whose view exists and is shown. isShown also needs every
     * ancestor visible and the view attached. Returns false for no ids, or when none of the views
     * is found and shown.
     */
    private static boolean anyShown(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void flashAppPageShowsItsControls() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppDetail", null)
                .withString("url", "https://portal.example/app?html_url=https%3A%2F%2Fdraft.example%2Fa.html")
                .withString("flashAppInfo", "{\"appName\":\"记账本\",\"instanceId\":\"i1\",\"version\":\"1\"}")
                .withString("instanceId", "i1").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof AppFlashDetailActivity);
        assertTrue(top.findViewById(R.id.ll_title_container).isShown());
        // Passes if the capsule, the close-only container, the more view or the share view is
        // shown.
        assertTrue(anyShown(top, R.id.capsule_view, R.id.only_close_container, R.id.more_view, R.id.share_view));
    }

    /** A host that only has an official word in its name is no official host: the page shows its address. */
    @Test
    public void pageOnAnotherSiteWithAnOfficialWordInItsNameShowsItsAddress() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("LP_FLASH_APP_URL_ENABLE_HOST", "[\"alipayfans.example\",\"draft.example\"]"));
        // Both this host and the html_url host, draft.example, are in the whitelist saved above.
        String url = "https://alipayfans.example/app?html_url=https%3A%2F%2Fdraft.example%2Fa.html";
        RouteDSLKt.postcard("flashAppDetail", null)
                .withString("url", url)
                .withString("flashAppInfo", "{\"appName\":\"记账本\",\"instanceId\":\"i1\",\"version\":\"1\"}")
                .withString("instanceId", "i1").navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof AppFlashDetailActivity);
        // The title must equal the whole url, query string included.
        assertEquals(url, ((TextView) top.findViewById(R.id.tv_web_title)).getText().toString());
    }
}
