/*
 * Wraps one AppMemoInfo record together with the click and exposure counters, fatigue timestamps
 * and receive time kept for it, and decides from them whether its text may still be shown and in
 * what color. Every constructor that takes a record stores it and copies the record's positionFlag
 * into the local field. The static checks isClickLimited, isExposeLimited and isExpired read the
 * counters and the record's limits; isExpired compares them with ItemAnimationManager's server
 * time and reports fatigue or expiry through HomeAnimReplayUtil. Every method first lets the
 * static ChangeQuickRedirect hook answer, and runs its own body only when no hook is set or the
 * hook does not claim the call.
 */
package com.alipay.android.phone.home.animation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class SellingPoint implements Prioritized {

    /**
     * Shared by every instance and static method. While it is null, each method runs its own body.
     * When it is set and a call's PatchProxy result is supported, that result is returned instead,
     * or, for void methods, the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public static final String SCOPE_HOME_STAGE = "HOME_STAGE";
    public static final String SCOPE_MORE = "MORE";

    public static final String TYPE_SELLING_POINT = "memo";
    public static final String TYPE_CORNER_LABEL = "cornerMark";
    public static final String TYPE_MARKETING_MEMO = "MARKETING_MEMO";
    /**
     * Compared in isProduct: a record whose productType equals this string, or is empty, counts as
     * a product text.
     */
    public static final String TYPE_PRODUCT_MEMO = "PRODUCT_MEMO";

    /**
     * Several getters and all the static checks dereference this without a null check, so they
     * need a record set. getParamExpireTime, getParamExpireTimeEffect, getPositionFlag,
     * getPriority, getScmExtInfo, getTargetAppId and isUsualPosition fall back to defaults when it
     * is null.
     */
    public AppMemoInfo memo;
    /**
     * isClickLimited treats any value of 1 or more as limited.
     */
    public int clickTimes;
    /**
     * isExposeLimited compares this with the record's exposureTimes.
     */
    public int exposeTimes;

    /**
     * 点击疲劳时间
     */
    public long clickFatigueTime;

    /**
     * 曝光疲劳时间
     */
    public long exposeFatigueTime;


    /**
     * 第一次收到文案的时间(客户端时间毫秒)
     */
    private long firstReceiveTime = 0;
    /**
     * 应用最近一次曝光时间
     */
    public long latestExposureTime;

    /**
     * 上一次的点击次数
     */
    public int lastClickTimes;

    /**
     * 上一次的曝光次数
     */
    public int lastExposeTimes;
    /**
     * Local copy of the record's positionFlag, filled by setPositionFlagByMemo or setPositionFlag.
     * isUsualPosition reads this field first, but getPositionFlag prefers the record's own value
     * whenever a record is set.
     */
    public String positionFlag;

    /**
     * A null record leaves the current flag untouched. Because the method is final, subclasses
     * cannot change what the constructors call here.
     */
    public final void setPositionFlagByMemo(AppMemoInfo memo){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(memo, this, redirect, "39", AppMemoInfo.class, void.class).isSupported) {
            return;
        }

        if (memo != null) {
            positionFlag = memo.positionFlag;
        }

    }

    /**
     * Leaves every field at its default, so memo is null and firstReceiveTime is 0 until setters
     * fill them.
     */
    public SellingPoint() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // When the hook supplies constructor code, that code runs against this object and the
            // field setup below is skipped; the other constructors follow the same pattern.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public SellingPoint(AppMemoInfo memo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{memo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.memo = memo;
        // The receive time is stamped with the device clock, not with the server time that
        // isExpired uses.
        firstReceiveTime = System.currentTimeMillis();
        setPositionFlagByMemo(this.memo);
    }


    /**
     * Unlike the one-argument form, this leaves firstReceiveTime at 0, and also leaves the fatigue
     * times, the latest exposure time and both last counts at 0.
     */
    public SellingPoint(AppMemoInfo memo, int clickTimes, int exposeTimes) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2",
                    new Object[]{memo, Integer.valueOf(clickTimes), Integer.valueOf(exposeTimes)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.memo = memo;
        this.clickTimes = clickTimes;
        this.exposeTimes = exposeTimes;
        setPositionFlagByMemo(memo);
    }

    /**
     * Rebuilds a wrapper from values that were saved earlier, including both fatigue timestamps
     * and the latest exposure time.
     */
    public SellingPoint(AppMemoInfo memo, int clickTimes, int exposeTimes, long clickFatigueTime, long exposeFatigueTime, long receiveTimeFromStorage, long latestExposureTimeFromStore) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "3",
                    new Object[]{memo, Integer.valueOf(clickTimes), Integer.valueOf(exposeTimes),
                    Long.valueOf(clickFatigueTime), Long.valueOf(exposeFatigueTime), Long.valueOf(receiveTimeFromStorage),
                    Long.valueOf(latestExposureTimeFromStore)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.memo = memo;
        this.clickTimes = clickTimes;
        this.exposeTimes = exposeTimes;
        this.clickFatigueTime = clickFatigueTime;
        this.exposeFatigueTime = exposeFatigueTime;
        this.latestExposureTime = latestExposureTimeFromStore;
        // The last counts start equal to the restored counts, so each pair matches until a setter
        // changes one side of it.
        this.lastClickTimes = clickTimes;
        this.lastExposeTimes = exposeTimes;
        // The receive time is restored only when HomeConfig.homeMemoFirstReceiveTimeRb() returns
        // false; when it returns true the field stays 0. In the restored case a stored 0 becomes
        // the current device time, while a stored 5000 is kept as 5000.
        if(!HomeConfig.homeMemoFirstReceiveTimeRb()){
            this.firstReceiveTime = receiveTimeFromStorage == 0 ? System.currentTimeMillis() : receiveTimeFromStorage;
        }
        setPositionFlagByMemo(memo);
    }


    /**
     * Needs sellingPoint and its record to be non-null. The default color is the COLOR_BRAND1
     * token for product texts and COLOR_ORANGE otherwise. A non-empty record color replaces the
     * default only through DynamicResUtil.parseColorOrDefault, which is handed the default to fall
     * back on.
     */
    public static int getColor(Context context, SellingPoint sellingPoint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sellingPoint, Context.class, SellingPoint.class, int.class}, null, redirect, "6");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int defaultColor = isProduct(sellingPoint) ? AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1) : AUTokenManager.getToken(context, ColorToken.COLOR_ORANGE);
        // Only one record color is consulted, chosen by the current mode. A record that sets only
        // memoColor therefore keeps the token default in dark mode.
        if (AUTokenManager.isDarkMode(context)) {
            if (!TextUtils.isEmpty(sellingPoint.getMemo().memoColorDark)) {
                defaultColor = DynamicResUtil.parseColorOrDefault(sellingPoint.getMemo().memoColorDark, defaultColor);
            }
        } else {
            if (!TextUtils.isEmpty(sellingPoint.getMemo().memoColor)) {
                defaultColor = DynamicResUtil.parseColorOrDefault(sellingPoint.getMemo().memoColor, defaultColor);
            }
        }

        return defaultColor;
    }


    /**
     * A single recorded click is enough to limit the text; the count is not compared with any
     * field of the record.
     */
    public static boolean isClickLimited(SellingPoint memoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(memoWrapper, null, redirect, "21", SellingPoint.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return memoWrapper.getClickTimes() >= 1;
    }

    /**
     * Returns true once memo.endTime has been reached on server time, unless a fatigue window is
     * set and still open. Returns false while the end time lies ahead.
     */
    public static boolean isExpired(SellingPoint memoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(memoWrapper, null, redirect, "22", SellingPoint.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        if (memoWrapper.getExpirationTime() <= ItemAnimationManager.getServerTime()) {
            // Click fatigue is checked first; exposure fatigue is looked at only when
            // clickFatigueTime or clickSaveTime is 0. Example: endTime 1000, server time 2000,
            // clickFatigueTime 1500, clickSaveTime 600 gives 2000 > 2100, which is false, so the
            // text counts as not expired even though its end time has passed.
            if (memoWrapper.getClickFatigueTime() != 0 && memoWrapper.getMemo().clickSaveTime != 0) {

                // The comparison is strict, so at exactly fatigue time plus save time the text is
                // still not expired.
                boolean isClickFatigue = ItemAnimationManager.getServerTime() > (memoWrapper.getClickFatigueTime() + memoWrapper.getMemo().clickSaveTime);
                if (isClickFatigue) {
                    HomeAnimReplayUtil.reportSellingPointClickFatigue(memoWrapper, System.currentTimeMillis());
                }
                // A report is sent only when the outcome is true; a false result sends nothing.
                return isClickFatigue;

            } else if (memoWrapper.getExposeFatigueTime() != 0 && memoWrapper.getMemo().exposureSaveTime != 0) {

                boolean isExposeFatigue = ItemAnimationManager.getServerTime() > (memoWrapper.getExposeFatigueTime() + memoWrapper.getMemo().exposureSaveTime);
                if (isExposeFatigue) {
                    HomeAnimReplayUtil.reportSellingPointExposureFatigue(memoWrapper, System.currentTimeMillis());
                }
                return isExposeFatigue;
            } else {
                // Neither fatigue window is set, so expiry is reported and the final line returns
                // true on this path.
                HomeAnimReplayUtil.reportSellingPointExpired(memoWrapper, System.currentTimeMillis());
            }
        }

        // Reached either when the end time has not passed, giving false, or from the branch
        // without a fatigue window, giving true. The server time is read again here.
        return memoWrapper.getExpirationTime() <= ItemAnimationManager.getServerTime();
    }

    /**
     * Limited once exposures reach the record's exposureTimes. With exposureTimes 3, a count of 2
     * is not limited and 3 is. With exposureTimes 0, the text is limited from the start.
     */
    public static boolean isExposeLimited(SellingPoint memoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(memoWrapper, null, redirect, "23", SellingPoint.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return memoWrapper.getExposeTimes() >= memoWrapper.getMemo().exposureTimes;
    }

    public static boolean isProduct(SellingPoint memo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(memo, null, redirect, "24", SellingPoint.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // TextUtils.isEmpty is true for both null and "", so a record without productType counts
        // as a product text. Any other value must equal PRODUCT_MEMO exactly.
        if (TextUtils.isEmpty(memo.getMemo().productType)) {
            return true;
        } else {
            return TYPE_PRODUCT_MEMO.equals(memo.getMemo().productType);
        }
    }

    /**
     * Holds 0 until set; while it is 0, isExpired skips the click-fatigue window.
     */
    public long getClickFatigueTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return clickFatigueTime;
    }

    public int getClickTimes() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return clickTimes;
    }

    /**
     * Reads memo.endTime without a null check; isExpired compares this value with server time.
     */
    public long getExpirationTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }

        return memo.endTime;
    }

    /**
     * Holds 0 until set; while it is 0, isExpired skips the exposure-fatigue window.
     */
    public long getExposeFatigueTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }

        return exposeFatigueTime;
    }

    public int getExposeTimes() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        return exposeTimes;
    }

    /**
     * Stays 0 when the no-argument or three-argument constructor was used, or when the
     * seven-argument one ran with the config switch returning true.
     */
    public long getFirstReceiveTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }

        return firstReceiveTime;
    }


    /**
     * Set from the stored click count by the seven-argument constructor and otherwise only through
     * setLastClickTimes; nothing in this class compares it with clickTimes.
     */
    public int getLastClickTimes() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        return lastClickTimes;
    }

    public int getLastExposeTimes() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        return lastExposeTimes;
    }

    public long getLatestExposureTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }

        return latestExposureTime;
    }

    public AppMemoInfo getMemo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", AppMemoInfo.class);
            if (result.isSupported) {
                return (AppMemoInfo) result.result;
            }
        }
        return memo;
    }

    /**
     * Returns 0 rather than failing when no record is set; getParamExpireTimeEffect below does the
     * same.
     */
    public long getParamExpireTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }

        if (this.memo != null) {
            return this.memo.paramExpireTime;
        }

        return 0L;
    }

    public int getParamExpireTimeEffect() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        if (this.memo != null) {
            return this.memo.paramExpireTimeEffect;
        }

        return 0;
    }

    /**
     * The record's flag wins whenever a record is set, even if setPositionFlag stored a different
     * value; the local field is used only when memo is null.
     */
    public String getPositionFlag() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "17", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return memo != null ? memo.positionFlag : positionFlag;
    }

    /**
     * Takes the priority from the record, or 0 when there is none.
     */
    @Override
    public int getPriority() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "18", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        if (this.memo != null) {
            return this.memo.priority;
        }

        return 0;
    }

    /**
     * Returns null when no record is set.
     */
    public String getScmExtInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "19", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        if (this.memo != null) {
            return this.memo.scmExtInfo;
        }
        return null;
    }

    /**
     * Returns an empty string, not null, when no record is set, whereas readAppId needs a record.
     */
    @Override
    public String getTargetAppId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "20", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        if (this.memo != null) {
            return this.memo.appId;
        }

        return "";
    }

    /**
     * Uses the opposite precedence to getPositionFlag: the local flag is checked first, and the
     * record's flag only when the local one is null or empty. The result is true only for the
     * exact string "2".
     */
    public boolean isUsualPosition() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "25", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (!TextUtils.isEmpty(positionFlag)) {
            return TextUtils.equals(this.positionFlag, "2");
        } else {
            if (this.memo != null) {
                return TextUtils.equals(this.memo.positionFlag, "2");
            }
        }

        return false;
    }

    /**
     * Like readBizId and readContent, this is a plain read of the record with no null check.
     */
    public String readAppId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "26", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return memo.appId;
    }

    public String readBizId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "27", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return memo.bizId;
    }

    public String readContent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "28", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return memo.memo;
    }

    public void setClickFatigueTime(long clickFatigueTime) {
        // When the hook claims the call, the empty branch does nothing; otherwise the value is
        // stored. Every setter below follows the same pattern.
        if (changeQuickRedirect != null && PatchProxy.proxy(Long.valueOf(clickFatigueTime), this, changeQuickRedirect, "29", long.class, void.class).isSupported) {

        } else {

            this.clickFatigueTime = clickFatigueTime;
        }
    }

    public void setClickTimes(int clickTimes) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(clickTimes), this, changeQuickRedirect, "30", int.class, void.class).isSupported) {

        } else {

            this.clickTimes = clickTimes;
        }
    }

    public void setExposeFatigueTime(long exposeFatigueTime) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Long.valueOf(exposeFatigueTime), this, changeQuickRedirect, "31", long.class, void.class).isSupported) {

        } else {

            this.exposeFatigueTime = exposeFatigueTime;
        }
    }

    public void setExposeTimes(int exposeTimes) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(exposeTimes), this, changeQuickRedirect, "32", int.class, void.class).isSupported) {

        } else {

            this.exposeTimes = exposeTimes;
        }
    }


    public void setFirstReceiveTime(long firstReceiveTime) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Long.valueOf(firstReceiveTime), this, changeQuickRedirect, "33", long.class, void.class).isSupported) {

        } else {

            this.firstReceiveTime = firstReceiveTime;
        }
    }

    public void setLastClickTimes(int lastClickTimes) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(lastClickTimes), this, changeQuickRedirect, "34", int.class, void.class).isSupported) {

        } else {

            this.lastClickTimes = lastClickTimes;
        }
    }

    public void setLastExposeTimes(int lastExposeTimes) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(lastExposeTimes), this, changeQuickRedirect, "35", int.class, void.class).isSupported) {

        } else {

            this.lastExposeTimes = lastExposeTimes;
        }
    }

    public void setLatestExposureTime(long latestExposureTime) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Long.valueOf(latestExposureTime), this, changeQuickRedirect, "36", long.class, void.class).isSupported) {

        } else {

            this.latestExposureTime = latestExposureTime;
        }
    }

    /**
     * Replaces the record without touching positionFlag, so isUsualPosition keeps reading the old
     * local flag unless setPositionFlag or setPositionFlagByMemo is also called.
     */
    public void setMemo(AppMemoInfo memo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(memo, this, changeQuickRedirect, "37", AppMemoInfo.class, void.class).isSupported) {

        } else {

            this.memo = memo;
        }
    }


    public void setPositionFlag(String positionFlag) {
        if (changeQuickRedirect != null && PatchProxy.proxy(positionFlag, this, changeQuickRedirect, "38", String.class, void.class).isSupported) {

        } else {

            this.positionFlag = positionFlag;
        }
    }

    /**
     * The record is serialized with fastjson's JSON.toJSONString; positionFlag and the two last
     * counts are left out.
     */
    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "40", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "SellingPoint{" +
                "memo=" + JSON.toJSONString(this.memo) +
                ", clickTimes=" + this.clickTimes +
                ", exposeTimes=" + this.exposeTimes +
                ", clickFatigueTime=" + this.clickFatigueTime +
                ", exposeFatigueTime=" + this.exposeFatigueTime +
                ", firstReceiveTime=" + this.firstReceiveTime +
                ", latestExposureTime=" + this.latestExposureTime +
                '}';
    }
}
