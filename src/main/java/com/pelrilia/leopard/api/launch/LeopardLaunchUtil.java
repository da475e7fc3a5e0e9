package com.pelrilia.leopard.api.launch;

import android.content.Context;

import java.util.regex.Pattern;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.common.logging.LogCatLog;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public class LeopardLaunchUtil {
    private static final String TAG = "LP_LeopardLaunchUtil";
    public static final String KEY_LP_FORBIDDEN_STARTUP_SCENE = "leopard_forbidden_start_scene_cfg";    //禁止小助手启动的场景配置

    /**
     * @return false-未禁止启动,true-已禁止启动
     */
    public static boolean checkForbiddenStartupScene(Context context, String startScene){
        // This stays false when reading or matching throws, so a failure never forbids a start.
        boolean notAllowed = false;
        try {
            String cfgVal = getStartSceneConfig(context);
            // An entry matches only when no further name character follows it. Scene "home" becomes
            // "stop_home", which does not match an entry "stop_homepage". A null scene is tested as "stop_null".
            notAllowed = containsEntry(cfgVal, "stop_" + startScene);
        } catch (Throwable e) {
            LogCatLog.e(TAG,  "checkForbiddenStartupScene,err=" + e.getMessage(), e);
        }
        LogCatLog.i(TAG, "checkForbiddenStartupScene,startScene=" + startScene + ",notAllowed=" + notAllowed);
        return notAllowed;
    }

    /**
     * @return true if the config explicitly allows starting in this scene
     */
    public static boolean checkAllowStartupScene(Context context, String startScene) {
        boolean notAllowed = false;
        try {
            String cfgVal = getStartSceneConfig(context);
            // The same entry rule applies with the "allow_start_" prefix. Despite the variable
            // name, true here means the config explicitly allows the scene, and false is kept on
            // any error.
            notAllowed = containsEntry(cfgVal, "allow_start_" + startScene);
        } catch(Throwable e) {
            LogCatLog.e(TAG,  "checkAllowStartupScene,err=" + e.getMessage(), e);
        }
        LogCatLog.i(TAG, "checkAllowStartupScene,startScene=" + startScene + ",notAllowed=" + notAllowed);
        return notAllowed;
    }

    private static boolean containsEntry(String cfgVal, String entry) {
        return Pattern.compile(Pattern.quote(entry) + "(?![A-Za-z0-9_])").matcher(cfgVal).find();
    }

    /**
     * @return 获取下发的小助手启动前置条件配置
     */
    public static String getStartSceneConfig(Context context) {
        // This falls back to the empty string when the key is absent or the read throws. An empty
        // config then matches no scene in either check.
        String cfgVal = "";
        try {
            cfgVal = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context).getString(LeopardLaunchUtil.KEY_LP_FORBIDDEN_STARTUP_SCENE, "");
            LogCatLog.i(TAG, "getPreLaunchCfgVal=" + cfgVal);
        } catch(Throwable e) {
            LogCatLog.e(TAG, "getStartSceneConfig,err=" + e.getMessage(), e);
            cfgVal = "";
        }
        return cfgVal;
    }
}
