package com.alipay.mobile.uep.utils;

import java.util.UUID;

/** The process start an event belongs to; each emitted event carries a copy. */
public class StartUpInfo implements Cloneable {
    private static final StartUpInfo INSTANCE = new StartUpInfo();

    private String startupId = UUID.randomUUID().toString().replace("-", "");

    public static StartUpInfo getInstance() {
        return INSTANCE;
    }

    public String getStartupId() {
        return startupId;
    }

    @Override
    public StartUpInfo clone() {
        try {
            return (StartUpInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
