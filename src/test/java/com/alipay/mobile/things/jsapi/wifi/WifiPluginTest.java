package com.alipay.mobile.things.jsapi.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The JS API getWifiBroadcastInfo reaches WifiPlugin through the H5 service's plug-in table and answers once; the
 * permissions it needs are ones the app declares.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPluginTest {
    @Test
    public void getWifiBroadcastInfoIsAnswered() throws Exception {
        new StartProgram().launch();
        H5Service h5 = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        final List<String> answers = new ArrayList<>();
        H5BridgeContext context = (H5BridgeContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{H5BridgeContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendError") && args.length == 2 && args[0] instanceof Integer) {
                        answers.add("error " + args[0]);
                    } else if (method.getName().equals("sendBridgeResult") && args.length == 1) {
                        answers.add("result " + ((JSONObject) args[0]).getString("address"));
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
        assertTrue(h5.sendEvent(new H5Event("getWifiBroadcastInfo", new JSONObject(), null), context));
        // the test app holds no location permission: the plug-in refuses with its permission code
        assertEquals(1, answers.size());
        assertEquals("error 60002", answers.get(0));
        // both permissions the plug-in reads the wifi with are declared, so the user can grant the location one
        Application app = RuntimeEnvironment.getApplication();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(Arrays.asList(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)));
    }
}
