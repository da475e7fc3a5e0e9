/*
 * Receives the answer to a favorite-status query made for the settings screen. A failure is only
 * logged, while a success reads the hasKeep flag from the JSON result and, when it is present,
 * posts it as a PairActionRunnable of kind 19 to the activity's mainHandler. Each callback first
 * gives a ChangeQuickRedirect the chance to take over.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.aompfavorite.export.IAompFavoriteNativeCallback;
import com.alipay.mobile.common.logging.LogCatLog;

public final class FavoriteQueryCallback implements IAompFavoriteNativeCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Source of the mainHandler that results are posted to; onSuccess dereferences it whenever a
     * hasKeep value arrives.
     */
    public SettingsActivity settingsActivity;

    public FavoriteQueryCallback(SettingsActivity settingsActivity) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{settingsActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.settingsActivity = settingsActivity;
    }

    @Override // com.alipay.mobile.aompfavorite.export.IAompFavoriteNativeCallback
    public final void onFailed(int i, String str) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The redirect array holds the arguments in slots 0 and 1, their types in slots 2 and
            // 3, and the return type in slot 4.
            Object[] os = new Object[5];
            os[0] = i;
            os[2] = int.class;
            os[1] = str;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        LogCatLog.w("SettingsActivity", "queryIsFavorite failed, errorCode=" + i + ", reason=" + str);
    }

    @Override // com.alipay.mobile.aompfavorite.export.IAompFavoriteNativeCallback
    public final void onSuccess(JSONObject jSONObject) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(jSONObject, this, redirect, "2", JSONObject.class, void.class).isSupported) {
                return;
            }
            LogCatLog.d("SettingsActivity", "queryIsFavorite success, result=" + jSONObject);
            try {
                if (jSONObject != null) {
                    // fastjson's getBoolean returns null when the key is absent, which skips the
                    // post; a value it cannot convert throws and is logged by the catch below.
                    Boolean valueOf = jSONObject.getBoolean("hasKeep");
                    LogCatLog.d("SettingsActivity", "queryIsFavorite, onSuccess, hasKeep=" + valueOf);
                    if (valueOf != null) {
                        // Hand the result over to the activity's handler
                        Handler handler = this.settingsActivity.mainHandler;
                        PairActionRunnable runnable = new PairActionRunnable(this, valueOf, 19);
                        // The runnable is reported to DexAOPEntry on creation and is then posted
                        // through DexAOPEntry's handler proxy rather than through handler.post
                        // directly.
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                        DexAOPEntry.hanlerPostProxy(handler, runnable);
                    }
                }
            } catch (Exception e) {
                LogCatLog.e("SettingsActivity", "queryIsFavorite, getBoolean", e);
            }
        } catch (Throwable undeclared$) {
            // Anything thrown outside the inner catch, including checked throwables, is passed up
            // unchanged by rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
