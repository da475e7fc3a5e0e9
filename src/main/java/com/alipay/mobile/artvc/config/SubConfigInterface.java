package com.alipay.mobile.artvc.config;

/** One section of the RTC config: the config key it is read under, how it parses its JSON text, and whether a room's config may update it. */
public interface SubConfigInterface {
    boolean parseConfig(String config);

    String getAlipayConfigKey();

    boolean updateFromRoom();
}
