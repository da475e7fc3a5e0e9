/*
 * Default event worker: it logs each event, parses the extra string as JSON and turns its subtype,
 * biztype and params4 fields into an AntEventAdapter event that it sends. Events without a subtype
 * are dropped, and any exception during parsing or sending is caught and logged as a warning.
 */
package com.alipay.common.antmediacodec.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public class EventProxy$1 implements EventProxy.IEventLogWorker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EventProxy$1() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void onEventLog(int tag, int logLevel, int column, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 to 3 hold the arguments, slots 4 to 7 their types, and slot 8 the void
            // return type, the layout PatchProxy expects.
            Object[] args = new Object[9];
            args[0] = tag;
            args[4] = int.class;
            args[1] = logLevel;
            args[5] = int.class;
            args[2] = column;
            args[6] = int.class;
            args[3] = log;
            args[7] = String.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }

        LogProxy.d("EventProxy", "onEventLog, what=" + tag + ", arg1=" + logLevel + ", arg2=" + column + ", extra=" + log);

        try {
            AntEventAdapter.Builder builder = new AntEventAdapter.Builder();
            // The second int argument is used as the logger level.
            builder.setLoggerLevel(logLevel);

            // Malformed JSON throws here and ends in the catch below, so nothing is sent.
            JSONObject jsonObject = JSON.parseObject(log);
            String subtype = jsonObject.getString("subtype");
            // The subtype becomes the event ID, so an event without one is dropped silently.
            if (TextUtils.isEmpty(subtype)) {
                return;
            }
            builder.setEventID(subtype);
            String baseType = jsonObject.getString("biztype");
            builder.setBizType(baseType);
            // Optional map of extra parameters; each value is converted with String.valueOf, so a
            // null value becomes the text "null".
            JSONObject params4 = jsonObject.getJSONObject("params4");
            if (null != params4 && params4.size() > 0) {
                for (Map.Entry<String, Object> entry : params4.entrySet()) {
                    builder.addExtParam(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.build().send();
        } catch (Throwable e) {
            LogProxy.w("EventProxy", "reportRemoteLog error:" + e);
        }
    }
}
