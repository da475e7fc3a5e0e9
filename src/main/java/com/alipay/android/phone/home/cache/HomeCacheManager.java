/*
 * Holds shared data for home screen startup. getInstance lazily creates one shared instance, and
 * onPreLoad schedules a PreloadSnapShotTask as an URGENT task that uses isPreload to skip repeat
 * runs. preloadKingKongModel parses the home_top_four_config value from HomeBaseConfigService into
 * KingKongModel objects that getTopFourModel returns. getTopFourModel yields null until a parse
 * has stored a list.
 */
package com.alipay.android.phone.home.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.socialcardwidget.service.HomeBaseConfigService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class HomeCacheManager {
    private static final String TAG = "HomeCacheManager";
    private static HomeCacheManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible so PreloadSnapShotTask can read and set it. It starts false and becomes true
     * when the first preload run begins.
     */
    AtomicBoolean isPreload;
    /**
     * Null until preloadKingKongModel parses a config containing topFourConfig; a later parse
     * replaces the whole list.
     */
    private List<KingKongModel> topFourModel;

    public HomeCacheManager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        isPreload = new AtomicBoolean(false);
    }

    public static final HomeCacheManager getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, redirect, "2", HomeCacheManager.class);
            if (patchProxyResult.isSupported) {
                return (HomeCacheManager)patchProxyResult.result;
            }
        }
        // Created on the first call and reused by every later call.
        if (instance == null) {
            instance = new HomeCacheManager();
        }
        return instance;
    }

    public List<KingKongModel> getTopFourModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "3", List.class);
            if (patchProxyResult.isSupported) {
                return (List)patchProxyResult.result;
            }
        }
        return this.topFourModel;
    }

    public void onPreLoad() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // The task keeps this manager so it can set isPreload. DexAOPEntry is told about the
            // new Runnable before HomeLogReplayHelper schedules it.
            TaskScheduleService.ScheduleType scheduleType = TaskScheduleService.ScheduleType.URGENT;
            PreloadSnapShotTask preloadTask = new PreloadSnapShotTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(preloadTask);
            HomeLogReplayHelper.executeScheduled(scheduleType, preloadTask);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves this method unchanged.
            throw sneakyRethrow(throwable);
        }
    }

    public void preloadKingKongModel() {
        String configValue;
        Map configMap;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) return;
        try {
            // Expected shape is a JSON object whose topFourConfig entry is a string holding a JSON
            // array of KingKongModel. An empty or missing config value leaves topFourModel
            // untouched.
            configValue = HomeBaseConfigService.getInstance().getConfigValue("home_top_four_config");
            if (!TextUtils.isEmpty((CharSequence)configValue)) {
                configMap = JSON.parseObject(configValue, Map.class);
            } else {
                configMap = null;
            }
            if (configMap != null) {
                // A config without the topFourConfig key returns here and keeps any earlier list.
                if (!configMap.containsKey("topFourConfig")) return;
                this.topFourModel = JSON.parseArray((String)configMap.get("topFourConfig"), KingKongModel.class);
            }
            return;
        }
        catch (Exception exception) {
            // Parse failures, including a topFourConfig value that is not a string, are logged and
            // leave topFourModel unchanged.
            HomeLoggerUtils.error("HomeCacheManager", (Throwable)exception);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
