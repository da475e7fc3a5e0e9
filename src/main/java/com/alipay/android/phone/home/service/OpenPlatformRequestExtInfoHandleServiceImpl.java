/*
 * Builds the extra key/value PBMap entries sent with a stage request. The less-useful-app entry is
 * added first, and only when four things hold: the version is normal, the config flag is on, a
 * cache object exists, and at least one of its three timestamps is non-zero. Three entries are
 * then always appended in a fixed order: the first-screen number, the inverted user style flag,
 * and a constant support flag. The list therefore holds three or four entries. onDestroy and
 * onRegionChangeEvent only log, and surviveRegionChange returns true.
 */
package com.alipay.android.phone.home.service;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.cache.LessUsefulAppInfoCacheManager;
import com.alipay.android.phone.home.data.model.LessUsefulAppRes;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformRequestExtInfoHandleService;
import com.alipay.mobileappconfig.biz.rpc.model.app.PBMap;

import java.util.LinkedList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class OpenPlatformRequestExtInfoHandleServiceImpl extends OpenPlatformRequestExtInfoHandleService {
    private static final String TAG = "OpenPlatformRequestExtInfoHandleServiceImpl";

    private static final String KEY_QUERY_STAGE_EXT_LESS_USEFUL_APPS = "lessUsefulAppInfo";

    /**
     * 下发一些额外的信息给服务端
     */
    @Override
    public List<PBMap> buildStageRequestExtInfo() {
        List<PBMap> list = new LinkedList<PBMap>();
        if (HomeRevisionUtils.isNormalVersion() && HomeConfig.isLessUsefulAppTipsEnable()) {
            LessUsefulAppRes lessUsefulAppRes = LessUsefulAppInfoCacheManager.getCache();
            // All three timestamps at zero is treated as nothing to report, so the entry is left
            // out.
            if (lessUsefulAppRes != null && (lessUsefulAppRes.getLastExposureTime() != 0
                    || lessUsefulAppRes.getLastNegativeClickTime() != 0
                    || lessUsefulAppRes.getLastPositiveClickTime() != 0)) {
                JSONObject data = new JSONObject();
                // The keys are fixed strings read by the receiver; the exposureTimes value comes
                // from getExposuredTimes.
                data.put("lastExposureTime", lessUsefulAppRes.getLastExposureTime());
                data.put("lastPositiveClickTime", lessUsefulAppRes.getLastPositiveClickTime());
                data.put("lastNegativeClickTime", lessUsefulAppRes.getLastNegativeClickTime());
                data.put("tid", lessUsefulAppRes.getTid());
                data.put("sid", lessUsefulAppRes.getSid());
                data.put("exposureTimes", lessUsefulAppRes.getExposuredTimes());

                PBMap pbMap = new PBMap();
                pbMap.key = KEY_QUERY_STAGE_EXT_LESS_USEFUL_APPS;
                // The value is the fastjson string of the object, holding six fields including tid
                // and sid.
                pbMap.value = JSON.toJSONString(data);
                list.add(pbMap);
            }
        }

        // 下发首屏有效应用个数
        String encryptDisplayNum = "9";
        // The value stays "9" unless the config check is true or the uncapped grid cache contains
        // that app id, in which case it becomes "8".
        if (HomeConfig.homeGridFirstScreenNumRb()
                || ToolUtils.convertAppToStrings(HomeGridCacheUtil.getInstance().getGridCacheNoLimit()).contains("2018072560844004")) {
            encryptDisplayNum = "8";
        }
        PBMap info = new PBMap();
        info.key = "firstScreenValidNum";
        info.value = encryptDisplayNum;
        list.add(info);

        // 下发用户关闭样式信息，值为 isV2ByUser 取反
        PBMap pbMap = new PBMap();
        pbMap.key = "userCloseStyleVersion2";
        // Inverted, so when isV2ByUser is true the value sent is "false".
        pbMap.value = String.valueOf(!UsualHelper.isV2ByUser());
        list.add(pbMap);

        // 告知服务端支持隐藏我的小程序
        PBMap pbMap2 = new PBMap();
        pbMap2.key = "androidHideMyTinyAppSupport";
        // Sent as the constant "true" on every request.
        pbMap2.value = "true";
        list.add(pbMap2);
        return list;
    }

    @Override
    public void onDestroy(Bundle bundle) {
        HomeLoggerUtils.debug(TAG, "onDestroy");
    }

    @Override
    public void onRegionChangeEvent(int i, @NonNull RegionChangeParam regionChangeParam) {
        HomeLoggerUtils.debug(TAG, "onRegionChangeEvent:" + i + "," + regionChangeParam);
    }

    @Override
    public boolean surviveRegionChange(String s, String s1) {
        HomeLoggerUtils.debug(TAG, "surviveRegionChange");
        return true;
    }
}
