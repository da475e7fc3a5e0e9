package com.alipay.mobile.wallet.manufacture.minors;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.exthub.api.ExtHubCallContext;
import com.alibaba.exthub.api.ExtHubCaller;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The home skin of the minors mode. A skin is dressed and taken off through the skin manager's JS
 * API ("APWCSkinManager": "dressSkin", as the home bottom tips do, and "takeOffSkin"); the skin worn
 * last is kept in the preferences. Calls wait for the skin manager's answer, so they run off the main thread.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class SkinUtils {
    private static final String TAG = "SkinUtils";
    private static final String SP_NAME = "manufacture_minors_skin";
    private static final String KEY_CURRENT = "currentSkin";
    private static final String SKIN_TEENAGER = "teenager";
    private static final String SKIN_TEENAGER_PLUS = "teenagerplus";
    private static final String SKIN_NORMAL = "normal";
    private static final long DRESS_TIMEOUT_SECONDS = 10;

    /** Whether the skin dressed last is the teenager skin. */
    public static boolean isCurrentTeenagerSkin() {
        SharedPreferences sp = preferences();
        return sp != null && SKIN_TEENAGER.equals(sp.getString(KEY_CURRENT, SKIN_NORMAL));
    }

    /** Takes the skin off, back to the normal look. */
    public static boolean changeNormalSkin() {
        return callSkinManager("takeOffSkin", new JSONObject(), SKIN_NORMAL);
    }

    /** Dresses the teenager-plus skin; false when the skin manager refuses or does not answer. */
    public static boolean changeToTeenagerPlus() {
        return dressSkin(SKIN_TEENAGER_PLUS);
    }

    private static boolean dressSkin(String skinId) {
        JSONObject params = new JSONObject();
        params.put("skinId", skinId);
        return callSkinManager("dressSkin", params, skinId);
    }

    private static boolean callSkinManager(final String method, JSONObject params, final String skinId) {
        final boolean[] success = new boolean[1];
        final CountDownLatch answered = new CountDownLatch(1);
        try {
            ExtHubCaller.call(new ExtHubCallContext("20000067", "APWCSkinManager",
                    LauncherApplicationAgent.getTopActivity(), method, params, new ExtHubApiResponse() {
                        @Override
                        public void success(JSONObject response) {
                            success[0] = true;
                            answered.countDown();
                        }

                        @Override
                        public void fail(JSONObject response) {
                            LogUtils.error(TAG, method + " " + skinId + " fail: " + response);
                            answered.countDown();
                        }
                    }));
            if (!answered.await(DRESS_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                LogUtils.error(TAG, method + " " + skinId + " timeout");
            }
        } catch (Throwable e) {
            LogUtils.error(TAG, method + " " + skinId + " error: " + e);
        }
        SharedPreferences sp = preferences();
        if (success[0] && sp != null) {
            sp.edit().putString(KEY_CURRENT, skinId).apply();
        }
        return success[0];
    }

    private static SharedPreferences preferences() {
        Context context = LauncherApplicationAgent.getInstance().getBaseContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
