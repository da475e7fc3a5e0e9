/*
 * Runnable that saves the update guide's app list. It picks which app ids to save from the
 * dialog's state and wraps them in one home-stage rank request with extra edit info. It then sends
 * the request to the app management service, which reports the result to a logging callback.
 */
package home.updateguide;

import com.alipay.android.phone.home.update.UpdateGuideDialog;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UpdateGuideSaveAppsTask implements Runnable {
    public final UpdateGuideDialog updateGuideDialog;

    public UpdateGuideSaveAppsTask(UpdateGuideDialog updateGuideDialog) {
        this.updateGuideDialog = updateGuideDialog;
    }

    @Override
    public void run() {
        List<StageRankReq> listRank = new ArrayList();
        List<String> saveAppIds;
        // Two-page or non-editable guides always save the default ids; an editable single-page
        // guide saves the edited ids, and only if userEdited is set.
        if (updateGuideDialog.twoPageGuide || !updateGuideDialog.editable) {
            saveAppIds = updateGuideDialog.defaultAppIds;
        } else {
            // Edited apps are only saved once the user actually changed something
            if (!updateGuideDialog.userEdited) {
                // Returning here skips the request entirely, so no save happens and the callback
                // is never invoked.
                return;
            }
            saveAppIds = updateGuideDialog.editedAppIds;
        }
        HomeLoggerUtils.info("UpdateGuideDialog", "saveApps: saveAppIds = " + saveAppIds.toString());
        StageRankReq req = new StageRankReq();
        req.stageCode = "homeStage";
        req.appIds = saveAppIds;
        req.reportType = 0;
        listRank.add(req);
        UpdateStageRanksCallback callback = new UpdateGuideSaveAppsCallback(this);
        Map<String, String> extraInfo = new HashMap();
        extraInfo.put("confirmStyleVersion", "2");
        extraInfo.put("editSource", "style2UserEdit");
        // Without the service, nothing is saved and the callback never fires; the request built
        // above is simply discarded.
        if (updateGuideDialog.homeAppManageCPService != null) {
            HomeAppManageCPService homeAppManageCPService = updateGuideDialog.homeAppManageCPService;
            homeAppManageCPService.saveMarketApps(listRank, extraInfo, callback);
        }
    }
}
