/*
 * Keeps strings in the default SharedPreferences under keys scoped to the current user by
 * prefixing each key with the user id from AutoTrackerUtils. Both methods fail quietly: an empty
 * key, an empty user id, a missing store or any Throwable gives null on read and skips the write.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class LensLocalStoreUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The stored key is the user id and key joined directly, e.g. user 1001 with key tip reads
     * 1001tip; a missing entry returns null.
     */
    public static String getLocalString(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, null, redirect, "0", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                String userId = AutoTrackerUtils.getUserId();
                if (!TextUtils.isEmpty(userId) && SharedPreferenceUtil.defaultSp() != null) {
                    return SharedPreferenceUtil.defaultSp().getString(userId + key, null);
                }
            }
        } catch (Throwable th) {
            // 读取失败时返回null
        }
        return null;
    }

    public static void putLocalString(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, null, redirect, "1").isSupported) {
                return;
            }
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                String userId = AutoTrackerUtils.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    SharedPreferences defaultSp = SharedPreferenceUtil.defaultSp();
                    if (defaultSp != null) {
                        // apply() updates the in-memory values at once and writes to disk in the
                        // background, so a following getLocalString sees the value; a null value
                        // passed to putString removes the key.
                        SharedPreferences.Editor editor = defaultSp.edit();
                        editor.putString(userId + key, value);
                        editor.apply();
                    }
                }
            }
        } catch (Throwable th) {
            // 写入失败时忽略
        }
    }
}
