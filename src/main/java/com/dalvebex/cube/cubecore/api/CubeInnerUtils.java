/*
 * Static helpers that turn one map entry into a float, int, string or boolean. Each returns the
 * default (null for strings) when the key is absent, and runs the conversion inside a try so that
 * a bad value also falls back to the default, because defValue is reassigned only after a
 * conversion succeeds. The map itself must not be null: containsKey runs outside the try and would
 * throw. Each helper first offers the call to the static patch redirect.
 */
package com.dalvebex.cube.cubecore.api;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public class CubeInnerUtils {

    private static final String TAG = "CubeInnerUtils";
    public static ChangeQuickRedirect instantRunRedirect;

    public CubeInnerUtils() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static float getFloatValue(String key, float defValue, Map<String, Object> params) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defValue, params, String.class, float.class, Map.class, float.class}, null, redirect, "1");
            if (patchProxyResult.isSupported) {
                return (Float) patchProxyResult.result;
            }
        }
        if (!params.containsKey(key)) {
            return defValue;
        }
        try {
            Object value = params.get(key);
            if (value instanceof String) {
                // A string such as "2.5" is parsed, giving 2.5f; "abc" throws
                // NumberFormatException and the default is kept.
                defValue = Float.valueOf((String) value).floatValue();
            } else {
                // Any other Number is converted; a null value, or a non-number such as a Boolean,
                // throws inside the try, so the default is returned.
                defValue = ((Number) params.get(key)).floatValue();
            }
        } catch (Exception e) {
        }
        return defValue;
    }

    public static int getIntValue(String key, int defValue, Map<String, Object> params) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defValue, params, String.class, int.class, Map.class, int.class}, null, redirect, "2");
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
        }
        if (!params.containsKey(key)) {
            return defValue;
        }
        try {
            Object value = params.get(key);
            if (value instanceof Integer) {
                defValue = Integer.valueOf((int) value).intValue();
            } else if (value instanceof String) {
                // Strings are parsed as float and cast, which truncates toward zero: "3.9" gives 3
                // and "-3.9" gives -3; a value past the int range, such as "1e10", clamps to
                // Integer.MAX_VALUE.
                defValue = (int) Float.valueOf((String) value).floatValue();
            } else {
                // Other numbers use intValue, so a Double 7.8 gives 7 and a Long keeps only its
                // low 32 bits.
                defValue = ((Number) params.get(key)).intValue();
            }
        } catch (Exception e) {
            e.toString();
        }
        return defValue;
    }

    public static String getStringValue(String key, Map<String, Object> params) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, params, String.class, Map.class, String.class}, null, redirect, "3");
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        if (!params.containsKey(key)) {
            return null;
        }
        try {
            // A null value becomes the text "null"; only a toString that throws reaches the catch
            // and returns null.
            return String.valueOf(params.get(key));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean parseBooleanValue(String key, boolean defValue, Map<String, Object> params) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defValue, params, String.class, boolean.class, Map.class, boolean.class}, null, redirect, "4");
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        if (!params.containsKey(key)) {
            return defValue;
        }
        try {
            Object value = params.get(key);
            // For non-string values, an Integer maps 1 to true and every other int, 2 included, to
            // false; anything else is cast to Boolean, so a Long 1 or a null value throws and the
            // default is kept.
            if (!(value instanceof String)) {
                if (value instanceof Integer) {
                    if (((Integer) value).intValue() == 1) {
                        defValue = true;
                    } else {
                        defValue = false;
                    }
                } else {
                    defValue = ((Boolean) value).booleanValue();
                }
            } else if (TextUtils.equals("1", String.valueOf(value))) {
                defValue = true;
            } else if (TextUtils.equals("0", String.valueOf(value))) {
                defValue = false;
            } else {
                defValue = Boolean.valueOf(String.valueOf(value)).booleanValue();
            }
        } catch (Exception e) {
            e.toString();
        }
        return defValue;
    }
}
