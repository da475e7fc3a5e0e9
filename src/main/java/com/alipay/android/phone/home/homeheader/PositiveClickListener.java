/*
 * Handles the confirm action on the guide. It hands the cached app id to the header view and
 * stamps the server time as the last positive click in the separately cached less-useful-app data.
 * It then replaces this user's guide entry by saving null, hides the guide, and tells the loading
 * callback to move on. Both caches are read fresh from storage on each click, not taken from the
 * exposure.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;

import com.alipay.android.phone.home.cache.LessUsefulAppInfoCacheManager;
import com.alipay.android.phone.home.data.model.AppDelGuideInfo;
import com.alipay.android.phone.home.data.model.LessUsefulAppRes;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.actions.AppDelGuideEmptyCallback;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class PositiveClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public final AppDelGuideManager manager;

    public PositiveClickListener(AppDelGuideManager appDelGuideManager) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{appDelGuideManager});
            if (code != null) {
                this.manager = (AppDelGuideManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = appDelGuideManager;
    }

    private void __onClick_stub_private(View view) {
        if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "2", View.class, Void.TYPE).isSupported) {
            return;
        }
        AppDelGuideInfo loadCachedInfo = this.manager.loadCachedInfo();
        // Without cached info there is no app id to pass on, so only an error is logged; the
        // remaining steps still run.
        if (loadCachedInfo != null) {
            HomeHeadV2View._access$2800(((AppDelGuideEmptyCallback) this.manager.loadingCallback).requestTask.headView, loadCachedInfo.getAppId());
        } else {
            HomeLoggerUtils.error("AppDelGuideManager", "confirmClickListener::empty");
        }
        LessUsefulAppRes cache = LessUsefulAppInfoCacheManager.getCache();
        // Only an existing less-useful-app cache is updated; this click never creates one.
        if (cache != null) {
            cache.setLastPositiveClickTime(ToolUtils.getServerTime());
            LessUsefulAppInfoCacheManager.save(cache);
        }
        // Overwrites the user's guide entry with null in place of the info, dropping its app id,
        // counters and cooldown times.
        this.manager.saveCache(null);
        // Posted to the main handler like every hide, so the view stays visible until this handler
        // returns.
        this.manager.hideGuideView();
        ((AppDelGuideEmptyCallback) this.manager.loadingCallback).onShowNextLevelTips();
    }

    @Override
    public void __onClick_stub(View view) {
        if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "1", View.class, Void.TYPE).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // Subclasses run the body directly; only this exact class goes through DexAOPEntry's
            // click proxy.
            if (getClass() != PositiveClickListener.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PositiveClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
