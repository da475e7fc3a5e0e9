/*
 * Value holder for one Ama suggestion group: a list of entries with a title, subtitle and type,
 * all set once in the constructor and exposed as public fields.
 */
package com.alipay.android.phone.lens.emerald.widgets.ama;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Ama 搜索词条目
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AmaSuggestItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the very list passed in, not a copy, so later changes by the caller show up here.
     */
    public List           items;
    public String         title;
    // 副标题
    public String         subtitle;
    // 类型
    public int            type;

    public AmaSuggestItem(ArrayList suggestItems, String title, String subtitle, int type) {
        // When PatchProxy supplies constructor code, that code finishes construction and the
        // assignments below are skipped.
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{suggestItems, title, subtitle, Integer.valueOf(type)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.items = suggestItems;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }
}
