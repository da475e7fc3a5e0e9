/*
 * Runnable that pushes a HeadKingKongModel into the home view's access$200 object, tagged with a
 * source string. When the source is "onBadgeUpdate_ad" and the home view is not showing, it first
 * passes each model's non-null badge info to _access$4000. Errors in that step are logged and do
 * not stop the update. A later ad-corner reset runs only for source "onDataLoaded" under a set of
 * config flags. Dispatch runs redirect "3", then the DexAOPEntry route when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise the body.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.animation.KingKongDynamicHelper;
import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HeadKingKongUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; the badge loop checks for that, and the same value is then passed on to
     * updateHeadKingKong.
     */
    public final HeadKingKongModel headModel;
    public final HomeV2View homeView;
    /**
     * Compared against fixed strings with the literal first, so a null source matches neither
     * branch and causes no exception.
     */
    public final String source;

    public HeadKingKongUpdateTask(HomeV2View homeV2View, String str, HeadKingKongModel headKingKongModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect's field indices follow field order, not parameter order: 0 is source, 1
            // is headModel, 2 is homeView.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeV2View, str, headKingKongModel});
            if (code != null) {
                this.source = (String) code.getFieldValue(0);
                this.headModel = (HeadKingKongModel) code.getFieldValue(1);
                this.homeView = (HomeV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeV2View;
        this.source = str;
        this.headModel = headKingKongModel;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Example: source "onBadgeUpdate_ad" with isShowing false and three models, one
            // without badge info, makes two _access$4000 calls.
            if ("onBadgeUpdate_ad".equals(this.source) && !this.homeView.isShowing) {
                if (this.headModel != null) {
                    List<KingKongModel> list = this.headModel.kingKongModels;
                    if (list != null) {
                        for (KingKongModel badgeInfo : list) {
                            if (badgeInfo.getBadgeInfo() != null) {
                                HomeV2View._access$4000(this.homeView, badgeInfo.getBadgeInfo());
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            HomeLoggerUtils.error("HomeV2ViewLogger", th);
        }
        // A null access$200 object skips both the update and the reset, and nothing is logged.
        if (HomeV2View.access$200(this.homeView) != null) {
            HomeLoggerUtils.debug("HomeV2ViewLogger", "updateHeadKingKong from = " + this.source);
            // The false argument is passed on every call from this task.
            HomeV2View.access$200(this.homeView).updateHeadKingKong(this.headModel, false);
            // All five tests must hold: hrt upgrade off, top-four off, sort on, source
            // "onDataLoaded" and KingKong dynamic on. Any other source never resets.
            if (!HomeConfig.hrtUpgradeEnable() && !HomeTopFourManager.getInstance().topFourEnabled && HomeConfig.homeKingKongSortEnable() && "onDataLoaded".equals(this.source) && KingKongDynamicHelper.isKingKongEnable()) {
                HomeV2View.access$200(this.homeView).resetAdCorner();
            }
        }
    }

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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The exact-class check sends only direct instances through DexAOPEntry; subclasses
            // run the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HeadKingKongUpdateTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HeadKingKongUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
