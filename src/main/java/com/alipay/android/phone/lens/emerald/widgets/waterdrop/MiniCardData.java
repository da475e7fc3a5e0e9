/*
 * Bundles what a mini card needs: an icon string, a display name, video entity info, a fun-fact
 * item and a typeface, all set by the constructor. isDisplayable decides whether the card may be
 * shown. It combines the icon, the name, the fun fact's update and hidden flags, and hasDesc,
 * which looks only at the first sub-entity's short description. Both checks read funFact, so
 * funFact must not be null when they run.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

import java.util.List;

/**
 * 卡面的数据model
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
public final class MiniCardData {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String iconUrl;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Typeface typeface;
    public String icon;
    public EmeraldEyesFunFactItem funFact;
    public String displayName;
    public EmeraldEyesVideoEntityInfo videoInfo;

    /**
     * 有图标、未更新、未隐藏、有描述且有名称时才可展示
     */
    public final boolean isDisplayable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // These reads feed only the log line; the return expression below reads the flags and
        // calls hasDesc again.
        String icon = this.icon;
        EmeraldEyesFunFactItem item = this.funFact;
        boolean update = item.getUpdate();
        boolean hidden = item.getHidden();
        boolean descPresent = hasDesc();
        String displayName = this.displayName;
        LogCatLog.i("MiniCardData", "mIcon = " + icon + ", mUpdate = " + update + ", mHidden = " + hidden + ", hasDesc = " + descPresent + ", mDisplayName = " + displayName);
        // One failing check makes the result false. A non-null icon, update and hidden both false,
        // a first sub-entity with short description "x" and the name "Tea" give true. An empty
        // name or an empty sub-entity list gives false. The icon is only null-checked, so an empty
        // icon string passes.
        boolean displayable = (icon == null || item.getUpdate() || item.getHidden() || !hasDesc() || TextUtils.isEmpty(displayName)) ? false : true;
        return displayable;
    }

    public final boolean hasDesc() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        boolean found = false;
        List<SubEntityPB> subEntityList = this.funFact.getSubEntityList();
        // A null or empty list means no description. Only index 0 is checked, so a description on
        // a later sub-entity does not count.
        SubEntityPB shortDescBr = (subEntityList == null || subEntityList.isEmpty()) ? null : subEntityList.get(0);
        if (!(shortDescBr == null || TextUtils.isEmpty(shortDescBr.shortDesc))) {
            found = true;
        }
        return found;
    }

    public MiniCardData(String icon, String displayName, EmeraldEyesVideoEntityInfo videoInfo, EmeraldEyesFunFactItem funFact, Typeface typeface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{icon, displayName, videoInfo, funFact, typeface});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.icon = icon;
        this.displayName = displayName;
        this.videoInfo = videoInfo;
        this.funFact = funFact;
        this.typeface = typeface;
    }
}
