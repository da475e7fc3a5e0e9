/*
 * Supplies one process-wide preference store whose name is fixed as "push_cfg_value" by its
 * override of getPrefsName. Everything else is inherited from PushPreferencesBase, which receives
 * the application context through the constructor.
 */
package com.alipay.pushsdk.util;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public class PushCfgPreference extends PushPreferencesBase {
    public static volatile PushCfgPreference instance;

    /** Hot patch hook of the instant-run framework. */
    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     *  Lazily creates the shared instance bound to the application context
     */
    public static PushCfgPreference getInstance(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned as the instance, and the singleton below is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "1", Context.class, PushCfgPreference.class);
            if (result.isSupported) {
                return (PushCfgPreference) result.result;
            }
        }
        // Double-checked locking: the volatile field lets the unlocked fast path see an instance
        // published inside the block, and the second check stops two racing callers from both
        // constructing one.
        if (instance == null) {
            synchronized (PushCfgPreference.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so a passed
                    // activity is not retained; contexts passed after creation are ignored.
                    instance = new PushCfgPreference(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /*
     *  Name of the preference file
     */
    @Override
    public final String getPrefsName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "0", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "push_cfg_value";
    }

    /**
     * The constructor is public, so instances other than the singleton can still be created.
     */
    public PushCfgPreference(Context context) {
        super(context);
    }

}
