/*
 * Reads typed values from a fastjson JSONObject, falling back to a caller-given default.
 */
package com.alipay.android.app.birdnest.util;

import com.alibaba.fastjson.JSONObject;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-birdnest", Level="product", ExportJarName="unknown", Product=":android-phone-wallet-birdnest")
public class JsonHelper {
	public static final String TAG = "JsonHelper";
	
	public static boolean getBoolean(JSONObject jsonObject, String key, boolean def) {
		return getValue(jsonObject, key, def);
	}
	
	/**
	 * Returns the stored value only if it is non-null and of def's class or a subclass. A null or
	 * empty object, or a null def, gives def; a present key with a mismatched value is logged,
	 * e.g. Integer 5 against default "x" gives "x".
	 */
	public static <T> T getValue(JSONObject jsonObject, String key, T def) {
		if (jsonObject != null && !jsonObject.isEmpty() && def != null) {
			if (jsonObject.containsKey(key)) {
				Object value = jsonObject.get(key);
				if (value != null && def.getClass().isAssignableFrom(value.getClass())) {
					return (T) value;
				}
				FBLogger.w(TAG, "[key] " + key + " [value] " + value);
			}
		}
		return def;
	}

}
