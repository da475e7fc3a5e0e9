/*
 * Holds shared constants for app-log upload: two numeric scene codes, string scene names, a
 * monitor parameter key and an upload code, plus the patch hook checked by the constructor.
 */
package com.pelrilia.leopard.infra.log.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LogUtil {
    /**
     * These fields are public, static and not final, so any code can reassign them at run time;
     * nothing in this class reads them.
     */
    public static int SCENE_UPLOAD_APPLOG_COPY_URI = 3842;
    public static int SCENE_UPLOAD_APPLOG_RAW = 3841;
    public static String MONITOR_PARAM_KEY_BIZ_SCENE = "bizScene";
    public static String MONITOR_PARAM_UPLOAD_CODE = "4044";
    public static String SCENE_UPLOAD_APPLOG_DEFAULT = "h5upload";
    public static String SCENE_UPLOAD_APPLOG_FEEDBACK = "leopardFeedback";
    public static String SCENE_UPLOAD_APPLOG_MANUAL = "leopardManual";
    public static String SCENE_UPLOAD_APPLOG_SCREENSHOT = "leopardScreenshot";
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * When $redirectTarget is set, construction goes through the patch proxy with id "1".
     */
    public LogUtil() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
