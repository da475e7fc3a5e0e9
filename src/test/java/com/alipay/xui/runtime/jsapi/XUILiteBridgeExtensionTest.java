package com.alipay.xui.runtime.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A web page asks the AI chat through the JS API xuiChatComponent.query: the query goes out on the page's operation
 * type, its status comes back to the page under the page's session (with no xUI server, the stream ends in an
 * error), and the page can cancel the chat of that session.
 */
@RunWith(RobolectricTestRunner.class)
public class XUILiteBridgeExtensionTest {
    private final BlockingQueue<JSONObject> results = new LinkedBlockingQueue<>();
    private final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();

    private void call(String action, JSONObject param) {
        H5Service h5 = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        H5BridgeContext bridge = (H5BridgeContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{H5BridgeContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendBridgeResult") && args.length == 1) {
                        results.add((JSONObject) args[0]);
                    } else if (method.getName().equals("sendToWeb") && "onQueryStatusChanged".equals(args[0])) {
                        events.add(((JSONObject) args[1]).getJSONObject("data"));
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
        assertTrue(h5.sendEvent(new H5Event(action, param, null), bridge));
    }

    @Test
    public void aPageQueryAnswersUnderItsSessionAndCanBeCancelled() throws Exception {
        new StartProgram().launch();
        JSONObject param = JSON.parseObject("{\"sceneCode\":\"web\",\"operationType\":\"alipay.xui.chat\",\"sessionId\":\"s1\","
                + "\"chatId\":\"c1\",\"textInfo\":{\"itemId\":\"i1\",\"content\":\"what is this?\"}}");
        call("xuiChatComponent.query", param);
        assertEquals(Boolean.TRUE, results.poll(5, TimeUnit.SECONDS).getBoolean("success"));
        JSONObject status = null;
        for (JSONObject e = events.poll(5, TimeUnit.SECONDS); e != null; e = events.poll(1, TimeUnit.SECONDS)) {
            assertEquals("s1", e.getString("sessionId"));
            status = e;
        }
        // the last status is the stream's error: the query went out on the page's operation type
        assertEquals(6, status.getIntValue("status"));
        assertTrue(status.toString(), status.getJSONObject("params").getString("errorMsg").contains("alipay.xui.chat"));

        call("xuiChatComponent.cancel", JSON.parseObject("{\"sceneCode\":\"web\",\"sessionId\":\"s1\",\"chatId\":\"c1\"}"));
        assertEquals(Boolean.TRUE, results.poll(5, TimeUnit.SECONDS).getBoolean("success"));
    }
}
