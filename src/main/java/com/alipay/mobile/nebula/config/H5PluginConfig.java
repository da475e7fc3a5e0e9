package com.alipay.mobile.nebula.config;

import java.util.ArrayList;
import java.util.List;

/** One H5 plug-in registration: its class, bundle, scope and the JS actions it answers. */
public class H5PluginConfig {
    public String bundleName;
    public String className;
    public String scope;
    public boolean lazyInit;
    public final List<String> eventList = new ArrayList<>();

    /** events: '|'-separated action names. */
    public void setEvents(String events) {
        eventList.clear();
        for (String e : events.split("\\|")) {
            if (!e.isEmpty()) {
                eventList.add(e);
            }
        }
    }
}
