/*
 * Looks up one Stage by its code within a space, using the list the app manage service returns.
 */
package com.alipay.android.phone.home.data;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the first non-null stage whose getStageCode equals stageCode. It returns null when
     * the list is null or empty, nothing matches, or the lookup throws. TextUtils.equals treats
     * two nulls as equal, so a null stageCode matches a stage with a null code.
     */
    public static Stage findStage(String spaceCode, String stageCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceCode, stageCode, String.class, String.class, Stage.class}, null, changeQuickRedirect, "0");
            if (proxy.isSupported) {
                return (Stage) proxy.result;
            }
        }
        try {
            // If findServiceByInterface returns null, calling getStages throws
            // NullPointerException; the catch below logs it and the method returns null.
            List<Stage> stages = ((AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName())).getStages(spaceCode);
            if (stages != null && !stages.isEmpty()) {
                for (Stage stage : stages) {
                    if (stage != null && TextUtils.equals(stageCode, stage.getStageCode())) {
                        return stage;
                    }
                }
            }
        } catch (Exception e) {
            // Only Exception is caught, so Errors still propagate to the caller.
            HomeLoggerUtils.error("StageUtils", e);
        }
        return null;
    }
}
