/*
 * Completion callback for the update guide's save-apps request that only writes the reported
 * status to the debug log.
 */
package home.updateguide;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UpdateGuideSaveAppsCallback implements UpdateStageRanksCallback {
    public UpdateGuideSaveAppsCallback(UpdateGuideSaveAppsTask updateGuideSaveAppsTask) {
    }

    @Override
    public void onCompletion(boolean status) {
        // A false status is logged the same way as true; nothing is retried or shown to the user.
        HomeLoggerUtils.debug("UpdateGuideDialog", "saveApps: status = " + status);
    }
}
