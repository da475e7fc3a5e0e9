/*
 * Stores and reads string values in Android SharedPreferences, using the business argument as the
 * preferences file name and falling back to a shared default group when it is null or empty. Each
 * working method resolves the group, opens that file in private mode, performs one read or write,
 * and logs the key, value and group through the adapter's log handler. Any Throwable is caught and
 * logged, so no exception reaches the caller.
 */
package com.alipay.mobile.cardintegration.defaultImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.mobile.cardintegration.ACIHandlerAdapter;
import com.alipay.mobile.cardintegration.protocol.ACIStorageHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @ClassName: ACIDefaultStorageHandler
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ACIDefaultStorageHandler implements ACIStorageHandler {

    /**
     * 本地存储默认group
     */
    private static final String DEFAULT_GROUPID = "default_sp_group";

    /**
     * Writes with apply(), so the value is visible in memory at once but may not be on disk when
     * this returns; it returns true on every path, including when an exception was caught.
     */
    @Override
    public boolean applyString(Context context, String key, String value, String business) {
        try{
            if (TextUtils.isEmpty(business)) {
                business = DEFAULT_GROUPID;
            }
            if (context == null) {
                ACIHandlerAdapter.getInstance().getLogHandler().logError("ACIDefaultHandlerConfig", " can not store without context");
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(business, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
            ACIHandlerAdapter.getInstance().getLogHandler().logInfo("ACIDefaultHandlerConfig", " commitString key ="+key+"; value ="+value+" business="+business);
        }catch (Throwable aexc) {
            ACIHandlerAdapter.getInstance().getLogHandler().logError("ACIDefaultHandlerConfig", aexc);
        }
        return true;
    }

    /**
     * Writes with commit(), which blocks until the write finishes, and returns its boolean result;
     * false means either the commit failed or an exception was caught before the commit could
     * finish.
     */
    @Override
    public boolean commitString(Context context, String key, String value, String business) {
        boolean result = false;
        try{
            if (TextUtils.isEmpty(business)) {
                business = DEFAULT_GROUPID;
            }
            if (context == null) {
                ACIHandlerAdapter.getInstance().getLogHandler().logError("ACIDefaultHandlerConfig", " can not store without context");
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(business, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            result = editor.commit();
            ACIHandlerAdapter.getInstance().getLogHandler().logInfo("ACIDefaultHandlerConfig", " commitString key ="+key+"; value ="+value+" business="+business);
        }catch (Throwable aexc) {
            ACIHandlerAdapter.getInstance().getLogHandler().logError("ACIDefaultHandlerConfig", aexc);
        }
        return result;
    }

    @Override
    public String getString(Context context, String key, String business, String defaultValue) {
        try {
            if (TextUtils.isEmpty(business)) {
                business = DEFAULT_GROUPID;
            }
            if (context == null) {
                ACIHandlerAdapter.getInstance().getLogHandler().logError("ACIDefaultHandlerConfig", " can not store without context");
            }
            // The default value comes back when the key is absent from this group, and the catch
            // block also returns it when an exception is thrown, so the caller cannot tell these
            // two cases apart.
            String result = context.getSharedPreferences(business, Context.MODE_PRIVATE).getString(key,defaultValue);
            ACIHandlerAdapter.getInstance().getLogHandler().logInfo("ACIDefaultHandlerConfig", " commitString key ="+key+"; value ="+result+" business="+business);
            return result;
        } catch(Throwable aexc) {
            ACIHandlerAdapter.getInstance().getLogHandler().logError("ACIDefaultHandlerConfig",aexc);
            return defaultValue;
        }

    }

    @Override
    public boolean removeString(Context context, String key, String business) {
        return false;
    }
}
