/*
 * Holds one camera frame's raw bytes with its width, height, rotation and mirrored flag. The
 * constructor stores the array reference as given, without copying, so later writes to the
 * caller's array show through data.
 */
package com.alipay.android.phone.lens.emerald;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FrameSnapshot {
    public byte[] data;
    public int height;
    public boolean mirrored;
    public static ChangeQuickRedirect redirectTarget;
    public int rotation;
    public int width;

    public FrameSnapshot(byte[] data, int width, int height, int rotation, boolean mirrored) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{data, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(rotation), Boolean.valueOf(mirrored)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.mirrored = mirrored;
    }
}
