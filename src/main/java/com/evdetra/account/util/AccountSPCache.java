/*
 * Keeps a process-wide singleton over one SharedPreferences file whose name joins the current
 * process tag and CACHE_FILE_NAME with a dot. createInstance or getInstance builds the instance
 * and calls prepareEntity, which loads mAccountSP. Every typed getter, put and remove method then
 * reads or edits that one field. Each write has an Apply form, which writes to disk in the
 * background, and a Commit form, which writes before returning.
 */
package com.evdetra.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.LauncherApplication;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class AccountSPCache {
    public static final String KEY_STORAGE_USERINFO = "com.zhixiaobao.info.userInfo";
    public static final String CACHE_FILE_NAME = "LPAccountSPCache";

    public static final String KEY_NEW_REGISTERED_USER = "leopard_new_registered_user";
    private static volatile AccountSPCache INSTANCE;

    /**
     * Null until prepareEntity runs, and every accessor dereferences it. An instance built with
     * the public constructor alone therefore throws NullPointerException until prepareEntity is
     * called.
     */
    private SharedPreferences mAccountSP;
    private Context mContext;

    public static AccountSPCache createInstance(Context context) {
        synchronized (AccountSPCache.class) {
            if (INSTANCE == null) {
                synchronized (AccountSPCache.class) {
                    if (INSTANCE == null) {
                        // The first Context passed is kept for the life of the process, and later
                        // calls ignore their argument. This call loads mAccountSP, so the
                        // returned instance can be read and written at once.
                        INSTANCE = new AccountSPCache(context);
                        INSTANCE.prepareEntity();
                    }
                }
            }
            return INSTANCE;
        }
    }

    public static AccountSPCache getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountSPCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountSPCache(LauncherApplication.getInstance().getApplicationContext());
                }
            }
        }
        // Runs on each call, not just the first, so the file is fetched again for the current
        // process tag, and an instance whose mAccountSP was never set gets one here.
        INSTANCE.prepareEntity();

        return INSTANCE;
    }

    public AccountSPCache(Context context) {
        this.mContext = context;
    }

    public SharedPreferences.Editor getEditor() {
        return this.mAccountSP.edit();
    }

    public SharedPreferences getEntity() {
        return this.mAccountSP;
    }

    public boolean getBoolean(String key, boolean z) {
        return this.mAccountSP.getBoolean(key, z);
    }

    public int getInt(String str, int i) {
        return this.mAccountSP.getInt(str, i);
    }

    public long getLong(String str, long j) {
        return this.mAccountSP.getLong(str, j);
    }

    public String getString(String str, String str2) {
        return this.mAccountSP.getString(str, str2);
    }

    public final void prepareEntity() {
        // Mode 0 is MODE_PRIVATE. The process-tag prefix gives each process its own file, so
        // values written in one process are not read in another through this class.
        mAccountSP = mContext.getSharedPreferences(LoggerFactory.getProcessInfo().getProcessTag() + "." + CACHE_FILE_NAME, 0);
    }

    public void putBooleanApply(String key, boolean z) {
        this.mAccountSP.edit().putBoolean(key, z).apply();
    }

    /**
     * commit returns whether the write succeeded, but that result is dropped here.
     */
    public void putBooleanCommit(String key, boolean z) {
        this.mAccountSP.edit().putBoolean(key, z).commit();
    }

    public void putIntApply(String str, int i) {
        mAccountSP.edit().putInt(str, i).apply();
    }

    public void putIntCommit(String str, int i) {
        mAccountSP.edit().putInt(str, i).commit();
    }

    public void putLongApply(String key, long j) {
        this.mAccountSP.edit().putLong(key, j).apply();
    }

    public void putLongCommit(String key, long j) {
        this.mAccountSP.edit().putLong(key, j).commit();
    }

    public void putStringApply(String key, String str) {
        // Skips the write when the key exists and the stored value is equal under
        // TextUtils.equals, which accepts nulls. Storing "a" over "a" does nothing, while storing
        // "a" for a missing key writes it, because contains is false.
        String oldValue = mAccountSP.getString(key, null);
        if (mAccountSP.contains(key) && TextUtils.equals(oldValue, str)) {
            return;
        }
        mAccountSP.edit().putString(key, str).apply();
    }

    public void putStringCommit(String key, String str) {
        // Same equality check as putStringApply, which spares a synchronous disk write when the
        // value has not changed.
        String oldValue = mAccountSP.getString(key, null);
        if (mAccountSP.contains(key) && TextUtils.equals(oldValue, str)) {
            return;
        }
        mAccountSP.edit().putString(key, str).commit();
    }

    public void removeApply(String str) {
        mAccountSP.edit().remove(str).apply();
    }

    public void removeCommit(String str) {
        mAccountSP.edit().remove(str).commit();
    }
}
