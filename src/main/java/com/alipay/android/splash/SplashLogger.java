/*
 * Sends splash-related analytics: a first cold-launch behaviour event, an ad-exposure page event
 * with the ad and line-item ids, a flag for whether welcome content came from the server, and
 * failure reports built as an AntEvent. Each method builds a fresh record and keeps no state.
 */
package com.alipay.android.splash;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SplashLogger {

    private static final String SPM_BIZ_TYPE = "WalletFrame";
    private static final String TAG = "TL_SplashLogger";
    private static final String BEHAVIOUR_BIZ = "AliLogin";

    public static void logFirstColdLaunch() {
        Behavor behavor = new Behavor();
        behavor.setUserCaseID("UC-start-180820-01");
        behavor.setSeedID("startpage_tablauncher");
        behavor.setBehaviourPro(BEHAVIOUR_BIZ);
        behavor.setLoggerLevel(1);
        LoggerFactory.getBehavorLogger().event("event", behavor);
    }

    /**
     * Reported as an openPage rather than an event, with param3 fixed to "STARTPAGE".
     */
    public static void logSplashADShow(String splashADObjectId, String lineItemId) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("AdShow");
        behavor.setUserCaseID("UC-FFC-150108-03");

        behavor.setParam1(splashADObjectId);
        behavor.setParam2(lineItemId);
        behavor.setParam3("STARTPAGE");

        LoggerFactory.getBehavorLogger().openPage(behavor);
    }

    public static void logSplashEvent(boolean isFromServer) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("launcher_could_show_welcome");
        behavor.setBehaviourPro(BEHAVIOUR_BIZ);
        behavor.setLoggerLevel(1);
        // The boolean travels as the string "true" or "false".
        behavor.addExtParam("isFromServer", String.valueOf(isFromServer));
        LoggerFactory.getBehavorLogger().event("event", behavor);
    }

    /**
     * Fixed fields go in first and caller extras after them, through the same addExtParam. Any
     * throwable from building or sending is logged, so a failed report never reaches the caller.
     */
    public static void logSplashException(String failCode, String spaceObjectId, Map<String, String> extData) {
        try {
            AntEvent.Builder builder = new AntEvent.Builder()
                    .setEventID("1020295")
                    .setBizType("TabLauncher")
                    .setLoggerLevel(2)
                    .addExtParam("fail_code", failCode)
                    .addExtParam("source_appid", "20000001")
                    .addExtParam("spaceObjectId", spaceObjectId);

            // A null extData is allowed and adds nothing.
            if (extData != null) {
                for (Map.Entry<String, String> entry : extData.entrySet()) {
                    builder.addExtParam(entry.getKey(), entry.getValue());
                }
            }
            builder.build().send();
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

}
