package com.alipay.android.phone.wallet.printer.h5plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** JS bridge of the Bluetooth printer: connect, disconnect, status, test print, order lists, order events. */
public class H5PrinterPlugin extends H5SimplePlugin {
    static final String[] ACTIONS = {"StartBluetooth", "StopBluetooth", "GetBluetooth", "PrintDemo", "PrintOrderList",
            "GetServiceStatus", "RegisterOrderEvent", "UnregisterOrderEvent"};
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    @Override
    public void onPrepare(H5EventFilter filter) {
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        JSONObject param = event.getParam() != null ? event.getParam() : new JSONObject();
        Runnable task;
        switch (event.getAction()) {
            case "StartBluetooth": task = new H5PrinterPlugin$1(this, param.getString("address"), param.getString("name"), context); break;
            case "StopBluetooth": task = new H5PrinterPlugin$2(this, context); break;
            case "GetBluetooth": task = new H5PrinterPlugin$3(this, context); break;
            case "PrintDemo": task = new H5PrinterPlugin$4(this, context); break;
            case "PrintOrderList": task = new H5PrinterPlugin$5(this, param.getJSONArray("orders"), context); break;
            case "GetServiceStatus": task = new H5PrinterPlugin$6(this, context); break;
            case "RegisterOrderEvent": task = new H5PrinterPlugin$7(this, event, context); break;
            case "UnregisterOrderEvent": task = new H5PrinterPlugin$8(this, context); break;
            default: return false;
        }
        WORKER.execute(task);
        return true;
    }

    static void sendResult(H5BridgeContext context, String action, boolean success) {
        send(context, action, "success", success);
    }

    static void sendBluetoothStatus(H5BridgeContext context, String action, boolean connected) {
        send(context, action, "connected", connected);
    }

    static void sendServiceStatus(H5BridgeContext context, String action, boolean enabled) {
        send(context, action, "enabled", enabled);
    }

    private static void send(H5BridgeContext context, String action, String key, boolean value) {
        if (context != null) {
            JSONObject result = new JSONObject();
            result.put("action", action);
            result.put(key, value);
            context.sendBridgeResult(result);
        }
    }
}
