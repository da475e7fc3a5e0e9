/*
 * Flattens a SceneCardInfo into a card with public fields for its title, tags, button colours,
 * priority and counters. It also supplies the priority and target app id that the Prioritized
 * interface asks for. The converting constructor copies the source through convert and then stamps
 * firstReceiveTime from ItemAnimationManager's clock. Fields that convert never writes, such as
 * curExposureTimes, curClickTimes and the click and exposure timestamps, start at zero and change
 * only through direct writes. getStyle picks a layout from which texts are present.
 */
package com.alipay.android.phone.home.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.Prioritized;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.SceneCardInfo;
import com.alipay.mobileappconfig.biz.shared.model.scenecard.BtnInfo;
import com.alipay.mobileappconfig.biz.shared.model.scenecard.TagInfo;
import com.alipay.mobileappconfig.biz.shared.model.scenecard.Title;

import java.util.ArrayList;
import java.util.List;

@Keep
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SceneCard implements Prioritized {
    /**
     * These are the values getStyle returns: 0 for icon, 1 for button, 2 for title only. getStyle
     * returns the literals, not these names, so the two must stay in step.
     */
    public static final int STYLE_BUTTON = 1;
    public static final int STYLE_ICON = 0;
    public static final int STYLE_TITLE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appId;
    public String btnBgColor;
    public String btnDarkBgColor;
    public String btnDarkTextColor;
    public String btnText;
    public String btnTextColor;
    public long clickTime;
    public int clickTimes;
    public String creativeId;
    public int curClickTimes;
    public int curExposureTimes;
    public long endTime;
    public long exposureTime;
    public int exposureTimes;
    public String ext;
    public long firstReceiveTime;
    public String iconUrl;
    public long latestExposureTime;
    /**
     * A boxed Long, so it can hold null, which the primitive time fields here cannot.
     */
    public Long paramExpireTime;
    public String positionFlag;
    public int priority;
    public String scmExtInfo;
    public String strategyId;
    public String styleType;
    public List<SceneCardTagInfo> tags;
    public String titleText;

    /**
     * One tag's text, style and light and dark colours, copied field by field from a TagInfo in
     * convert.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    @Keep
    public static class SceneCardTagInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bgColor;
        public String darkBgColor;
        public String darkTextColor;
        public String styleType;
        public String text;
        public String textColor;

        public SceneCardTagInfo() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    public SceneCard() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * A redirect that returns a code skips both convert and the firstReceiveTime stamp, leaving
     * every field at its default.
     */
    public SceneCard(SceneCardInfo sceneCardInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{sceneCardInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        convert(sceneCardInfo);
        this.firstReceiveTime = ItemAnimationManager.getCurrentTime();
    }

    /**
     * Overwrites this card's fields from sceneCardInfo and can be called again on an existing
     * card. A title, tags or button that is null in the source leaves the matching fields
     * untouched rather than clearing them.
     */
    public void convert(SceneCardInfo sceneCardInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(sceneCardInfo, this, redirect, "2", SceneCardInfo.class, Void.TYPE).isSupported) {
            return;
        }
        // sceneCardInfo must not be null, since this first field read would throw a
        // NullPointerException.
        this.strategyId = sceneCardInfo.strategyId;
        this.creativeId = sceneCardInfo.creativeId;
        this.appId = sceneCardInfo.appId;
        this.iconUrl = sceneCardInfo.iconUrl;
        Title title = sceneCardInfo.title;
        // With no title, titleText and styleType keep what they held, so on a fresh card getStyle
        // sees an empty title.
        if (title != null) {
            this.titleText = title.titleText;
            this.styleType = title.styleType;
        }
        // A new list is built each time, in source order. An empty source list yields an empty,
        // non-null tags list, while a null one leaves tags as it was.
        if (sceneCardInfo.tags != null) {
            ArrayList<SceneCardTagInfo> arrayList = new ArrayList<>();
            for (TagInfo tagInfo : sceneCardInfo.tags) {
                SceneCardTagInfo sceneCardTagInfo = new SceneCardTagInfo();
                sceneCardTagInfo.bgColor = tagInfo.bgColor;
                sceneCardTagInfo.darkBgColor = tagInfo.darkBgColor;
                sceneCardTagInfo.textColor = tagInfo.textColor;
                sceneCardTagInfo.darkTextColor = tagInfo.darkTextColor;
                sceneCardTagInfo.text = tagInfo.text;
                sceneCardTagInfo.styleType = tagInfo.styleType;
                arrayList.add(sceneCardTagInfo);
            }
            this.tags = arrayList;
        }
        BtnInfo btnInfo = sceneCardInfo.btn;
        // Without a button, btnText keeps its old value; on a fresh card it stays null, which
        // keeps getStyle from returning 1.
        if (btnInfo != null) {
            this.btnText = btnInfo.text;
            this.btnTextColor = btnInfo.textColor;
            this.btnDarkTextColor = btnInfo.darkTextColor;
            this.btnBgColor = btnInfo.bgColor;
            this.btnDarkBgColor = btnInfo.darkBgColor;
        }
        this.scmExtInfo = sceneCardInfo.scmExtInfo;
        // This is the value getPriority reports to Prioritized callers.
        this.priority = sceneCardInfo.priority;
        this.endTime = sceneCardInfo.endTime;
        this.exposureTimes = sceneCardInfo.exposureTimes;
        this.clickTimes = sceneCardInfo.clickTimes;
        this.paramExpireTime = sceneCardInfo.paramExpireTime;
        this.positionFlag = sceneCardInfo.positionFlag;
        this.ext = sceneCardInfo.ext;
    }

    @Override
    public int getPriority() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.priority;
    }

    public int getStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // TextUtils.isEmpty treats null and "" alike. An icon decides outright: iconUrl "x" gives
        // 0 whatever the texts are. With no icon, titleText "Pay" and btnText null gives 2; a null
        // titleText gives 0; both texts present gives 1.
        if (!TextUtils.isEmpty(this.iconUrl)) {
            return 0;
        }
        if (TextUtils.isEmpty(this.titleText) || TextUtils.isEmpty(this.btnText)) {
            return TextUtils.isEmpty(this.titleText) ? 0 : 2;
        }
        return 1;
    }

    @Override
    public String getTargetAppId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.appId;
    }

    @Override
    @NonNull
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "6", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Lists identity, priority and the four counters only; colours, tags and times are left
        // out.
        return "{creativeId:" + this.creativeId + ",appId:" + this.appId + ",priority:" + this.priority + ",exposureTimes:" + this.exposureTimes + ",clickTimes:" + this.clickTimes + ",curExposureTimes:" + this.curExposureTimes + ",curClickTimes:" + this.curClickTimes + "}";
    }
}
