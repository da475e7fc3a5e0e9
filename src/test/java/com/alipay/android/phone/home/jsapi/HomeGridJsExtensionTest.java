/*
 * Calls the removeHomeApp JS API through the H5 service, as a web page would, and checks the home
 * grid before and after. The test stores a white list of 20000067 and 20002117 and starts the web
 * app 20000067 so it is on top. A request for 20002102, which is off the list, is refused with
 * error 60006. A request for 20002117 succeeds. The grid list is re-read after a forced data
 * change and polled, since the removal ends on another thread.
 */
package com.alipay.android.phone.home.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A web page of a white-listed app (HOME_REMOVE_APP_WHITE_LIST; here the web app 20000067) removes a white-listed app from the home grid through
 * the JS API removeHomeApp; an app off the list stays.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGridJsExtensionTest {
    private JSONObject removeHomeApp(String appId) {
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        H5Service h5 = (H5Service) context.findServiceByInterface(H5Service.class.getName());
        final List<JSONObject> answers = new ArrayList<>();
        // A dynamic proxy implements the bridge: it records each one-argument sendBridgeResult
        // payload, answers true to any boolean method and null otherwise, so the helper can demand
        // exactly one answer per call.
        H5BridgeContext bridge = (H5BridgeContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{H5BridgeContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendBridgeResult") && args.length == 1) {
                        answers.add((JSONObject) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
        JSONObject param = new JSONObject();
        param.put("appId", appId);
        // sendEvent must report the event as handled, and the answer must already be recorded when
        // it returns, since the list is read right after.
        assertTrue(h5.sendEvent(new H5Event("removeHomeApp", param, null), bridge));
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    private static List<String> homeApps() {
        HomeHeadV2View grid = ((HomeV2View) WidgetGroupDao.getWidgetGroup("20000002").getView()).getHomeHeadV2View();
        // A data change is forced before reading, so homeApps reflects the current home app data
        // on each call.
        grid.doNotifyDataChange("test");
        List<String> ids = new ArrayList<>();
        for (App app : grid.homeApps) {
            ids.add(app.getAppId());
        }
        return ids;
    }

    @Test
    public void aWhiteListedPageRemovesAWhiteListedHomeApp() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        ((ConfigService) context.findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("HOME_REMOVE_APP_WHITE_LIST", "[\"20000067\",\"20002117\"]"));
        Bundle page = new Bundle();
        page.putString("url", "https://page.example/home-tools");
        context.startApp(null, "20000067", page); // the web app shows the page that calls the JS API
        program.follow();
        assertEquals("20000067", context.findTopRunningApp().getAppId());
        List<String> before = homeApps();
        assertTrue(before.toString(), before.contains("20002117") && before.contains("20002102"));

        JSONObject refused = removeHomeApp("20002102");
        assertEquals(60006, refused.getIntValue("error"));

        JSONObject removed = removeHomeApp("20002117");
        assertEquals(Boolean.TRUE, removed.getBoolean("success"));
        List<String> after = homeApps();
        // Up to 50 rounds of 100 ms give the removal about five seconds, following the program
        // each round so work it posted can run.
        for (int i = 0; i < 50 && after.contains("20002117"); i++) {
            Thread.sleep(100); // the removal runs on a task thread
            program.follow();
            after = homeApps();
        }
        assertFalse(after.toString(), after.contains("20002117"));
        assertTrue(after.contains("20002102"));
    }
}
