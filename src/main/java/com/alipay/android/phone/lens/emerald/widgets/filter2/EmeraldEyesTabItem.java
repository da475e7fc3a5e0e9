/*
 * Wraps one tab of an entity and turns the tab's sub-filters into EmeraldEyesFilterItem objects
 * for the filter list. getFilterList walks subFilterList in order. It skips null filters, skips
 * hidden filters unless asked to include them, and skips image-to-image AIGC filters when remote
 * config disables them. It also skips every filter when the entity is missing. getType,
 * isDefaultChoose and isDisplayed read the tab's fields, and return null or false for a null tab
 * or a null flag.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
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

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesTabItem {
    public static ChangeQuickRedirect patchRedirect;
    public EntityPB entity;
    public TabPB tab;

    public EmeraldEyesTabItem(EntityPB entityPB, TabPB tabPB) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{entityPB, tabPB});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.entity = entityPB;
        this.tab = tabPB;
    }

    /**
     * Returns a new list every time and never null. The list is empty when the tab or its
     * subFilterList is null. With display flags [true, null, false], passing false yields one item
     * and passing true yields three.
     */
    public final ArrayList getFilterList(boolean includeHidden) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(includeHidden), this, changeQuickRedirect, "1", boolean.class,
                    ArrayList.class);
            if (proxy.isSupported) {
                return (ArrayList) proxy.result;
            }
        }
        ArrayList list = new ArrayList<>();
        TabPB tabPB = this.tab;
        List<FilterPB> subFilterList;
        if (tabPB != null) {
            subFilterList = tabPB.subFilterList;
        } else {
            subFilterList = null;
        }
        if (subFilterList != null) {
            for (FilterPB filterPB : subFilterList) {
                String message;
                if (filterPB == null) {
                    message = "getFilterList, filter is null";
                } else {
                    Boolean display = filterPB.display;
                    // A null display flag counts as hidden. Hidden filters are logged at debug
                    // level, not as warnings.
                    if ((display == null || !display) && !includeHidden) {
                        LogCatLog.d("EmeraldEyesTabItem", "getFilterList, filter not display");
                        continue;
                    }
                    // AIGC image-to-image filters can be switched off by remote config
                    boolean disableAigcI2I;
                    // The config is read once per filter. Only "true", in any letter case,
                    // disables; a thrown error keeps the filter.
                    try {
                        disableAigcI2I = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_aigc_i2i_disable"));
                    } catch (Throwable e) {
                        LogCatLog.e("AlipayUtils", "disableAigcI2I", e);
                        disableAigcI2I = false;
                    }
                    // Drops only filters whose render type matchAigcType maps to IMAGE.
                    if (disableAigcI2I && "IMAGE".equals(AigcEditorViewModel.matchAigcType(filterPB.renderType))) {
                        message = "getFilterList, disableAigcI2I";
                    } else {
                        EntityPB entityPB = this.entity;
                        if (entityPB != null) {
                            // Each item shares this object's entity and tab, and starts with
                            // selected false and widthRatio 0.
                            list.add(new EmeraldEyesFilterItem(entityPB, tabPB, filterPB));
                            continue;
                        }
                        message = "getFilterList, mEntity is null";
                    }
                }
                // One warning line covers the three dropped cases: a null filter, a disabled AIGC
                // filter and a missing entity.
                LogCatLog.w("EmeraldEyesTabItem", message);
            }
            return list;
        }
        LogCatLog.w("EmeraldEyesTabItem", "getFilterList, subFilterList is null");
        return list;
    }

    /**
     * Returns null when there is no tab.
     */
    public final String getType() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        TabPB tabPB = this.tab;
        if (tabPB != null) {
            return tabPB.type;
        }
        return null;
    }

    /**
     * Returns true only when a tab exists and its defaultChoose flag is non-null and true.
     */
    public final boolean isDefaultChoose() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        TabPB tabPB = this.tab;
        if (tabPB != null) {
            Boolean bool = tabPB.defaultChoose;
            if (bool != null ? bool.booleanValue() : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when a tab exists and its display flag is non-null and true.
     */
    public final boolean isDisplayed() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        TabPB tabPB = this.tab;
        if (tabPB != null) {
            Boolean bool = tabPB.display;
            if (bool != null ? bool.booleanValue() : false) {
                return true;
            }
        }
        return false;
    }
}
