package com.alipay.mobile.middle.api.mediafileeditor.smartlife;

/** The smart-life settings store of the media editor: typed values and open params by key; a put reports success. */
public interface ISmartLifeSPHelper {
    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defVal);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    String getOpenParam(String key);

    boolean putBoolean(String key, boolean value);

    boolean putFloat(String key, float value);

    boolean putInt(String key, int value);

    boolean putOpenParam(String key, String value);
}
