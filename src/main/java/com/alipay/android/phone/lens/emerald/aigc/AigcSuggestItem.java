/*
 * Pairs a suggestion list with the index of the suggestion currently shown; it is a plain holder
 * with no behaviour of its own.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * AigcSuggestItem-AIGC建议项
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AigcSuggestItem {
    public List suggestList; //建议列表
    public int suggestIndex; //当前index

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * suggestList.
     */
    public AigcSuggestItem(ArrayList suggestList, int suggestIndex) {
        this.suggestList = suggestList;
        this.suggestIndex = suggestIndex;
    }
}
