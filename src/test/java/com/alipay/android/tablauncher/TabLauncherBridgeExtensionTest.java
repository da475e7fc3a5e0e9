/*
 * Launches the program and sends queryLauncherTabShow through the H5 service with an app id,
 * collecting the answers through a proxy bridge context. The home app id must answer success with
 * show true. Another app id must answer show false. An empty id must answer with the error code
 * 60001.
 */
package com.alipay.android.tablauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A page asks through the JS API queryLauncherTabShow (a bridge extension of the H5 service's table) whether a tab
 * of the running tab host shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TabLauncherBridgeExtensionTest {
    /**
     * Sends one query and returns its only answer. It asserts that the event was handled and that
     * exactly one result came back, so a handler that answers twice or not at all fails here.
     */
    private JSONObject query(String appId) {
        H5Service h5 = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        // A plain list is enough, because the size check right after sendEvent expects the answer
        // to have been sent during that call.
        final List<JSONObject> answers = new ArrayList<>();
        H5BridgeContext context = (H5BridgeContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{H5BridgeContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendBridgeResult") && args.length == 1) {
                        answers.add((JSONObject) args[0]);
                    }
                    // Methods that return boolean answer true; every other method returns null.
                    return method.getReturnType() == boolean.class ? true : null;
                });
        JSONObject param = new JSONObject();
        param.put("appId", appId);
        assertTrue(h5.sendEvent(new H5Event("queryLauncherTabShow", param, null), context));
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void theHomeTabShowsAndAnAppThatIsNoTabDoesNot() throws Exception {
        new StartProgram().launch();
        JSONObject home = query("20000002");
        assertEquals(Boolean.TRUE, home.getBoolean("success"));
        assertEquals(Boolean.TRUE, home.getBoolean("show"));
        JSONObject other = query("20002117");
        assertEquals(Boolean.FALSE, other.getBoolean("show"));
        // no app id: answered with the parameter error, not as a tab that does not show
        JSONObject none = query("");
        assertEquals(60001, none.getIntValue("error"));
    }
}
