/*
 * Decides, once per home grid uid, whether the grid version-2 update guide may appear. If it may,
 * it prepares the head view's guide dialog manager and posts a GuideShowRunnable to the head
 * view's handler to display the guide. The decision is cached in
 * UpdateGuideDialogManager.sCanShowGridVersion2GuideMap by uid, so a stored true or false stops
 * later runs from recomputing it. run() and __run_stub() both lead to one private body, and each
 * first lets a set changeQuickRedirect take over the call.
 */
package com.alipay.android.phone.home.homeheader;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.update.UpdateGuideDialogManager;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GuideCheckRunnable implements Runnable_run__stub, Runnable {
    /**
     * When this is non-null, the constructor and each method first offer the call to PatchProxy,
     * and a supported result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * GuideShowRunnable reads this through its checkRunnable field, so both steps act on the same
     * head view.
     */
    public final HomeHeadV2View headView;

    public GuideCheckRunnable(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                // In this path the redirect supplies the field value, and the constructor argument
                // is not stored.
                this.headView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headView = homeHeadV2View;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info(HomeHeadV2View.access$600(), "updateGuideAction: run");
        String uid = UserIdProcessor.getInstance().getUid("homeGrid");
        Boolean canShow;
        // An empty uid forces FALSE, so the block below is skipped and nothing is computed or
        // stored for a missing user.
        if (TextUtils.isEmpty(uid)) {
            HomeLoggerUtils.error("UpdateGuideDialogManager", "getIsCanShowGridVersion2Guide: uid is null");
            canShow = Boolean.FALSE;
        } else {
            canShow = UpdateGuideDialogManager.sCanShowGridVersion2GuideMap.get(uid);
        }
        // Only decide once per user: a stored value means the check already ran
        if (canShow == null) {
            // If the head view reports true here, the method returns before storing a decision, so
            // a later run for the same uid evaluates again.
            if (HomeHeadV2View._access$4700(this.headView)) {
                HomeLoggerUtils.info("UsualManager_Cover", "updateGuideAction: handleUsualCoverAll");
                return;
            }
            List<String> extractAppIds = UpdateGuideDialogManager.extractAppIds(HomeGridCacheUtil.getInstance().getAllApps());
            // All three must hold: UsualManager accepts the cached grid app ids, the home stage
            // plan value equals "6", and the grid is in fold mode. If any one is false, z is
            // false.
            boolean z = UsualManager.getInstance().isCanShowGridVersion2Guide(extractAppIds) && TextUtils.equals(AppManagerUtils.homeStagePlanValue(), "6") && HomeRevisionUtils.isGridFoldMode();
            // The uid is read again here. If it is now empty, the result is only logged and left
            // unstored, and the next run recomputes it.
            String currentUid = UserIdProcessor.getInstance().getUid("homeGrid");
            if (TextUtils.isEmpty(currentUid)) {
                HomeLoggerUtils.error("UpdateGuideDialogManager", "setIsCanShowGridVersion2Guide: uid is null");
            } else {
                // A false result is stored as well, so this uid skips the show path while the map
                // holds that entry.
                UpdateGuideDialogManager.sCanShowGridVersion2GuideMap.put(currentUid, z);
            }
            HomeLoggerUtils.info(HomeHeadV2View.access$600(), "updateGuideAction: isCanShowGridVersion2Guide:" + Boolean.valueOf(z));
            if (z) {
                // The manager is created lazily from the head view's access$1000 value and reused
                // on later runs.
                if (HomeHeadV2View.access$7500(this.headView) == null) {
                    HomeHeadV2View.access$7502(this.headView, new UpdateGuideDialogManager(HomeHeadV2View.access$1000(this.headView)));
                }
                UpdateGuideDialogManager updateGuideDialogManager = HomeHeadV2View.access$7500(this.headView);
                // Hiding the decoration and querying the previous apps both happen under the
                // manager's lock, so they run as one step against any other code that holds the
                // same lock.
                synchronized (updateGuideDialogManager) {
                    updateGuideDialogManager.notifyDecorationHide();
                    updateGuideDialogManager.queryPreApps();
                }
                // Showing is deferred to a separate runnable on the head view's handler, so it
                // runs after this method returns. The new instance is reported to DexAOPEntry
                // before it is posted.
                Handler handler = HomeHeadV2View.access$300(this.headView);
                GuideShowRunnable showRunnable = new GuideShowRunnable(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(showRunnable);
                DexAOPEntry.hanlerPostProxy(handler, showRunnable);
            }
        }
    }

    /**
     * This is the entry required by Runnable_run__stub. It runs the same private body as run(),
     * but without the sFlag check.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, and only for this exact class rather than a
        // subclass, the call goes to DexAOPEntry's run proxy instead of running the body here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == GuideCheckRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(GuideCheckRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
