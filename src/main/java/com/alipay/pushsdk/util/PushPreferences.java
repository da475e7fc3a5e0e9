/*
 * Reads and writes values in the "push_pref" shared preferences file through one application-wide
 * instance, and every access is serialized on that instance's lock object. Each method logs
 * exceptions and swallows them, returning the default, 0 or null instead. Two keys are handled
 * specially: "clientId" can be kept encrypted in "clientId_enc", and "msptId" in "mspTid_enc" plus
 * an optional extra copy held by PushBlueShellEncryptUtils. The string "-1" in either encrypted
 * entry marks that the plain entry holds the real value.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.push.PushRegisterAndBindManager;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * PushPreference : push's preference tool
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public class PushPreferences {

    /**
     * Monitor around every SharedPreferences read and write in this class; it is assigned once in
     * getInstance, before the instance is published.
     */
    public Object lock;

    public static PushPreferences instance;

    /** Hot patch hook of the instant-run framework. */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Application context taken from the first getInstance caller and used to open "push_pref".
     */
    public Context context;

    /**
     * Returns the shared instance bound to the application context.
     *
     * @param context context
     * @return PushPreferences
     */
    public static PushPreferences getInstance(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "0", Context.class, PushPreferences.class);
            if (result.isSupported) {
                return (PushPreferences) result.result;
            }
        }
        // Every call takes the class monitor, so the non-volatile instance field is always read
        // under the lock, and only the first caller's context is used.
        synchronized (PushPreferences.class) {
            if (instance == null) {
                Context c = context.getApplicationContext();
                PushPreferences preferences = new PushPreferences();
                // The lock and the context are set before the instance is stored, so no caller can
                // get an instance whose lock is null.
                preferences.lock = new Object();
                preferences.context = c;
                instance = preferences;
            }
            return instance;
        }
    }

    /**
     * 获取sharedpreference的longType值
     * @param defVal 默认值
     * @param key 要取得的key值
     * @return 返回的key对应的值
     */
    public final long getLongOrDefault(long defVal, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{defVal, key, long.class, String.class, long.class}, this, redirect, "1");
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        try {
            long j;
            // Holding the lock keeps this read from interleaving with commits from putLong2 or
            // putString2 in this process.
            synchronized (lock) { // NOSONAR
                SharedPreferences sp = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context,
                        "push_pref", Context.MODE_PRIVATE);
                // Example: with key absent and defVal 5 the result is 5; if the key holds a
                // non-long value, getLong throws ClassCastException, which the catch turns into 5
                // as well.
                j = sp.getLong(key, defVal);
            }
            return j;
        } catch (Exception e) {
            LogUtil.printErr(e);
            return defVal;
        }
    }

    /**
     * Reads a long value, 0 when absent.
     *
     * @param key key
     * @return long
     */
    public final long getLong2(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, this, redirect, "2", String.class, long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        try {
            long j;
            synchronized (lock) { // NOSONAR
                SharedPreferences sp = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, "push_pref", Context.MODE_PRIVATE);
                // A missing key and a stored 0 both return 0, so callers cannot tell them apart.
                j = sp.getLong(key, 0);
            }
            return j;
        } catch (Exception e) {
            LogUtil.printErr(e);
            return 0;
        }
    }

    /**
     * 根据key获取value
     * @param key  要取得的key值
     * @return 当前key对应的Value
     */
    public final String getString(String key) { // NOSONAR
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, this, redirect, "3", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            String str = null;
            synchronized (lock) {// NOSONAR
                SharedPreferences sp = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, "push_pref", Context.MODE_PRIVATE);

                // "clientId" must match exactly, while "msptId" below is matched ignoring case.
                if ("clientId".equals(key)) {
                    if (PushUtil.isClientIdNeedEncrypt()) {
                        String enc = sp.getString("clientId_enc", "-1");
                        // "-1" is the default when no encrypted entry exists and is also written
                        // by putString2 when encryption was off, so in both cases the plain entry
                        // is the current value.
                        if ("-1".equals(enc)) {
                            str = sp.getString(key, null);
                        } else {
                            str = PushUtil.decrypt(enc);
                        }
                    } else {
                        str = sp.getString(key, null);
                    }
                } else if ("msptId".equalsIgnoreCase(key)) {
                    PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()), "invoke " + PushPreferences.class.getSimpleName() + "::getString, mspTid_enc start");
                    // Whether the tid is encrypted is decided by PushRegisterAndBindManager, not
                    // by PushUtil as for clientId.
                    if (PushRegisterAndBindManager.getInstance().isPushPrefTidNeedEncrypt()) {
                        String enc = sp.getString("mspTid_enc", "-1");
                        if ("-1".equalsIgnoreCase(enc)) {
                            str = sp.getString(key, null);
                        } else if (PushBlueShellEncryptUtils.isBlueShellEnable()) {
                            PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                    "collect " + PushPreferences.class.getSimpleName() + "::isBlueShellEnable ok");
                            // The first read after the blue-shell copy is enabled migrates it: the
                            // value is decoded from "mspTid_enc", re-encrypted and saved as the
                            // blue-shell copy.
                            if (!PushBlueShellEncryptUtils.hasEncryptMigrateCompleted(PushPrefsName.push_pref)) {
                                PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                        "collect " + PushPreferences.class.getSimpleName() + "::hasEncryptMigrateCompleted not ok");
                                // This decoded value is returned whether or not the re-encryption
                                // and save that follow succeed.
                                str = PushUtil.dynamicDecrypt(enc);

                                String tidEncrypted = PushBlueShellEncryptUtils.encrypt(str);
                                if (!TextUtils.isEmpty(tidEncrypted)) {
                                    PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                            "collect " + PushPreferences.class.getSimpleName() + "::tidEncrypted != null");
                                    boolean isSaveOK = PushBlueShellEncryptUtils.saveTidEncrypted(PushPrefsName.push_pref, tidEncrypted);
                                    // The migration flag is set only after a successful save, so a
                                    // failed save makes the next read try the migration again.
                                    if (isSaveOK) {
                                        PushBlueShellEncryptUtils.makeEncryptMigrateCompleted(PushPrefsName.push_pref);
                                    }
                                }
                            } else {
                                PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                        "collect " + PushPreferences.class.getSimpleName() + "::hasEncryptMigrateCompleted ok");
                                // Once migrated, reads use the blue-shell copy rather than
                                // "mspTid_enc".
                                String tidEncrypted = PushBlueShellEncryptUtils.readTidEncrypted(PushPrefsName.push_pref);
                                if (!TextUtils.isEmpty(tidEncrypted)) {
                                    str = PushBlueShellEncryptUtils.decrypt(tidEncrypted);
                                } else {
                                    PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                            "" + PushPreferences.class.getSimpleName() + "::readTidEncrypted error, use PushUtil::dynamicDecrypt default!!");
                                    // An empty blue-shell copy falls back to decoding
                                    // "mspTid_enc", which putString2 always writes in encrypt
                                    // mode.
                                    str = PushUtil.dynamicDecrypt(enc);
                                }
                            }
                        } else {
                            // With the blue-shell copy disabled, its entries are removed and
                            // "mspTid_enc" alone is decoded.
                            PushBlueShellEncryptUtils.clearBlueShellKV(PushPrefsName.push_pref);
                            str = PushUtil.dynamicDecrypt(enc);
                        }
                    } else {
                        str = sp.getString(key, null);
                    }
                    // The decoded tid is printed only in debuggable builds.
                    if (PushAppUtils.isDebuggable()) {
                        PushLogUtils.d(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                "print inDebugMode " + PushPreferences.class.getSimpleName() + "::getString, mspTid_enc: " + str);
                    }
                    PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()), "invoke " + PushPreferences.class.getSimpleName() + "::getString, mspTid_enc end");
                } else {
                    // Every other key is read as a plain string, and null is returned when it is
                    // absent.
                    str = sp.getString(key, null);
                }
            }
            return str;
        } catch (Exception e) {
            LogUtil.printErr(e);
            return null;
        }
    }

    /**
     * Stores a long value.
     * @param value value
     * @param key key
     */
    public final void putLong2(long value, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{value, key, long.class, String.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        try {
            synchronized (lock) { // NOSONAR
                SharedPreferences sp = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, "push_pref", Context.MODE_PRIVATE);
                // commit writes synchronously while the lock is held, so a read on another thread
                // cannot run in the middle of the write.
                sp.edit().putLong(key, value).commit();// NOSONAR
            }
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
    }

    /**
     * Stores a string value; client id and tid are kept encrypted when required.
     *
     * @param key   key
     * @param value value
     */
    public final void putString2(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, this, redirect, "5").isSupported) {
            return;
        }
        try {
            synchronized (lock) {// NOSONAR
                SharedPreferences sp = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, "push_pref", Context.MODE_PRIVATE);
                if ("clientId".equals(key)) {
                    if (PushUtil.isClientIdNeedEncrypt()) {
                        SharedPreferences.Editor edit = sp.edit();
                        // The plain entry is blanked in the same commit that stores the
                        // ciphertext, so no readable copy remains and both entries change
                        // together.
                        edit.putString(key, "");
                        edit.putString("clientId_enc", PushUtil.encrypt(value));
                        edit.commit();
                    } else {
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString(key, value);
                        // Writing "-1" here means that if encryption is later switched on,
                        // getString sees "-1" and still reads this plain entry.
                        edit.putString("clientId_enc", "-1");
                        edit.commit();
                    }
                } else if ("msptId".equalsIgnoreCase(key)) {
                    // The plain entry below is written under the key as passed, so "MSPTID" and
                    // "msptId" are separate plain entries, while "mspTid_enc" is shared.
                    PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()), "invoke " + PushPreferences.class.getSimpleName() + "::putString, mspTid_enc start");
                    if (PushAppUtils.isDebuggable()) {
                        PushLogUtils.d(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                "print inDebugMode " + PushPreferences.class.getSimpleName() + "::putString, mspTid_enc: " + value);
                    }
                    if (PushRegisterAndBindManager.getInstance().isPushPrefTidNeedEncrypt()) {
                        // The blue-shell copy is an extra copy, not a replacement. If it fails,
                        // that is logged, the stale blue-shell entries are cleared, and
                        // "mspTid_enc" is still written below. This path does not set the
                        // migration flag.
                        if (PushBlueShellEncryptUtils.isBlueShellEnable()) {
                            String tidEncrypted = PushBlueShellEncryptUtils.encrypt(value);
                            if (!TextUtils.isEmpty(tidEncrypted)) {
                                boolean isSaveOK = PushBlueShellEncryptUtils.saveTidEncrypted(PushPrefsName.push_pref, tidEncrypted);
                                PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                        "" + PushPreferences.class.getSimpleName() + "::putString, mspTid_enc, saved: " + isSaveOK);
                                if (!isSaveOK) {
                                    PushBlueShellEncryptUtils.clearBlueShellKV(PushPrefsName.push_pref);
                                }
                            } else {
                                PushLogUtils.w(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()),
                                        "collect " + PushPreferences.class.getSimpleName() + "::encrypt tidEncrypted is null!!");
                                PushBlueShellEncryptUtils.clearBlueShellKV(PushPrefsName.push_pref);
                            }
                        }

                        // make enc kv save value
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString(key, "");
                        // "mspTid_enc" is written in encrypt mode even when the blue-shell copy
                        // succeeded, which keeps the fallback and migration paths in getString
                        // readable.
                        edit.putString("mspTid_enc", PushUtil.dynamicEncrypt(value));
                        edit.commit();
                        PushLogUtils.i(PushBlueShellEncryptUtils.wrapperTag(PushPreferences.class.getSimpleName()), "invoke " + PushPreferences.class.getSimpleName() + "::putString, mspTid_enc end");
                    } else {
                        // make enc kv save -1
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString(key, value);
                        // As with clientId, the "-1" sentinel tells getString to use the plain
                        // entry if tid encryption is turned on later.
                        edit.putString("mspTid_enc", "-1");
                        edit.commit();
                    }
                } else {
                    // Other keys are stored as plain strings with a synchronous commit.
                    sp.edit().putString(key, value).commit();// NOSONAR
                }
            }
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
    }
}
