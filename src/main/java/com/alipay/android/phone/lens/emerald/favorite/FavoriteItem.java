/*
 * Holds the data for one favorite cell in the adapter's list: image URLs, an id, a timestamp, and
 * the selected flag the adapter reads to show or hide the overlay.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FavoriteItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String primaryUrl;
    public String secondaryUrl;
    public String thumbnailUrl;
    public long timestamp;
    public long collectId;
    /**
     * False when the item is created. FavoriteAdapter reads it on every bind to choose the overlay
     * visibility.
     */
    public boolean selected;

    /**
     * The parameter order differs from the field order: thumbnailUrl comes second, collectId comes
     * before timestamp, and secondaryUrl comes last. Swapping the two longs still compiles.
     */
    public FavoriteItem(String primaryUrl, String thumbnailUrl, long collectId, long timestamp, String secondaryUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{primaryUrl, thumbnailUrl, Long.valueOf(collectId), Long.valueOf(timestamp), secondaryUrl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.collectId = collectId;
        this.primaryUrl = primaryUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.secondaryUrl = secondaryUrl;
        this.timestamp = timestamp;
    }
}
