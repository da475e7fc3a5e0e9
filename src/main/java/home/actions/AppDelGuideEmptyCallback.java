/*
 * A DelGuideLoadingCallback that GuideViewRequestTask passes to a new AppDelGuideManager. When the
 * manager signals that the next level of tips should show, it logs under the AppDelGuideManager
 * tag. It then runs HomeHeadV2View._access$2700 on the header view of the task that created it.
 * GuideViewRequestTask makes the same _access$2700 call directly when the delete guide is rolled
 * back.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AppDelGuideManager;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppDelGuideEmptyCallback implements AppDelGuideManager.DelGuideLoadingCallback {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only its headView is read, and only when the callback fires, not at construction.
     */
    public final GuideViewRequestTask requestTask;

    public AppDelGuideEmptyCallback(GuideViewRequestTask requestTask) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{requestTask});
            if (code != null) {
                this.requestTask = (GuideViewRequestTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.requestTask = requestTask;
    }

    /**
     * On show next level tips.
     */
    public void onShowNextLevelTips() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AppDelGuideManager", "reqGuidView::onShowNextLevelTips()");
        HomeHeadV2View._access$2700(requestTask.headView);
    }
}
