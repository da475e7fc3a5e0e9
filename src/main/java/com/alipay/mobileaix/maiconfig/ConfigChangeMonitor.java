/*
 * Keeps the platform config service told which keys to watch, and reacts when any of them changes.
 * getKeys builds the key list once and caches it in the shared ConfigIdManager.configKeys.
 * onConfigChange clears that cache when the set of scenes itself changes, so the next getKeys call
 * rebuilds it. Any key other than Mai_downloadChannel_control may then schedule a delayed
 * ConfigChangeUpdateTask, throttled through the manager's lastChangeTime. That control key instead
 * reinitializes MaiConfigControlMng.
 */
package com.alipay.mobileaix.maiconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.maiconfig.utils.ConfigUtils;
import com.alipay.mobileaix.maiconfig.utils.MaiConfig;
import com.alipay.mobileaix.maiconfig.utils.MaiConfigControlMng;
import com.alipay.mobileaix.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ConfigChangeMonitor implements ConfigService.ConfigChangeListener {
    public final ConfigIdManager manager;
    
    public ConfigChangeMonitor(ConfigIdManager manager) {
        this.manager = manager;
    }
    
    @Override
    public List<String> getKeys() {
        // A null cache means the list must be built, either on the first call or after
        // onConfigChange cleared it.
        if(this.manager.configKeys == null) {
            ArrayList<String> keys = new ArrayList<>();
            keys.add("Mai_downloadChannel_control");
            // In group mode the watched keys are the group key, each group name it lists and every
            // scene code under those groups, so a change at any level reaches onConfigChange.
            if(ConfigUtils.getBoolean("mobileaix_config_channel_group_open", false)) {
                keys.add("mobileaix_config_channel_group");
                keys.addAll(ConfigUtils.getStringList("mobileaix_config_channel_group"));
                keys.addAll(this.manager.getChannelScenes());
            }
            else {
                keys.add("MobileAix_config_channel");
                // Otherwise the channel key holds a JSON array of scene codes, each watched
                // directly; for example ["a","b"] gives [Mai_downloadChannel_control,
                // MobileAix_config_channel, a, b].
                String scenes = Util.getConfigForAb("MobileAix_config_channel");
                if(!TextUtils.isEmpty(scenes) && !TextUtils.isEmpty(scenes)) {
                    try {
                        JSONArray jsonArray = JSON.parseArray(scenes);
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        int i = 0;
                        while(i < size) {
                            keys.add(jsonArray.getString(i));
                            ++i;
                        }
                    }
                    catch(Throwable e) {
                        // A malformed array is only logged; keys added before the failure are kept
                        // and cached.
                        LoggerFactory.getTraceLogger().error("MobileAixConfigChangeMonitor", e);
                    }
                }
            }

            // Cached even when only the fixed keys made it in, so no rebuild happens until
            // onConfigChange clears it.
            this.manager.configKeys = keys;
            LoggerFactory.getTraceLogger().info("MobileAixConfigChangeMonitor", "getKeys:" + JSON.toJSONString(this.manager.configKeys));
        }

        return this.manager.configKeys;
    }
    
    @Override
    public void onConfigChange(String key, String value) {
        LoggerFactory.getTraceLogger().info("MobileAixConfigChangeMonitor", "onConfigChange:" + key + " v:" + value);
        // The download-channel control key skips the cache reset and the refresh below.
        if(!"Mai_downloadChannel_control".equals(key)) {
            if(ConfigUtils.getBoolean("mobileaix_config_channel_group_open", false)) {
                // Only keys that change which scenes exist clear the cache; a change to one
                // scene's content keeps the key list but still schedules a refresh below.
                if("mobileaix_config_channel_group".equals(key) || ConfigUtils.getStringList("mobileaix_config_channel_group").contains(key)) {
                    this.manager.configKeys = null;
                }
            }
            else if("MobileAix_config_channel".equals(key)) {
                this.manager.configKeys = null;
            }

            // Multiplied by 1000 to compare with millisecond timestamps: a value of 5 gives 5000
            // ms, and because lastChangeTime starts at 0 the first change schedules a task.
            long interval = MaiConfigControlMng.getInstance().getConfigChangeInterval() * 1000L;
            // Schedule a delayed refresh only when the previous change is older than the interval
            if(System.currentTimeMillis() - this.manager.lastChangeTime >= interval) {
                this.manager.lastChangeTime = System.currentTimeMillis();
                ConfigChangeUpdateTask task = new ConfigChangeUpdateTask(this);
                // The switch only picks which ThreadHelper call runs the task; both receive the
                // same interval.
                if("1".equals(MaiConfig.getInstance().getInitOnceSwitch("thread_opt_90"))) {
                    ThreadHelper.execute(task, interval);
                }
                else {
                    ThreadHelper.postDelayed(task, "aix-loop", interval);
                }
            }

            // The change time is updated only when a task is scheduled, so a later change that
            // arrives once the pending task may have run schedules a new one.
            return;
        }

        MaiConfigControlMng.getInstance().init();
    }
}
