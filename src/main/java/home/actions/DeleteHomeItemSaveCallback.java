/*
 * Handles the result of the saveMineApps request sent by DeleteHomeItemTask. On success it
 * broadcasts the deleted app id from the task's home view and may hide the suggestion tips. On
 * failure it does nothing unless a redirect is installed. It reaches the view only through
 * task.owner.homeView, so the task and its owner must still be set when the result arrives.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DeleteHomeItemSaveCallback extends ACSaveMineAppCallBack {
    public static ChangeQuickRedirect $redirectTarget;
    public final DeleteHomeItemTask task;

    /**
     * Stores the task; with a redirect that returns a ConstructorCode, the field comes from index
     * 0 and afterSuper runs.
     */
    public DeleteHomeItemSaveCallback(DeleteHomeItemTask task) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task});
            if (code != null) {
                this.task = (DeleteHomeItemTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
    }

    @Override
    public void onSuccess() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The broadcast id comes from getDeletedAppId on the view, not from task.app.
        this.task.owner.homeView.sendHomeDeleteAppIdBroadCast(HomeHeadV2View.getDeletedAppId(this.task.owner.homeView));
        // The tips check runs only when homeAddDesktopSortRb is false and UsualHelper.isV2 is
        // true. The tips are hidden only when recommendInfo is present, is a desktop sort, and the
        // manager reports a page mismatch for it.
        if (!HomeConfig.homeAddDesktopSortRb() && UsualHelper.isV2()) {
            AppSuggestionManager appSugManager = this.task.owner.homeView.getAppSuggestionManager();
            if (appSugManager.recommendInfo != null && appSugManager.recommendInfo.isDesktopSort() && appSugManager.isDesktopSortPageMismatch(appSugManager.recommendInfo)) {
                appSugManager.homeHeadView.hideSugTipsView();
            }
        }
    }

    @Override
    public void onFail(String tips) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The proxy result is ignored; with no redirect set, a failure has no effect here.
            PatchProxy.proxy(tips, this, redirect, "1", String.class, void.class);
        }
    }
}
