/*
 * Stores an asset's optional id and its width and height, using a bit mask of which fields were
 * supplied. The constructor checks bits 1 and 2 (mask 6) together and lets bit 0 decide whether
 * assetId is kept or replaced by null. getAssetId returns the stored id unless the static redirect
 * answers first.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class LottieAsset {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float height;
    public String assetId;
    public float width;

    public LottieAsset(int seen, String assetId, float width, float height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(seen), assetId, Float.valueOf(width), Float.valueOf(height)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // width and height are required, assetId is optional
        if (6 != (seen & 6)) {
            // Runs when either bit of mask 6 is clear. For example, seen = 1 gives 1 & 6 = 0, so
            // this call gets seen, 6 and AssetDefaults.width.
            x.b7.b2.a(seen, 6, AssetDefaults.width);
        }
        // Bit 0 clear means no id was supplied, so the passed assetId is ignored: seen = 6 stores
        // null even when assetId is non-null.
        if ((seen & 1) == 0) {
            this.assetId = null;
        } else {
            this.assetId = assetId;
        }
        this.width = width;
        this.height = height;
    }

    public final String getAssetId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result replaces the stored id as the return value.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.assetId;
    }
}
