/*
 * Sets a true boolean in the private SharedPreferences file MyArchives, under the given key joined
 * with the current user id, so the flag is kept separately for each user.
 */
package com.alipay.mobile.myarchivesapp.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.user.UserUtils;

/**
 * 偏好设置服务
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName ="unknown", Level = "product", Product = "卡包")
public final class ArchivesPreferences {
    public static ChangeQuickRedirect patchRedirect;
    public static String mainRightRedClickKey = "key_mainrightredclick";

    public static void markRedClicked( String key) {
        // A supported patch result replaces the whole method body.
        if (patchRedirect != null && PatchProxy.proxy(key, null, patchRedirect, "1",
                        String.class, Void.TYPE).isSupported) {
                return;
        }

        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();

        // The user id is appended with no separator, so key_mainrightredclick with id 42 becomes
        // key_mainrightredclick42; a null id would append the text null.
        String keyWithUserId = key + UserUtils.getUserId();
        SharedPreferences sharedPreferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, "MyArchives", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(keyWithUserId, true);
        // apply updates memory at once and writes to disk in the background, so the method returns
        // without waiting on IO and reports no failure.
        editor.apply();
    }
}
