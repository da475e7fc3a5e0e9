/*
 * Static helpers for the lens bundle. executeNormal looks up the framework's task scheduler, takes
 * its NORMAL executor and submits the runnable through the DexAOP executor proxy.
 * getLocalizedString picks a locale-suffixed JSON entry and falls back to the plain key. Both
 * first try the PatchProxy redirect and return its result when it handles the call.
 */
package com.alipay.android.phone.lens.api;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Util class for common use.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class CommonUtils {

    // hot patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Execute a runnable using normal {@link TaskScheduleService.ScheduleType}
     *
     * @param run the task to execute
     */
    public static void executeNormal(Runnable run) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(run, null, redirect, "0", Runnable.class, void.class).isSupported) {
            return;
        }
        // The executor stays null when the service is missing, is of the wrong type, or the lookup
        // throws. In each of those cases the runnable is never run; the failure is only logged.
        ThreadPoolExecutor executor = null;
        try {
            Object service = AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName());
            if (service instanceof TaskScheduleService) {
                executor = ((TaskScheduleService) service).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            } else {
                LogCatLog.w("CommonUtils", "executeNormal, service invalid");
            }
        } catch (Throwable e) {
            LogCatLog.e("CommonUtils", "executeNormal", e);
        }
        if (null != executor) {
            DexAOPEntry.executorExecuteProxy(executor, run);
        }
    }

    /**
     * 获取国际化字段
     *
     * @param key  原字段名
     * @param json 字段组
     * @return 国际化文本
     */
    public static String getLocalizedString(String key, JSONObject json) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, json, String.class, JSONObject.class, String.class},
                    null, redirect, "1");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            // Example: for key "title" and a locale description "en", this looks up "title_en". If
            // that key is absent or holds an empty string, the result is json.optString("title"),
            // which is "" when that key is missing too.
            String locale = "_" + LocaleHelper.getInstance().getAlipayLocaleDes();
            String localized = key + locale;
            if (json.has(localized)) { /* localized string may be empty */
                String text = json.optString(localized);
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
            //降级处理
            return json.optString(key);
        } catch (Exception ex) {
            // A null json or a failing locale lookup ends here, so callers receive "" instead of
            // an exception.
            LoggerFactory.getTraceLogger().error("CommonUtils", ex);
        }
        return "";
    }
}
