/*
 * Shows the guide once on the main thread and counts that exposure. It does nothing when the
 * header state blocks guides. Otherwise it fills the manager's lazily created guide view with the
 * cached info and both click listeners, and adds the view to the header the first time. It then
 * hides two other header tips and makes the guide visible. Finally it increments the exposure
 * count, starts the exposure cooldown when the count hits the limit, and saves the info through
 * the manager.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.data.model.AppDelGuideInfo;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.actions.AppDelGuideEmptyCallback;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class ExposeRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The same instance checkAndShow read; its updated counters are what saveCache writes.
     */
    public final AppDelGuideInfo info;
    public final AppDelGuideManager manager;

    public ExposeRunnable(AppDelGuideManager appDelGuideManager, AppDelGuideInfo appDelGuideInfo) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{appDelGuideManager, appDelGuideInfo});
            if (code != null) {
                // The constructor redirect supplies field values in declared order: info at index
                // 0 and manager at index 1.
                this.info = (AppDelGuideInfo) code.getFieldValue(0);
                this.manager = (AppDelGuideManager) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = appDelGuideManager;
        this.info = appDelGuideInfo;
    }

    private void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            return;
        }
        AppDelGuideManager appDelGuideManager = this.manager;
        // When the header blocks guides there is no view change, no count increment and no save.
        if (((AppDelGuideEmptyCallback) appDelGuideManager.loadingCallback).requestTask.headView.headerState.guideBlocked) {
            return;
        }
        AppDelGuideView guideView = appDelGuideManager.getGuideView();
        guideView.setData(this.info);
        guideView.setNegativeClickListener(this.manager.negativeClickListener);
        guideView.setPositiveClickListener(this.manager.positiveClickListener);
        AppDelGuideManager currentManager = this.manager;
        AppDelGuideManager.DelGuideLoadingCallback loadingCallback = currentManager.loadingCallback;
        boolean viewAdded = currentManager.viewAdded;
        AppDelGuideEmptyCallback callback = (AppDelGuideEmptyCallback) loadingCallback;
        // Adding only while viewAdded is false keeps the single guide view from being added to the
        // header twice.
        if (!viewAdded) {
            ViewGroup.MarginLayoutParams marginLayoutParams = callback.requestTask.headView.appDelGuideManager.getGuideView().getMarginLayoutParams();
            HomeLoggerUtils.debug("AppDelGuideManager", "addView");
            HomeHeadV2View homeHeadView = callback.requestTask.headView;
            homeHeadView.addView(homeHeadView.appDelGuideManager.getGuideView(), marginLayoutParams);
        }
        callback.requestTask.headView.hideLessUsefulAppTips();
        callback.requestTask.headView.hideSugTipsView();
        // Set after the add, so later exposures only refill and show the existing view.
        this.manager.viewAdded = true;
        guideView.setVisibility(View.VISIBLE);
        int i = this.info.getExposedTimes() + 1;
        this.info.setExposedTimes(i);
        // Start the exposure fatigue period once the exposure limit is reached
        if (i == this.info.getExposureTimes()) {
            // Only an exact match triggers this. With a limit of 3 and a stored count of 2, this
            // run makes 3 and stamps the server time that checkAndShow's exposure cooldown
            // measures from; a count already past the limit does not stamp again.
            long serverTime = ToolUtils.getServerTime();
            this.info.setExposeFatiguedTime(serverTime);
            HomeLoggerUtils.debug("AppDelGuideManager", "exposeFatigue::" + i + ":time:" + serverTime);
        }
        // Saved on every exposure, so the count is kept for the next check.
        this.manager.saveCache(this.info);
    }

    @Override
    public void __run_stub() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                return;
            }
            // When the flag bit is set and the object is exactly this class, the call goes through
            // DexAOPEntry's run proxy instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ExposeRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ExposeRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
