/*
 * Keeps one decoration "space info" entry per logged-in user in a private SharedPreferences file
 * and reads it back for the home page. getSpringColor builds the key from the current user id,
 * parses the stored JSON, and rejects an entry whose spaceCode is not the current home decoration
 * code. getValidSpaceInfo then asks AdvertisementService to filter that entry by validity. Writes
 * go through setSpringColor, which schedules a SpringColorSaveTask; that task writes through this
 * instance's mAdsSp field with the same key format, so the two classes must agree on it.
 */
package com.alipay.android.phone.home.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AccountService;

import java.util.ArrayList;
import java.util.List;

/**
 * 从缓存中获取广告
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class AdvertisementObtainLocalManager {
    /**
     * 日志TAG
     */
    private static final String TAG = "AdvertisementObtainLocalManager";
    private static final String BUCKET_KEY = "SearchBucketWord";

    private static final String SPRING_COLOR = "SPRING_COLOR";
    private static final String BADGE_LOTTIE_PREFIX = "BADGE_LOTTIE_PREFIX_";

    private AccountService accountService;

    /**
     * The holder class is initialized on the first call, so the shared instance, and its
     * preferences, are created lazily and only once.
     */
    public static final AdvertisementObtainLocalManager getInstance() {

        return SingletonHolder.INSTANCE;
    }

    /**
     * 定义真正的单例类去实现
     */
    public static class SingletonHolder {
        public static final AdvertisementObtainLocalManager INSTANCE = new AdvertisementObtainLocalManager();
    }

    /**
     * Package-private so that SpringColorSaveTask can write through the same preferences object;
     * it is assigned in the constructor and never reassigned afterwards.
     */
    SharedPreferences mAdsSp;

    public AdvertisementObtainLocalManager() {
        initAdsPrefs();
    }

    private void initAdsPrefs() {
        mAdsSp = null;
        mAdsSp = LoggerFactory.getLogContext().getApplicationContext()
                .getSharedPreferences("OPENPLATFORM_HOME_ADS", Context.MODE_PRIVATE);
    }

    /**
     * 获取春联相关颜色
     */
    public SpaceInfo getSpringColor() {
        LoggerFactory.getTraceLogger().debug(TAG, "getSpringColor:");
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            LoggerFactory.getTraceLogger().debug(TAG, "getSpringColor: no use id");
            return null;
        }
        // For a user id "2088", this builds the key "2088SPRING_COLOR". SpringColorSaveTask builds
        // the same key with a literal, so both must change together.
        String springKey = userId + SPRING_COLOR;
        String spaceInfoString = mAdsSp.getString(springKey, "");
        // An empty value also covers a cleared entry, because saving a null SpaceInfo stores "".
        if (TextUtils.isEmpty(spaceInfoString)) {
            LoggerFactory.getTraceLogger().debug(TAG, "getSpringColor: no json");
            return null;
        }
        try {
            SpaceInfo spaceInfo = JSON.parseObject(spaceInfoString, SpaceInfo.class);
            if (spaceInfo == null) {
                LoggerFactory.getTraceLogger().debug(TAG, "getSpringColor: no spaceinfo");
                return null;
            }
            // A stored entry from another decoration code is kept on disk, but callers get null
            // for it.
            if (!TextUtils.equals(spaceInfo.spaceCode, AdSpaceCodeEnum.getHomeDecorationCode())) {
                // 使用的时候判断春联的配置是否匹配，如果不匹配，在返回空
                LoggerFactory.getTraceLogger().debug(TAG, "getSpringColor: decoration code not match:" + spaceInfo + "," + AdSpaceCodeEnum.getHomeDecorationCode());
                return null;
            }
            return spaceInfo;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getSpringColor parse failed, message = " + e.getMessage());
            return null;
        }
    }


    /**
     * The AccountService lookup is cached after it first succeeds. If the service is unavailable,
     * the method returns null and tries the lookup again on the next call.
     */
    public final String getUserId() {
        if (accountService == null) {
            accountService = (AccountService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AccountService.class.getName());
        }
        String userId = null;
        if (accountService != null) {
            userId = accountService.getCurrentLoginUserId();
        }
        return userId;
    }


    public SpaceInfo getValidSpaceInfo() {
        SpaceInfo spaceInfo = getSpringColor();
        if (spaceInfo != null) {
            // 这里判断下是否在有效期内
            // 添加这个判断，先拿到，判断是否有效
            AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
            // Without the advertisement service, no validity check is possible, so the parsed
            // entry is returned unchecked.
            if (advertisementService == null) {
                return spaceInfo;
            }
            ArrayList<SpaceInfo> spaceInfos = new ArrayList<SpaceInfo>();
            spaceInfos.add(spaceInfo);
            // The single entry is wrapped in a one-element list. A null or empty result means it
            // failed the check, and null is returned.
            List<SpaceInfo> validSpaceInfoList = advertisementService.checkValidSpaceInfo(spaceInfos);
            if (validSpaceInfoList != null && !validSpaceInfoList.isEmpty()) {
                return validSpaceInfoList.get(0);
            }
        }
        return null;
    }


    /**
     * 设置春联
     * 任务异步执行
     */
    public void setSpringColor(SpaceInfo info) {
        // The write runs on a scheduled task, so a getSpringColor call made straight afterwards
        // may still see the previous value.
        SpringColorSaveTask spaceSaveTask = new SpringColorSaveTask(this, info);
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, spaceSaveTask);
    }
}
