/*
 * Tracks which config ids the scene channels point to, as one process-wide instance reached
 * through Holder. Scene codes come either from the channel-group configs or from a JSON array
 * under MobileAix_config_channel, chosen by the mobileaix_config_channel_group_open switch. Each
 * scene's own config then supplies its ids. The constructor computes the ids once and registers a
 * ConfigChangeMonitor. That monitor shares lastChangeTime and configKeys with this object and
 * later has refreshConfigIds run again.
 */
package com.alipay.mobileaix.maiconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.maiconfig.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ConfigIdManager {

	private static final String TAG = "MaiConfigService";

	public long lastChangeTime = 0;
	public List<String> configKeys = null;
	/**
	 * Field initializers run before the constructor body, so the monitor exists when it is
	 * registered; its constructor only stores this reference.
	 */
	public ConfigService.ConfigChangeListener changeListener = new ConfigChangeMonitor(this);
	
	/**
	 * Replaced whole rather than edited, and volatile, so readers see either the old set or the
	 * complete new one.
	 */
	public volatile Set<String> configIds;
	/**
	 * Grows across refreshes: this class adds scene codes but never removes any.
	 */
	public Set<String> sceneCodes;
	
	public ConfigIdManager() {
		configIds = new HashSet<>();
		sceneCodes = new HashSet<>();
		refreshConfigIds();
		final ConfigService service = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
		// Without the config service the ids are still computed once, but no changes are watched.
		if(service == null){
			return;
		}

		service.addConfigChangeListener(changeListener);
	}

	public final List<String> getChannelScenes() {
		final List<String> result = new ArrayList<>();
		final List<String> config = ConfigUtils.getStringList("mobileaix_config_channel_group");
		// Concatenates every group's scene list without removing duplicates: groups g1=[s1,s2] and
		// g2=[s2] give [s1,s2,s2], which the set in refreshConfigIds collapses.
		for (String scene : config) {
			List<String> shortGroup = ConfigUtils.getStringList(scene);
			result.addAll(shortGroup);
		}
		return result;
	}

	@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
	public static final class Holder {
		public static final ConfigIdManager instance = new ConfigIdManager();
	}
	
	public final void refreshConfigIds() {
		if(ConfigUtils.getBoolean("mobileaix_config_channel_group_open", false)){
			final List<String> scenes = getChannelScenes();
			LoggerFactory.getTraceLogger().info(TAG,"get config channel scenes: " + scenes);
			final Set<String> tmpConfigIdSet = new HashSet<>();
			for(String scene : scenes){
				sceneCodes.add(scene);
				tmpConfigIdSet.addAll(getConfigIdsBySceneCode(scene));
			}

			configIds = tmpConfigIdSet;

		}else {
			final String scenes = Util.getConfigForAb("MobileAix_config_channel");
			// An empty channel config returns early, leaving the previous ids in place.
			if(TextUtils.isEmpty(scenes)){
				return;
			}

			final Set<String> tmpConfigIdSet = new HashSet<>();
			try {
				JSONArray jsonArray = JSON.parseArray(scenes);
				int jSize = jsonArray == null ? 0 : jsonArray.size();
				for (int i = 0; i < jSize; i++) {
					String sceneCode = jsonArray.getString(i);
					sceneCodes.add(sceneCode);
					tmpConfigIdSet.addAll(getConfigIdsBySceneCode(sceneCode));
				}
				// Assigned only after the whole array is read, so a parse failure leaves the
				// previous set untouched.
				configIds = tmpConfigIdSet;
			} catch (Throwable e) {
				LoggerFactory.getTraceLogger().error(TAG,"getCurrentConfigIdList -> ", e);
			}
		}
	}


	/**
	 * Expects scene config such as {"configIdList":[{"cid":"c1"},{"cid":""}]}, which yields [c1]
	 * because empty cids are skipped.
	 */
	public List<String> getConfigIdsBySceneCode(String sceneCode){
		if(TextUtils.isEmpty(sceneCode)){
			return new ArrayList<>();
		}
		try {
			final String scene = Util.getConfigForAb(sceneCode);
			if(TextUtils.isEmpty(scene)) {
				return new ArrayList<>();
			}

			final JSONObject sceneJson = JSON.parseObject(scene);
			if(sceneJson == null) {
				return new ArrayList<>();
			}

			final JSONArray configIdList = sceneJson.getJSONArray("configIdList");
			if(configIdList == null){
				return new ArrayList<>();
			}

			final List<String> resultList = new LinkedList<>();
			for (int i = 0; i < configIdList.size(); i++) {
				JSONObject configIdMap = configIdList.getJSONObject(i);
				String id = configIdMap.getString("cid");
				if(!TextUtils.isEmpty(id)) {
					resultList.add(id);
				}
			}

			return resultList;
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error(TAG,"getConfigIdsBySceneCode -> ", e);
			return new ArrayList<>();
		}
	}
	
}
