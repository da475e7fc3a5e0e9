/*
 * Wraps one named uniform shared-preferences store with typed static getters and setters, and
 * scopes most keys to the current login user by appending "_" and the id from
 * Utils.getCurrentLoginUserId. Every accessor gets the store through getSharedPreferences, which
 * opens it with the static context, so that field has to be assigned before the first call. Reads
 * return the caller's default (false for contains) when the store is null or any Throwable is
 * raised, and writes log the Throwable and drop the value. The NoId pair uses a fixed "_NoId"
 * suffix, so those values are shared by all users.
 */
package com.pelrilia.leopard.middleware.api.lbs;

import android.content.Context;

import com.alipay.android.phone.mobilesdk.storage.UniformStorageService;
import com.alipay.android.phone.mobilesdk.storage.sp.UniformSharedPreferences;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
public class SPUtils {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * 缺省发音人ID
     */
    public static final String DEFAULT_SPEAKER_ID = "15013";
    public static final int DEFAULT_SPEAKER_ID_NUMBER = 15013;   //缺省发音人ID

    private static final String TAG = "LP_SPUtils";
    public static final String SP_FILE_NAME = "MYAssistant";//SP文件名

    public static final String KEY_USER_LOGIN_WITH_PWD = "user_login_with_pws";//SP标记用户登录方式

    private static final String SP_BIZ_TYPE = "MYAssistant";//SP业务类型

    public static final String KEY_TTS_SPEAKER_ID = "speakerId";//SP 发音人设置字段

    /**
     * Read on every call to getSharedPreferencesByName, so whatever is assigned at that moment is
     * used.
     */
    public static Context context;//依赖外部提供的Context

    public static final String KEY_LBS_LOCATION_WITH_TIME = "lbsLocationWithTime";//存储上次已知的lbs定位时间戳

    public static final String KEY_LBS_LOCATION_INFO = "lbsLocationInfo";//存储上次已知的lbs定位城市信息

    /**
     * These location keys are bare names; the accessors add the user suffix, so KEY_PROVINCE for
     * user 42 is stored as "province_42".
     */
    public static final String KEY_PROVINCE = "province";//上次已知的定位 省份

    public static final String KEY_PROVINCE_AD_CODE = "provinceAdCode";//上次已知的定位 省行政编码

    public static final String KEY_CITY_NAME = "cityName";//上次已知的定位 城市

    public static final String KEY_CITY_AD_CODE = "cityAdCode";//上次已知的定位 市行政编码

    public static final String KEY_DISTRICT = "district";//上次已知的定位 区县

    public static final String KEY_DISTRICT_AD_CODE = "districtAdCode";//上次已知的定位 区县行政编码

    public static final String KEY_COUNTRY = "country";//上次已知的定位 国家

    public static final String KEY_OVERSEAS_CITY = "overseasCity";//上次已知的定位 海外城市

    public static final String KEY_COUNTRY_CODE = "countryCode";//上次已知的定位 国家代码

    public static final String KEY_STREET = "street";//上次已知的定位 街道

    public SPUtils() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Checks only the user-scoped key; a flag written by applyBooleanNoId under the same key is
     * stored as key + "_NoId" and is not seen here.
     */
    public static boolean contains(String key) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, null, patchRedirect, "6", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        boolean exists = false;
        try {
            // Fetched before the store is opened; if this call throws, the catch returns false.
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                // String concatenation turns a null user id into the text "null", so such reads
                // and writes share "key_null".
                exists = sharedPreferences.contains(key + "_" + currentLoginUserId);
            }
            return exists;
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
            return false;
        }
    }

    /**
     * defValue is replaced only when the store exists; any Throwable from the lookup is logged and
     * the unchanged default is returned.
     */
    public static int getInt(String key, int defValue) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defValue, String.class, int.class, int.class}, null, patchRedirect, "9");
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                defValue = sharedPreferences.getInt(key + "_" + currentLoginUserId, defValue);
            }
            return defValue;
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
            return defValue;
        }
    }

    public static String getString(String key) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, null, patchRedirect, "13", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Delegates with "" as the default, so a missing key, a null store or an error all yield
        // an empty string, never null from this path unless the stored value is null.
        return getString(key, "");
    }

    /**
     * Same pattern as getInt: the stored flag overrides the argument only when the store is
     * present.
     */
    public static boolean getBoolean(String key, boolean booleanValue) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, booleanValue, String.class, boolean.class, boolean.class}, null, patchRedirect, "7");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                booleanValue = sharedPreferences.getBoolean(key + "_" + currentLoginUserId, booleanValue);
            }
            return booleanValue;
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
            return booleanValue;
        }
    }

    public static void applyBoolean(String key, boolean value) {
        // Returns at once when the hook handles the call, so the store is not touched.
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{key, value, String.class, boolean.class, void.class}, null, patchRedirect, "1").isSupported) {
            return;
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.putBoolean(key + "_" + currentLoginUserId, value);
                // Every setter calls apply on the same store object right after its put, so each
                // value is flushed on its own.
                sharedPreferences.apply();
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    public static void applyInt(String key, int value) {
        // Writes under the user-scoped key, so getInt with the same key and login user reads it
        // back.
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{key, value, String.class, int.class, void.class}, null, patchRedirect, "3").isSupported) {
            return;
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.putInt(key + "_" + currentLoginUserId, value);
                sharedPreferences.apply();
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    /**
     * Writes under key + "_" + user id; a read made after the login user changes looks up a
     * different key and gets its default.
     */
    public static void applyString(String key, String value) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, null, patchRedirect, "5").isSupported) {
            return;
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.putString(key + "_" + currentLoginUserId, value);
                sharedPreferences.apply();
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    /**
     * A long written with applyInt is stored under the same composed key, so the store's type
     * handling decides the result; any Throwable returns defValue.
     */
    public static long getLong(String key, long defValue) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defValue, String.class, long.class, long.class}, null, patchRedirect, "10");
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                defValue = sharedPreferences.getLong(key + "_" + currentLoginUserId, defValue);
            }
            return defValue;
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
            return defValue;
        }
    }

    /**
     * Base of both string getters; the composed key follows the same "_" + user id rule as the
     * other getters.
     */
    public static String getString(String key, String defValue) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defValue, String.class, String.class, String.class}, null, patchRedirect, "14");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                defValue = sharedPreferences.getString(key + "_" + currentLoginUserId, defValue);
            }
            return defValue;
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
            return defValue;
        }
    }

    /**
     * Skips the user id lookup, so the value does not depend on who is logged in; key "guide" is
     * read as "guide_NoId".
     */
    public static boolean getBooleanNoId(String key, boolean defValue) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defValue, String.class, boolean.class, boolean.class}, null, patchRedirect, "8");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        try {
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                // Returns inside the try; the final return covers both a null store and a caught
                // Throwable.
                return sharedPreferences.getBoolean(key + "_NoId", defValue);
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
        return defValue;
    }

    /**
     * Counterpart of getBooleanNoId: writes key + "_NoId", readable by any user.
     */
    public static void applyBooleanNoId(String key, boolean value) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{key, value, String.class, boolean.class, void.class}, null, patchRedirect, "2").isSupported) {
            return;
        }
        try {
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.putBoolean(key + "_NoId", value);
                sharedPreferences.apply();
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    /**
     * Pairs with getLong; the value is stored under the user-scoped key and flushed with apply.
     */
    public static void applyLong(String key, long value) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{key, value, String.class, long.class, void.class}, null, patchRedirect, "4").isSupported) {
            return;
        }
        try {
            String currentLoginUserId = Utils.getCurrentLoginUserId();
            UniformSharedPreferences sharedPreferences = getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.putLong(key + "_" + currentLoginUserId, value);
                sharedPreferences.apply();
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    /**
     * The literal passed here has the same text as SP_FILE_NAME, so every default accessor opens
     * that one store.
     */
    public static UniformSharedPreferences getSharedPreferences() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "11", UniformSharedPreferences.class);
            if (result.isSupported) {
                return (UniformSharedPreferences) result.result;
            }
        }
        return getSharedPreferencesByName("MYAssistant");
    }

    public static UniformSharedPreferences getSharedPreferencesByName(String name) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(name, null, patchRedirect, "12", String.class, UniformSharedPreferences.class);
            if (result.isSupported) {
                return (UniformSharedPreferences) result.result;
            }
        }
        // The name selects the store and SP_BIZ_TYPE is passed as the business type; the static
        // context is read at this call.
        return UniformStorageService.getSharedPreferences(context, name, SP_BIZ_TYPE);
    }
}
