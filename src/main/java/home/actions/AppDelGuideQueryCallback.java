/*
 * Handles the three outcomes of a remote query for app-deletion guide data and passes each one on
 * to the shared AppDelGuideManager. A failed query logs and calls checkAndShow. An empty result
 * hides the guide view and moves to the next tips level through the manager's loadingCallback. A
 * successful result is validated, merged with a cached entry for the same app id, saved, and then
 * checked for display. Each callback first lets a set PatchProxy redirect handle the call, and
 * returns early when the redirect reports it as supported.
 */
package home.actions;

import android.text.TextUtils;

import com.alipay.android.phone.home.data.model.AppDelGuideInfo;
import com.alipay.android.phone.home.data.model.BaseStageExtModel;
import com.alipay.android.phone.home.homeheader.AppDelGuideManager;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.StageParamParseUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * query guide info回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppDelGuideQueryCallback implements StageParamParseUtil.IExtQueryCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final AppDelGuideManager guideManager;

    /**
     * When the redirect supplies a ConstructorCode, the field value comes from it and afterSuper
     * runs. Otherwise the manager is stored as given. Because guideManager is final, each path
     * assigns it exactly once.
     */
    public AppDelGuideQueryCallback(AppDelGuideManager manger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manger});
            if (code != null) {
                this.guideManager = (AppDelGuideManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.guideManager = manger;
    }

    @Override
    public void onFail() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.error("AppDelGuideManager", "queryData::onFail");
        guideManager.checkAndShow();

    }

    @Override
    public void onEmpty() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.error("AppDelGuideManager", "queryData::onEmpty");
        // loadingCallback must be an AppDelGuideEmptyCallback, because the next line casts it. The
        // same cast is made for an invalid success result, so a different callback type throws
        // ClassCastException on either path.
        guideManager.hideGuideView();
        ((AppDelGuideEmptyCallback) guideManager.loadingCallback).onShowNextLevelTips();
    }

    @Override
    public <T extends BaseStageExtModel> void onSuccess(T result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(result, this, redirect, "3", BaseStageExtModel.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AppDelGuideManager", "queryData::onSuccess");
        // A result of any other BaseStageExtModel subtype is ignored after the debug log: no cache
        // write, no display and no next-level tips.
        if (result instanceof AppDelGuideInfo) {
            AppDelGuideInfo remoteInfo = (AppDelGuideInfo) result;
            // Every field must be usable: appId, text and btnText non-empty, exposure times
            // positive, and both intervals positive. For example, an exposureTimes of 0 or a
            // clickCloseInterval of 0 sends the result to the else branch.
            if (!TextUtils.isEmpty(remoteInfo.getAppId()) && !TextUtils.isEmpty(remoteInfo.getText())
                    && !TextUtils.isEmpty(remoteInfo.getBtnText()) && remoteInfo.getExposureTimes() > 0
                    && remoteInfo.getExposureInterval() > 0L && remoteInfo.getClickCloseInterval() > 0L) {
                // mergeCache runs on the remote info only when the app ids match, so cached state
                // carries over for the same app only. A different app id, or no cache, means the
                // remote info is saved as it arrived.
                AppDelGuideInfo localCache = guideManager.loadCachedInfo();
                if (localCache != null && TextUtils.equals(remoteInfo.getAppId(), localCache.getAppId())) {
                    remoteInfo.mergeCache(localCache);
                }
                guideManager.saveCache(remoteInfo);
                guideManager.checkAndShow();
            } else {
                ((AppDelGuideEmptyCallback) guideManager.loadingCallback).onShowNextLevelTips();
                HomeLoggerUtils.error("AppDelGuideManager", "queryData::invalid");
            }
        }
    }
}
