/*
 * Copies tracking values from an in-memory animation entry into the stored item-animation cache,
 * and is meant to run on a background executor. It reads the cache through
 * DynamicOptimizationManager.readItemAnimationCache and finds the first entry whose appId and
 * dynamicId both match the target. It copies either the click fields or the exposure and play
 * fields, depending on the ReportAction subtype. It then hands the whole cache to
 * ItemAnimationManager.writeCacheToSP once.
 */
package com.alipay.android.phone.home.animation;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class CacheUpdateTask implements Runnable {
    /**
     * Holds values already updated in memory; the task only copies them, so running it twice gives
     * the same stored result.
     */
    private final DynamicInfoWrapper targetWrapper;
    private final ReportAction reportAction;

    public CacheUpdateTask(DynamicInfoWrapper wrapper, ReportAction action) {
        this.targetWrapper = wrapper;
        this.reportAction = action;
    }

    private void runCacheUpdate() {
        ItemAnimationCache itemAnimationCache = DynamicOptimizationManager.readItemAnimationCache();
        List<DynamicInfoWrapper> dynamicInfoWrapperList = itemAnimationCache.getDynamicInfoWrapperList();
        if (dynamicInfoWrapperList == null) {
            return;
        }
        Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();
        while (iterator.hasNext()) {
            DynamicInfoWrapper currentDynamicInfoWrapper = iterator.next();
            if (currentDynamicInfoWrapper == null) {
                continue;
            }
            // Both appId and dynamicId must match, so an entry for the same app with a different
            // dynamicId is left alone.
            if (!TextUtils.equals(this.targetWrapper.getAppId(), currentDynamicInfoWrapper.getAppId())) {
                continue;
            }
            if (!TextUtils.equals(this.targetWrapper.getDynamicId(), currentDynamicInfoWrapper.getDynamicId())) {
                continue;
            }
            if (reportAction instanceof ReportAction.PlainReportAction) {
                // 点击事件
                currentDynamicInfoWrapper.setClickTimes(this.targetWrapper.getClickTimes());
                currentDynamicInfoWrapper.setLatestClickTime(this.targetWrapper.getLatestClickTime());
            } else if (reportAction instanceof ReportAction.ReportActionState) {
                // The play count is copied only for a reported action, while the exposure fields
                // are copied on every state action.
                if (((ReportAction.ReportActionState) reportAction).reported) {
                    currentDynamicInfoWrapper.setLottiePlayTimes(this.targetWrapper.getLottiePlayTimes());
                }
                currentDynamicInfoWrapper.setLatestExposureTime(this.targetWrapper.getLatestExposureTime());
                currentDynamicInfoWrapper.setCurrentExposureTimes(this.targetWrapper.getCurrentExposureTimes());
                currentDynamicInfoWrapper.setLastLottiePlayTime(this.targetWrapper.getLastLottiePlayTime());
            } else {
                // Any other action type returns without writing anything.
                return;
            }
            // The cache is written only after a match; the break leaves any later duplicate entry
            // unchanged.
            ItemAnimationManager.getInstance().writeCacheToSP(itemAnimationCache);
            break;
        }
    }


    @Override
    public void run() {
        runCacheUpdate();
    }
}
