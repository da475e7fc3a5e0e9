/*
 * Home-grid Lottie item view that records when its animation starts and ends and reports exposure
 * and click events with parameters taken from a DynamicInfoWrapper. Callers record a run with
 * setLottieStartTime, which clears both times first, and then with setLottieEndTime;
 * getLottieFinishStatus and getLottieTime only read these two fields. buildLottieParams collects
 * ids, play state, ext param entries, ad keys and scm info. Both report methods send these
 * parameters through SpmLogUtil for four listed business ids, and otherwise through spm tracking
 * under one fixed spm id.
 */
package com.alipay.android.phone.home.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.homegrid.viewholder.ViewHolderDynamicManager;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeItemLottieViewV2 extends BaseItemLottieView {
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Zero means unset. getLottieTime subtracts these values from SystemClock.elapsedRealtime, so
     * callers must record them on that clock in milliseconds.
     */
    public long lottieStartTime = 0;
    public long lottieEndTime = 0;

    public HomeItemLottieViewV2(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public final Map<String, String> buildLottieParams(DynamicInfoWrapper wrapper) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(wrapper, this, redirectTarget, "1", DynamicInfoWrapper.class, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }

        // A null wrapper yields an empty map, and both report methods still send it.
        Map<String, String> logParams = new HashMap<>();
        if (wrapper == null) {
            return logParams;
        }
        logParams.put("appid", wrapper.getAppId());
        logParams.put("lottieID", wrapper.getDynamicId());
        logParams.put("lottieType", wrapper.getBizId());
        // Records whether the animation is playing at the moment the map is built, not at the time
        // of the event.
        logParams.put("isPlay", isLottiePlaying() ? "Y" : "N");
        logParams.put("isShowStatic", String.valueOf(wrapper.getShowStatic()));

        try {
            // If this block throws, entries already put stay in the map, paramExt or the ad keys
            // may be missing, and the steps after the catch still run.
            String extParams = wrapper.getExtInfo();

            final Map<String, String> paramMap = ItemAnimationUtil.getExtInfoByKey(extParams, "param");

            logParams.put("paramExt", JSON.toJSONString(paramMap));
            // putAll overwrites any earlier entry that has the same key as an ad key.
            logParams.putAll(ViewHolderDynamicManager.pickAdKeys(paramMap));
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeItemLottieViewV2", e);
        }

        if (ItemAnimationManager.isWithSellPointDynamic(wrapper)) {
            logParams.put("memoText", wrapper.getMemoText());
        }
        // Always set for a non-null wrapper, so onShowSpmReport finds newChinfo and moves it onto
        // the builder.
        logParams.put("newChinfo", AlipayHomeConstants.HOME_GRID);

        HomeLogReplayHelper.addScmExtInfo(logParams, wrapper.getScmExtInfo());
        return logParams;
    }

    public boolean getLottieFinishStatus() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "2", boolean.class);
            if (result.isSupported) {
                return (boolean) result.result;
            }
        }
        HomeLoggerUtils.debug("HomeItemLottieViewV2", "getLottieFinishStatus mLottieStartTime:" + lottieStartTime + ",mLottieEndTime:" + lottieEndTime);
        // Requires both times to be positive and the end strictly after the start: start 1000 with
        // end 1000 gives false, and end 1500 gives true.
        if (lottieStartTime > 0 && lottieEndTime > 0 && lottieEndTime > lottieStartTime) {
            return true;
        }
        return false;
    }

    public long getLottieTime() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "3", long.class);
            if (result.isSupported) {
                return (long) result.result;
            }
        }
        HomeLoggerUtils.debug("HomeItemLottieViewV2", "getLottieTime mLottieStartTime:" + lottieStartTime + ",mLottieEndTime:" + lottieEndTime);
        // Zero before any start is recorded; after a start it is the running time capped by the
        // duration, or the full duration once finished.
        if (lottieStartTime == 0) {
            return 0;
        }
        if (lottieStartTime > 0 && (lottieEndTime == 0 || lottieEndTime < lottieStartTime)) {
            // Still running when the end is unset or older than the start: with start 10000, now
            // 12500 and duration 2000, this returns min(2500, 2000) = 2000.
            long time = SystemClock.elapsedRealtime() - lottieStartTime;
            return Math.min(time, getLottieDuration());
        }

        // Once finished, the Lottie duration is reported in place of the measured span; end minus
        // start is used only when the duration is not positive.
        if (getLottieDuration() > 0) {
            return getLottieDuration();
        }

        return lottieEndTime - lottieStartTime;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This override adds no work beyond the proxy check; it does not record lottieEndTime,
        // which is set only through setLottieEndTime.
        if (redirectTarget != null && PatchProxy.proxy(animation, this, redirectTarget, "4", Animator.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onClickSpmReport(DynamicInfoWrapper wrapper, Map<String, String> dynamicInfo) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{wrapper, dynamicInfo, DynamicInfoWrapper.class, Map.class, void.class}, this, redirectTarget, "5").isSupported) {
            return;
        }

        if (wrapper != null) {
            // These four business ids are logged through SpmLogUtil and return early; any other
            // id, or a null wrapper, falls through to the generic click report.
            if (TextUtils.equals(wrapper.getBizId(), "XCX-PTHFZH") ||
                TextUtils.equals(wrapper.getBizId(), "GGHF0001") ||
                TextUtils.equals(wrapper.getBizId(), "GGHF0002") ||
                TextUtils.equals(wrapper.getBizId(), "GGHF0003")) {
                SpmLogUtil.homeNewAddOrOldUserTipClick(wrapper.getBizId(), buildLottieParams(wrapper));
                return;
            }
        }
        DynamicResUtil.trackSpmClick("a14.b62.c41035.d83064", buildLottieParams(wrapper));
    }

    @Override
    public void onShowSpmReport(DynamicInfoWrapper wrapper, Map<String, String> dynamicInfo) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{wrapper, dynamicInfo, DynamicInfoWrapper.class, Map.class, void.class}, this, redirectTarget, "6").isSupported) {
            return;
        }

        if (wrapper != null) {
            if (TextUtils.equals(wrapper.getBizId(), "XCX-PTHFZH") ||
                TextUtils.equals(wrapper.getBizId(), "GGHF0001") ||
                TextUtils.equals(wrapper.getBizId(), "GGHF0002") ||
                TextUtils.equals(wrapper.getBizId(), "GGHF0003")) {
                SpmLogUtil.homeNewAddOrOldUserTipExposure(wrapper.getBizId(), buildLottieParams(wrapper));
                return;
            }
        }
        // Built once and copied into extParams below, so the keys removed there do not change
        // lottieParams.
        Map<String, String> lottieParams = buildLottieParams(wrapper);
        Object topPage = SpmTracker.getTopPage();
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c41035.d83064");
        builder.setPage(topPage);
        builder.setBizCode("ALIPAYHOME");
        HashMap<String, String> extParams = new HashMap<>(lottieParams);
        // newChinfo and scm go to the builder itself, not into the ext params
        if (!extParams.isEmpty()) {
            String newChinfo = extParams.get("newChinfo");
            if (!TextUtils.isEmpty(newChinfo)) {
                builder.setNewChinfo(newChinfo);
                extParams.remove("newChinfo");
            }
            String scm = extParams.get("scm");
            if (!TextUtils.isEmpty(scm)) {
                builder.setScm(scm);
                extParams.remove("scm");
            }
        }
        builder.setExtParams(extParams);
        builder.exposure();
    }

    public void resetLottieTime() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "7", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeItemLottieViewV2", "resetLottieTime");
        lottieEndTime = 0L;
        lottieStartTime = 0L;
    }

    public void setLottieEndTime(long lottieEndTime) {
        if (redirectTarget != null && PatchProxy.proxy(Long.valueOf(lottieEndTime), this, redirectTarget, "8", long.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeItemLottieViewV2", "setLottieEndTime mLottieEndTime:" + lottieEndTime);
        this.lottieEndTime = lottieEndTime;
    }

    public void setLottieStartTime(long lottieStartTime) {
        if (redirectTarget != null && PatchProxy.proxy(Long.valueOf(lottieStartTime), this, redirectTarget, "9", long.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeItemLottieViewV2", "setLottieStartTime mLottieStartTime:" + lottieStartTime);
        // Clearing first means each new start begins with no end recorded, so getLottieTime treats
        // the run as in progress until setLottieEndTime is called.
        resetLottieTime();
        this.lottieStartTime = lottieStartTime;
    }
}
