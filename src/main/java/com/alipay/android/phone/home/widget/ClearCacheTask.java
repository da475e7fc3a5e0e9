package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Runs on the IO executor, submitted by clearCache. The layout argument is not kept.
 */
@MpaasClassInfo(ExportJarName = "unknown",BundleName = "android-phone-wallet-openplatformhome",Product = ":android-phone-wallet-openplatformhome",Level = "product")
public class ClearCacheTask implements Runnable {
    public final String cacheKey;
    public final String userId;

    public ClearCacheTask(SnapShotLayout snapShotLayout, String cacheKey, String userId) {
        this.cacheKey = cacheKey;
        this.userId = userId;
    }

    @Override
    public void run() {
        HomeLoggerUtils.debug("SnapShotLayout", "clearCache, delete cache bitmap");
        GeneralBitmapCacheUtil.getInstance().clearCacheBitmap(cacheKey, userId);
        // The memory copy is cleared for the passed user id, and the stored copy is deleted for
        // the same user id.
        GeneralBitmapCacheUtil.getInstance().deleteCacheBitmap(cacheKey, userId);
    }
}
