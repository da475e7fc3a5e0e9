/*
 * Pairs one FilterPB with the EntityPB and TabPB it came from, and adds the per-item UI state a
 * list needs: whether it is selected and the width its view takes. getRenderType maps the filter's
 * render type onto a fixed set of names, falling back to STAR. getUniqueId joins the entity and
 * filter ids through SyncUtils.combineKeys into the key the shown code logs. equals and hashCode
 * cover all five fields, including the mutable selected and widthRatio, so changing either one
 * changes the hash.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.utils.SyncUtils;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesFilterItem {
    public static ChangeQuickRedirect patchRedirect;
    public EntityPB entity;
    public FilterPB filter;
    /**
     * Changed through setSelected. EmeraldEyesFilterItemView reads it on each bind to choose its
     * style.
     */
    public boolean selected;
    public TabPB tab;
    /**
     * Default 0. EmeraldEyesFilterItemView uses it as the view's pixel width after truncating it
     * to int, so 180.7f gives a width of 180.
     */
    public float widthRatio;

    public EmeraldEyesFilterItem(EntityPB entityPB, TabPB tabPB, FilterPB filterPB) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // When the proxy handles construction, entity, filter and tab all stay null.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{entityPB, tabPB, filterPB});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.entity = entityPB;
        this.filter = filterPB;
        this.tab = tabPB;
    }

    /** The type of this item's filter (null without one). */
    public final String getFilterType() {
        return filter == null ? null : filter.filterType;
    }

    /**
     * Requires a non-null filter. A null or empty renderType returns STAR. The ten listed names
     * pass through unchanged, and MOVIE passes unless remote config disables it. Any other value
     * is logged and becomes STAR, so "FOO" returns "STAR".
     */
    public final String getRenderType() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String str = this.filter.renderType;
        if (TextUtils.isEmpty(str)) {
            return "STAR";
        }
        switch (str) {
            case "NOTEPAD":
            case "THEATER":
            case "STAR":
            case "TEXT":
            case "LABEL":
            case "AIGC_IMAGE_IMAGE":
            case "AIGC_IMAGE_VIDEO":
            case "STAR_FOUR":
            case "COMICS2":
            case "COMICS":
                return str;
            case "MOVIE": {
                // Movie filters can be switched off by remote config
                boolean z = false;
                try {
                    // Only the text "true", in any letter case, disables movies. A missing value,
                    // or a config read that throws, keeps MOVIE.
                    z = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_movie_filters_disable"));
                } catch (Throwable e) {
                    LogCatLog.e("AlipayUtils", "hideMovieFilter", e);
                }
                // Returns WOW_NULL instead of MOVIE, so callers see a different render type when
                // movies are switched off.
                return z ? "WOW_NULL" : str;
            }
            default:
                LogCatLog.d("EmeraldEyesFilterItem", "getRenderType, unknown renderType=" + str + ", fallback to STAR");
                return "STAR";
        }
    }

    public final String getUniqueId() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Needs both entity and filter to be non-null, since it reads an id from each.
        return SyncUtils.combineKeys(this.entity.entityId, this.filter.filterId);
    }

    public final boolean isDefaultFilter() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        Boolean bool = this.filter.defaultFilter;
        // A null defaultFilter counts as false.
        return bool != null ? bool.booleanValue() : false;
    }

    public final void setSelected(boolean z) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(Boolean.valueOf(z), this, changeQuickRedirect, "4", boolean.class, void.class).isSupported) {
            return;
        }
        // The log line calls getUniqueId, so entity and filter must be set even just to change the
        // selection.
        LogCatLog.d("EmeraldEyesFilterItem", "setSelected, uniqueId=" + getUniqueId() + ", selected=" + z);
        this.selected = z;
    }

    @Override
    public final boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "5", Object.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EmeraldEyesFilterItem emeraldEyesFilterItem = (EmeraldEyesFilterItem) obj;
        // Width ratios are compared with Float.compare, so NaN equals NaN and 0.0f differs from
        // -0.0f. The entity, filter and tab of this item must be non-null for their equals calls.
        if (Float.compare(emeraldEyesFilterItem.widthRatio, this.widthRatio) == 0 && this.selected == emeraldEyesFilterItem.selected && this.entity.equals(emeraldEyesFilterItem.entity) && this.filter.equals(emeraldEyesFilterItem.filter) && this.tab.equals(emeraldEyesFilterItem.tab)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", int.class);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        // Folds entity, filter and tab in that order with multiplier 31. It then adds widthRatio's
        // bits, or 0 for 0.0f, and selected as 1 or 0, covering the same fields equals compares.
        int hashCode = this.tab.hashCode() + ((this.filter.hashCode() + (this.entity.hashCode() * 31)) * 31);
        float f = this.widthRatio;
        return (((hashCode * 31) + (f != 0.0f ? Float.floatToIntBits(f) : 0)) * 31) + (this.selected ? 1 : 0);
    }
}
