package com.alipay.mobile.convert;

import java.util.HashMap;
import java.util.Map;

/** The app convertors by app id. No convertor is registered in the build, so every look-up answers null. */
public class AppConvertorManager {
    private static final AppConvertorManager INSTANCE = new AppConvertorManager();
    private final Map<String, IAppConvertor> mConvertors = new HashMap<>();

    public static AppConvertorManager getInstance() {
        return INSTANCE;
    }

    public synchronized IAppConvertor getConvertor(String appId) {
        return mConvertors.get(appId);
    }
}
