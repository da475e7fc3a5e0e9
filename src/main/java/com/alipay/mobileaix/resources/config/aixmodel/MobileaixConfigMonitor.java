/*
 * Handles config-change notifications by sending each changed key to the component that owns it.
 * The branches are tried in order, so the exact key names (general config, database config, Python
 * libraries, UI-detect pages, scene clean) are matched before the generic "mobileaix_" /
 * "feature_extract" prefix branch. In that branch, pre-download and business-library config are
 * refreshed, and the key's value is parsed as JSON. Unless the key is blacklisted, a task posted
 * to the "aix-loop" thread then downloads the scene's model when the JSON asks for it. Scene
 * cleaning also runs off the calling thread, on the Python engine thread.
 */
package com.alipay.mobileaix.resources.config.aixmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.engine.config.LibConfigProvider;
import com.alipay.mobileaix.engine.pkgmng.PythonPackageManager;
import com.alipay.mobileaix.engine.preload.TaskPreprocessor;
import com.alipay.mobileaix.engine.preload.config.PreDownloadConfig;
import com.alipay.mobileaix.engine.thread.PythonEngineThread;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.resources.config.IConfigMonitor;
import com.alipay.mobileaix.resources.model.ModelDownloadManagerInner;
import com.alipay.mobileaix.thread.DelayReportRunnable;
import com.alipay.mobileaix.thread.ThreadHelper;
import com.alipay.mobileaix.uidetect.config.UIDetectConfigManager;

import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class MobileaixConfigMonitor implements IConfigMonitor{

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
    private static class SingletonHolder {
        /**
         * Lazily built on the first getInstance call, so each notification goes to the same
         * monitor.
         */
        private static final MobileaixConfigMonitor instance = new MobileaixConfigMonitor();
    }


    public static MobileaixConfigMonitor getInstance() {
        return SingletonHolder.instance;
    }

    private MobileaixConfigMonitor() {
    }

    @Override
    public void onConfigChanged(HashMap<String, String> hashMap) {
        // Each key is handled on its own; a failure or a blacklist skip for one key does not stop
        // the keys after it.
        for (String key : hashMap.keySet()){
            // The exact names below are compared with equalsIgnoreCase, so "MOBILEAIX_CONFIG" also
            // takes this branch.
            if ("mobileaix_config".equalsIgnoreCase(key)) {
                MobileaixConfigProvider.getInstance().initConfigJo(true);
            } else if ("mobileaix_config_database".equalsIgnoreCase(key)) {
                DBConfigProvider.getInstance().updateConfig();
            } else if ("PythonLiteStdLib".equalsIgnoreCase(key)
                    || "PythonLiteThirdLib".equalsIgnoreCase(key)
                    || "mobileaix_mflib".equalsIgnoreCase(key)) {
                LibConfigProvider.updateLibConfig(key);
            } else if ("mobileaix_live_smooth_detect".equalsIgnoreCase(key)){
                UIDetectConfigManager.updateConfig(key);
                LoggerFactory.getTraceLogger().info("UIDetectServiceImpl", ">> " + key + " has been Changed");
            } else if ("mai_detect_page_config".equalsIgnoreCase(key)){
                UIDetectConfigManager.updateConfig(key);
                LoggerFactory.getTraceLogger().info("UIDetectServiceImpl", ">> " + key + " has been Changed");
            } else if ("mobileaix_scene_clean".equalsIgnoreCase(key)) {
                //清理指定的业务库
                LoggerFactory.getTraceLogger().info("MobileAiX", "ConfigChangeReceiver.onReceive mobileaix_scene_clean");

                // When "mobileaix_scene_clean_monitor_down" is "1", the notification is logged but
                // no clean task is posted.
                if (!"1".equals(Util.getConfig("mobileaix_scene_clean_monitor_down"))) {
                    Runnable cleanTask = new Runnable() {
                        @Override
                        public void run() {
                            Application application = LauncherApplicationAgent.getInstance().getApplicationContext();
                            PythonPackageManager.getInstance().clearSpecificBizLib(application, false, true);
                        }
                    };
                    // The clean task runs on the Python engine thread, either through ThreadHelper
                    // or through the engine's own worker handler, so the library clearing stays
                    // off the thread that delivers config changes.
                    if (ThreadHelper.isOpenThreadHelper()) {
                        ThreadHelper.post(cleanTask, "aix-pyengine");
                    } else {
                        PythonEngineThread.getWorkerHandler().post(cleanTask);
                    }
                }
            } else if (key.startsWith("mobileaix_") || key.startsWith("feature_extract")){
                // Errors from pre-download or library config are caught and logged, so the
                // blacklist check and model download below still run for this key.
                try {
                    if (PreDownloadConfig.getPdlScenes().contains(key)) {
                        TaskPreprocessor.getInstance().preDownload("config_monitor");
                    }

                    LibConfigProvider.updateBizLibConfig(key);
                }catch (Throwable t) {
                    LoggerFactory.getTraceLogger().error("MobileAiX", "ConfigChangeReceiver.onReceive.parseConfig", t);
                }
                
                // A key on the auto-download blacklist still gets its library config refreshed
                // above; only the model download is skipped.
                if ((MobileaixConfigProvider.getInstance().getModelAutoDownloadBlackList() != null)
                        && (MobileaixConfigProvider.getInstance().getModelAutoDownloadBlackList().contains(key))){
                    continue;
                }

                String configString = hashMap.get(key);
                JSONObject configJO = null;
                try {
                    // Only values that pass Util.jsonObjectSimplyCheck are parsed. A parse error
                    // is logged, configJO stays null, and no download is posted.
                    if (Util.jsonObjectSimplyCheck(configString)) {
                        configJO = JSON.parseObject(configString);
                    }
                } catch (Throwable t) {
                    MobileAiXLoggerInner.logCommonException("MobileaixConfigMonitor.onConfigChanged", t.toString() + ", configString is " + configString, null, t);
                    LoggerFactory.getTraceLogger().error("MobileAiX", "MobileaixConfigMonitor.onConfigChanged.parseConfig", t);
                }
                if (configJO != null && !configJO.isEmpty()) {
                    // Copied into a final local because the anonymous Runnable cannot capture
                    // configJO, which is reassigned above.
                    final JSONObject sceneConfig = configJO;

                    ThreadHelper.post(new DelayReportRunnable("MCM.onConfigChanged") {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                String cloudId = sceneConfig.getString("cloudId");
                                String md5 = sceneConfig.getString("md5");

                                // fastjson's getBooleanValue returns false when the field is
                                // missing, so a config without "needPreDownload" never triggers a
                                // download.
                                boolean needPreDownload = sceneConfig.getBooleanValue("needPreDownload");

                                if (!TextUtils.isEmpty(cloudId) && !TextUtils.isEmpty(md5) && needPreDownload) {
                                    String codes = Util.getConfig("mobileaix_tangram_scenecodes");
                                    // This is a substring test on the raw config string: with
                                    // codes "mobileaix_a,mobileaix_b", key "mobileaix_a" takes the
                                    // tangram path.
                                    if (codes != null && codes.contains(key)) {
                                        // tangram 场景走专用的下载流程
                                        ModelDownloadManagerInner.checkAndDownloadTangramFile(key, cloudId, md5, sceneConfig);
                                    }else {
                                        // All other scenes fall back to the generic model
                                        // check-and-download by cloudId and md5.
                                        ModelDownloadManagerInner.checkAndDownloadModel(key, cloudId, md5);
                                    }
                                }
                            } catch (Throwable t) {
                                // The exception is reported to the common exception log and to the
                                // trace log, and the loop thread keeps running.
                                MobileAiXLoggerInner.logCommonException("ConfigChangeReceiver.onReceive2", t.toString(), null, t);
                                LoggerFactory.getTraceLogger().error("MobileAiX", "ConfigChangeReceiver.onReceive.parseConfig", t);
                            }

                        }
                    }, "aix-loop");
                }
            }
        }
    }
}
