/*
 * Receives the result of a stage-rank save and, when the reported status is true, sets the cached
 * flag through UsualDataCacheUtil.setShowGridVersion2Guide(true); a false status is only logged.
 */
package com.alipay.android.phone.home.update;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.appstoreapp.usual.UsualDataCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SaveAppsCallback implements UpdateStageRanksCallback {

    private static final String TAG = "UpdateGuideDialogManager";

    /**
     * The manager argument is accepted but not stored, so the callback keeps no reference to its
     * caller.
     */
    public SaveAppsCallback(UpdateGuideDialogManager updateGuideDialogManager) {
    }

    @Override
    public void onCompletion(boolean status) {
        HomeLoggerUtils.debug(TAG, "saveApps: status = " + status);
        if (status) {
            UsualDataCacheUtil.setShowGridVersion2Guide(true);
        }
    }
}
