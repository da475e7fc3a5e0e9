/*
 * Sends printer actions to the H5 service with a bridge context that puts each result into a
 * blocking queue, then waits for every answer. GetServiceStatus must answer enabled false, and
 * RegisterOrderEvent and UnregisterOrderEvent must each answer success false. A shared helper
 * builds the context as a dynamic proxy, so the tests need no concrete bridge class.
 */
package com.alipay.android.phone.wallet.printer.h5plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A page's printer call goes through the H5 service to the printer plugin, which answers whether the printer service can run. */
@RunWith(RobolectricTestRunner.class)
public class H5PrinterPluginTest {
    @Test
    public void serviceStatusAnswersThePage() throws Exception {
        // The capacity is one because the status call should send exactly one result; a second add
        // into the full queue would throw IllegalStateException inside the proxy.
        BlockingQueue<JSONObject> results = new ArrayBlockingQueue<>(1);
        H5BridgeContext context = resultsTo(results);
        H5Service service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        assertTrue(service.sendEvent(new H5Event("GetServiceStatus", new JSONObject(), null), context));
        // poll waits up to five seconds, so a result sent from another thread still arrives; if
        // none comes it returns null and the next line fails.
        JSONObject result = results.poll(5, TimeUnit.SECONDS);
        assertEquals("GetServiceStatus", result.getString("action"));
        assertEquals(Boolean.FALSE, result.getBoolean("enabled"));
    }

    @Test
    public void orderEventsAnswerFalseWhileTheServiceIsOff() throws Exception {
        // A capacity of two covers one result per action, and each poll takes that result out
        // before the next send.
        BlockingQueue<JSONObject> results = new ArrayBlockingQueue<>(2);
        H5BridgeContext context = resultsTo(results);
        H5Service service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        for (String action : new String[]{"RegisterOrderEvent", "UnregisterOrderEvent"}) {
            assertTrue(service.sendEvent(new H5Event(action, new JSONObject(), null), context));
            JSONObject result = results.poll(5, TimeUnit.SECONDS);
            // The null check makes a missing answer fail as a wrong action instead of a
            // NullPointerException.
            assertEquals(action, result == null ? null : result.getString("action"));
            assertEquals(Boolean.FALSE, result.getBoolean("success"));
        }
    }

    /** A bridge context that puts each result the plugin sends into the queue. */
    private static H5BridgeContext resultsTo(BlockingQueue<JSONObject> results) {
        return (H5BridgeContext) Proxy.newProxyInstance(H5PrinterPluginTest.class.getClassLoader(),
                new Class<?>[]{H5BridgeContext.class}, (proxy, method, args) -> {
                    // Only the one-argument sendBridgeResult carries a result; other calls and
                    // other overloads are ignored.
                    if (method.getName().equals("sendBridgeResult") && args.length == 1) {
                        results.add((JSONObject) args[0]);
                    }
                    // Methods that return boolean answer true, as if the send succeeded; all other
                    // methods get null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }
}
