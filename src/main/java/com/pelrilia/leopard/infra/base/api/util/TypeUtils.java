/*
 * Converts loosely typed values into numbers: color values from "#hex" strings, decimal strings or
 * boxed integers into ARGB ints or longs, and plain strings into int, long, double or float. Every
 * method first checks the static instantRunRedirect hook. If the hook is set and PatchProxy
 * reports its result as supported, that result is returned and the body is skipped. Most color
 * paths pass through formatColor, which sets the alpha to 255 when none is given. Parse failures
 * are caught and logged under TAG, so callers get null, 0 or their own default instead of an
 * exception.
 */
package com.pelrilia.leopard.infra.base.api.util;

import com.alipay.mobile.common.logging.LogCatLog;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 类型工具类，用于类型转换
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class TypeUtils {

    /**
     * Log tag shared by every failure log in this class.
     */
    private static final String TAG = "LP_TypeUtil";

    /**
     * When non-null, each method hands its call to PatchProxy before running its own body; while
     * it stays null the bodies below run unchanged.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    public TypeUtils(){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            // If the proxy yields constructor code, its afterSuper runs on this new instance and
            // the constructor returns early; otherwise the constructor does nothing, since the
            // class holds only static methods.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null){
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 格式化颜色，不大于0xffffff（未带A数据）时设置默认A为255
     * @param color 颜色值
     * @return 格式化颜色
     */
    public static long formatColor(long color){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            PatchProxyResult result = PatchProxy.proxy(Long.valueOf(color), null, redirect, "1", long.class, long.class);
            if (result.isSupported){
                return (Long) result.result;
            }
        }
        // A value at or below 0xffffff is taken to have no alpha byte, and OR-ing in the high mask
        // sets it. For example, 0x3366CC becomes 0xFFFFFFFFFF3366CC, whose low 32 bits are
        // 0xFF3366CC (opaque). A value such as 0x80FF0000 is already above the limit and is
        // returned unchanged.
        if (color <= 0xffffff){
            color = color | 0xffffffffff000000L;
        }
        return color;
    }

    /**
     * Accepts only a String or an Integer; null, an empty string or any other type returns null
     * without logging.
     */
    public static Integer parseColorInt(Object object){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "2", Object.class, Integer.class);
            if (result.isSupported){
                return (Integer) result.result;
            }
        }
        Integer color = null;
        try {
            if(object != null){
                if(object instanceof String){
                    String colorStr = (String) object;
                    if (!TextUtils.isEmpty(colorStr)) {
                        // A leading '#' selects hex. For example, "#3366CC" parses to 0x3366CC and
                        // formats to 0xFF3366CC after the int cast, while "#80FF0000" keeps its
                        // own alpha and casts to a negative int. A lone "#" leaves an empty
                        // string, which Long.parseLong rejects, so the result is null.
                        if(colorStr.charAt(0) == '#'){
                            long colorLong = Long.parseLong(colorStr.substring(1), 16);
                            color = (int)(TypeUtils.formatColor(colorLong));
                        }else{
                            // Decimal text goes through Integer.parseInt, so any number outside
                            // the int range throws here and ends as null before formatColor is
                            // reached.
                            long colorLong =  Integer.parseInt(colorStr);
                            color = (int)(TypeUtils.formatColor(colorLong));
                        }
                    }
                }else if(object instanceof Integer){
                    Integer colorInt = (Integer) object;
                    long colorLong = colorInt;
                    color = (int)(TypeUtils.formatColor(colorLong));
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including NumberFormatException, resets the result to null and is
            // logged, so no exception reaches the caller.
            color = null;
            LogCatLog.e(TAG, "parseColorException!", throwable);
        }
        return color;
    }

    /**
     * Follows the same rules as parseColorInt but keeps the full 64-bit result, and it also
     * accepts a Long.
     */
    public static Long parseColorLong(Object object){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            PatchProxyResult result = PatchProxy.proxy(object, null, redirect, "3", Object.class, Long.class);
            if (result.isSupported){
                return (Long) result.result;
            }
        }
        Long color = null;
        try {
            if(object != null){
                if(object instanceof String){
                    String colorStr = (String) object;
                    if (!TextUtils.isEmpty(colorStr)) {
                        if(colorStr.charAt(0) == '#'){
                            color  = Long.parseLong(colorStr.substring(1), 16);
                            color  = TypeUtils.formatColor(color);
                        }else{
                            // Unlike parseColorInt, decimal text here is parsed as a long, so
                            // values beyond the int range are accepted.
                            color = Long.parseLong(colorStr);
                            color = TypeUtils.formatColor(color);
                        }
                    }
                }else if(object instanceof Integer){
                    Integer colorInt = (Integer) object;
                    color = (long) colorInt;
                    color = TypeUtils.formatColor(color);
                }else if(object instanceof Long){
                    // A Long input is returned as given without passing through formatColor, so a
                    // small value gets no default alpha.
                    color = (Long) object;
                }
            }
        } catch (Throwable throwable) {
            color = null;
            LogCatLog.e(TAG, "parseColorException!", throwable);
        }
        return color;
    }

    @Deprecated
    public static int parseInt(String value){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            PatchProxyResult patchResult = PatchProxy.proxy(value, null, redirect, "8", String.class, int.class);
            if (patchResult.isSupported){
                return (Integer) patchResult.result;
            }
        }
        int result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Integer.parseInt(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parse int exception.", e);
        }
        return result;
    }

    /**
     * Returns defaultValue for null or empty input and for any parse failure; Integer.parseInt
     * rejects surrounding whitespace and decimals such as "1.5".
     */
    public static int parseInt(String value, int defaultValue){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            // Unlike the single-value overloads, the arguments and class objects are packed into
            // one array for this proxy call.
            Object[] args = new Object[]{value, defaultValue, String.class, int.class, int.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, null, redirect, "9");
            if (patchResult.isSupported){
                return (Integer) patchResult.result;
            }
        }
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parseInt(String, int): parse int exception.", e);
        }
        return defaultValue;
    }

    @Deprecated
    public static long parseLong(String value){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            PatchProxyResult patchResult = PatchProxy.proxy(value, null, redirect, "10", String.class, long.class);
            if (patchResult.isSupported){
                return (Long) patchResult.result;
            }
        }
        long  result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Long.parseLong(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parse long exception.", e);
        }
        return result;
    }

    public static long parseLong(String value, long defaultValue){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            Object[] args = new Object[]{value, defaultValue, String.class, long.class, long.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, null, redirect, "11");
            if (patchResult.isSupported){
                return (Long) patchResult.result;
            }
        }
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Text outside the long range, such as "9223372036854775808", throws and falls back to
            // defaultValue.
            return Long.parseLong(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parseLong(String, long): parse long exception.", e);
        }
        return defaultValue;
    }

    @Deprecated
    public static double parseDouble(String value){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            PatchProxyResult patchResult = PatchProxy.proxy(value, null, redirect, "4", String.class, double.class);
            if (patchResult.isSupported){
                return (Double) patchResult.result;
            }
        }
        double result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Double.parseDouble(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parse double exception.", e);
        }
        return result;
    }

    public static double parseDouble(String value, double defaultValue){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            Object[] args = new Object[]{value, defaultValue, String.class, double.class, double.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, null, redirect, "5");
            if (patchResult.isSupported){
                return (Double) patchResult.result;
            }
        }
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Double.parseDouble trims leading and trailing whitespace and accepts forms such as
            // "1e3" or "NaN", so these do not fall back to the default.
            return Double.parseDouble(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parseDouble(String, double): parse double exception.", e);
        }
        return defaultValue;
    }

    @Deprecated
    public static float parseFloat(String value){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            PatchProxyResult patchResult = PatchProxy.proxy(value, null, redirect, "6", String.class, float.class);
            if (patchResult.isSupported){
                return (Float) patchResult.result;
            }
        }
        float  result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Float.parseFloat(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parse long exception.", e);
        }
        return result;
    }

    public static float parseFloat(String value, float defaultValue){
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null){
            Object[] args = new Object[]{value, defaultValue, String.class, float.class, float.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, null, redirect, "7");
            if (patchResult.isSupported){
                return (Float) patchResult.result;
            }
        }
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Float.parseFloat accepts the same text forms as Double.parseDouble and rounds the
            // result to float precision.
            return Float.parseFloat(value);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parseFloat(String, float): parse long exception.", e);
        }
        return defaultValue;
    }

}
