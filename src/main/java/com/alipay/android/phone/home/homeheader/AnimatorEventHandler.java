/*
 * Decides, from item-animation start and end callbacks, whether to show a revisit tip bubble
 * through the owning HomeHeadV2View's tipManager. A play start for bizId XCX-PTHFZH sets the
 * static REVISIT_TIP_IN_SHOWING flag and schedules a RevisitTipTask 2000 ms later. The flag blocks
 * another schedule until something clears it, which each play end here does unless
 * hrtUpgradeEnable is on. A play end for GGHF0002 or GGHF0003 shows a guide tip directly once
 * fatigue and view-state checks pass. Each method first defers to a patch redirect and skips its
 * own body when the redirect reports the call as supported.
 */
package com.alipay.android.phone.home.homeheader;

import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AnimatorEventHandler implements ItemEventCallback {
    public static ChangeQuickRedirect redirectTarget;
    public final HomeHeadV2View homeView;

    public AnimatorEventHandler(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this.homeView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
    }

    public void onItemAnimatorPlayEnd(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(dynamicInfoWrapper, this, redirect, "1", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info(HomeHeadV2View.access$600(), "onItemAnimatorPlayEnd");
        // With hrtUpgradeEnable on, this returns before touching REVISIT_TIP_IN_SHOWING, so a flag
        // set by an earlier play start stays set.
        if (HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        // Cleared for every wrapper, including null and non-matching bizIds, so a later play start
        // can schedule its revisit task again.
        HomeHeadV2View.REVISIT_TIP_IN_SHOWING = false;
        if (dynamicInfoWrapper != null) {
            if (!"GGHF0002".equals(dynamicInfoWrapper.getBizId()) && !"GGHF0003".equals(dynamicInfoWrapper.getBizId())) {
                return;
            }
            // Fatigue is only consulted when the new fatigue scheme is enabled; with it off, no
            // REVISIT_BUBBLE check is made at all.
            if (FatigueManagerV2.getInstance().isNewFatigueEnabled() && !FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, dynamicInfoWrapper.getAppId(), dynamicInfoWrapper, null)) {
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "OLD_USER_BIZID or MY_TAB_CLOSE_BIZID 疲劳度不通过");
                return;
            }
            // An ongoing new-home guide or a true result from access$100 suppresses the tip before
            // any recordShow.
            if (this.homeView.newHomeGuideShowing) {
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "新设首 正在展示  复访 return");
                return;
            } else if (HomeHeadV2View.access$100(this.homeView)) {
                return;
            } else {
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "复访 疲劳度通过开始展示");
                HashMap<String, String> hashMap = new HashMap<>();
                TipTargetModel tipTargetModel = new TipTargetModel();
                tipTargetModel.appId = dynamicInfoWrapper.getAppId();
                tipTargetModel.enabled = true;
                tipTargetModel.type = TipTargetModel.TYPE.OLD_USER_GUIDE_TIP;
                tipTargetModel.tipText = HomeLanguageUtils.Holder.INSTANCE.getString(this.homeView.getContext(), 856162427);
                tipTargetModel.defaultStyle = false;
                tipTargetModel.sticky = false;
                // The model is already built, but a missing tipManager drops the tip silently and
                // also skips the recordShow below.
                if (this.homeView.tipManager == null) {
                    return;
                }
                // In new revisit mode the tip is retyped as NEW_USER_GUIDE_TIP and carries
                // tracking params, with empty strings for missing values, e.g. an empty dynamicId
                // is sent as "". Only this branch records a REVISIT_BUBBLE show.
                if (HomeConfig.homeEnableNewRevisit()) {
                    this.homeView.setShowRevisitTip(true);
                    tipTargetModel.type = TipTargetModel.TYPE.NEW_USER_GUIDE_TIP;
                    hashMap.put("appid", !TextUtils.isEmpty(dynamicInfoWrapper.getAppId()) ? dynamicInfoWrapper.getAppId() : "");
                    hashMap.put("priority", !TextUtils.isEmpty(String.valueOf(dynamicInfoWrapper.getPriority())) ? String.valueOf(dynamicInfoWrapper.getPriority()) : "");
                    hashMap.put("desc", String.valueOf(tipTargetModel.tipText));
                    hashMap.put("dynamicId", !TextUtils.isEmpty(dynamicInfoWrapper.getDynamicId()) ? dynamicInfoWrapper.getDynamicId() : "");
                    hashMap.put("bizId", !TextUtils.isEmpty(dynamicInfoWrapper.getBizId()) ? dynamicInfoWrapper.getBizId() : "");
                    tipTargetModel.extParams = hashMap;
                    FatigueManagerV2.getInstance().recordShow(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, dynamicInfoWrapper.getAppId());
                }
                this.homeView.tipManager.showTip(true, tipTargetModel);
            }
        } else {
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "onItemAnimatorPlayEnd: dynamicInfoWrapper is null");
        }
    }

    public void onItemAnimatorPlayStart(DynamicInfoWrapper dynamicInfoWrapper) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(dynamicInfoWrapper, this, redirect, "2", DynamicInfoWrapper.class, void.class).isSupported) {
                return;
            }
            HomeLoggerUtils.info(HomeHeadV2View.access$600(), "onItemAnimatorPlayStart");
            // Bails out on upgrade mode, a null wrapper, a bizId other than XCX-PTHFZH, a true
            // access$100, or a task already marked pending; the null test must stay before
            // getBizId.
            if (HomeConfig.hrtUpgradeEnable() || dynamicInfoWrapper == null || !"XCX-PTHFZH".equals(dynamicInfoWrapper.getBizId()) || HomeHeadV2View.access$100(this.homeView) || HomeHeadV2View.REVISIT_TIP_IN_SHOWING) {
                return;
            }
            // Set before posting, so a second start during the 2000 ms delay is rejected by the
            // check above.
            HomeHeadV2View.REVISIT_TIP_IN_SHOWING = true;
            HomeHeadV2View view = this.homeView;
            RevisitTipTask task = new RevisitTipTask(this, dynamicInfoWrapper);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            // The task is stored on the view via access$1102 and read back via access$1100 for
            // posting, so the view keeps the scheduled runnable.
            HomeHeadV2View.access$1102(view, task);
            DexAOPEntry.hanlerPostDelayedProxy(HomeHeadV2View.access$300(this.homeView), HomeHeadV2View.access$1100(this.homeView), 2000L);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
